/*
 * Binds a layout that includes an item_share_home layout, and keeps that child binding in step
 * with this one. Construction casts slots of a 29-entry Object array into the views
 * MainScreenBaseBinding takes, takes slot 2 as the child binding, and then calls f(). All three
 * overrides reach the child: f() marks both dirty, a() clears this flag and calls the child's b(),
 * and e() reports dirty if this flag is set or the child's e() returns true.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import talvaria.scanner.pdf.converter.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FolderShareBinding extends MainScreenBaseBinding {

    /**
     * Passed to ViewDataBinding.i together with viewIds. It is created with 29, the same count
     * given to i, and only entry 1 is filled.
     */
    public static final ViewDataBinding.c_2 includes;
    /**
     * Holds slots 3 to 28 for the plain views. Slots 0 and 1 are cast to RelativeLayout and
     * ScrollView in the constructor, and slot 2 holds the included binding.
     */
    public static final SparseIntArray viewIds;

    static {
        includes = new ViewDataBinding.c_2(29);
        // the item_share_home layout is included inside view 1 and bound at index 2
        includes.a[1] = new String[]{"item_share_home"};
        includes.b[1] = new int[]{2};
        includes.c[1] = new int[]{R.layout.item_share_home};

        viewIds = new SparseIntArray();
        viewIds.put(R.id.folderMessage, 3);

        viewIds.put(R.id.no_documents, 4);

        viewIds.put(R.id.cardview_add_folder, 5);

        viewIds.put(R.id.rl_add_folder, 6);

        viewIds.put(R.id.iv_folder, 7);

        viewIds.put(R.id.tv_add_folder, 8);

        viewIds.put(R.id.recyclerView, 9);

        viewIds.put(R.id.recyclerViewFolders, 10);

        viewIds.put(R.id.recyclerViewPDF, 11);

        viewIds.put(R.id.bottom_icons_folder, 12);

        viewIds.put(R.id.ll_del, 13);

        viewIds.put(R.id.del_folder, 14);

        viewIds.put(R.id.tv_delete_folder, 15);

        viewIds.put(R.id.ll_move_folder, 16);

        viewIds.put(R.id.iv_move_folder, 17);

        viewIds.put(R.id.tv_move_folder, 18);

        viewIds.put(R.id.ll_download, 19);

        viewIds.put(R.id.iv_download, 20);

        viewIds.put(R.id.tv_download, 21);

        viewIds.put(R.id.ll_share_folder, 22);

        viewIds.put(R.id.imgShare_folder, 23);

        viewIds.put(R.id.tv_share_folder, 24);

        viewIds.put(R.id.ll_more, 25);

        viewIds.put(R.id.iv_more_options, 26);

        viewIds.put(R.id.tv_more_options, 27);

        viewIds.put(R.id.fab, 28);

    }

    public final EmptyDocsBaseBinding itemShareHome;
    public long dirtyFlags = -1L;

    public FolderShareBinding(a.k.c_2 bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.i(bindingComponent, view, 29, includes, viewIds));
    }

    private FolderShareBinding(a.k.c_2 bindingComponent, View view, Object[] objects) {
        // Casts follow MainScreenBaseBinding's parameter order. For example, fab is put at 28 in
        // viewIds, and objects[28] is cast to FloatingActionButton.
        super(bindingComponent, view, 0,
                (LinearLayout) objects[12], (CardView) objects[5], (ImageView) objects[14], (FloatingActionButton) objects[28], (TextView) objects[3], (ImageView) objects[23], (ImageView) objects[20], (ImageView) objects[7], (ImageView) objects[26], (ImageView) objects[17], (LinearLayout) objects[13], (LinearLayout) objects[19], (LinearLayout) objects[25]
                , (LinearLayout) objects[16], (LinearLayout) objects[22], (TextView) objects[4], (RecyclerView) objects[9], (RecyclerView) objects[10], (RecyclerView) objects[11], (RelativeLayout) objects[6], (RelativeLayout) objects[0], (ScrollView) objects[1], (TextView) objects[8], (TextView) objects[15], (TextView) objects[21], (TextView) objects[27]
                , (TextView) objects[18], (TextView) objects[24]);

        itemShareHome = (EmptyDocsBaseBinding) objects[2];

        // When the child binding is present, its field i is set to this binding.
        if (itemShareHome != null) {
            itemShareHome.i = this;
        }
        contentLayout.setTag(null);
        scrollView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Calling f() instead of setting the flag directly also marks the included binding and
        // calls k().
        f();
    }

    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        itemShareHome.b();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked only after this binding's lock is released, so the child's e() never
        // runs while this monitor is held.
        if (itemShareHome.e()) {
            return true;
        }
        return false;
    }

    @Override
    public void f() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The child is marked before k() runs on this binding.
        itemShareHome.f();
        k();
    }
}
