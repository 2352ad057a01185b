/*
 * Binds the home screen with its drawer. Twenty ids map to slots 1 to 20, and slot 0 is the root
 * RelativeLayout. The private constructor casts each slot, including a DrawerLayout, a SearchView
 * and a NavigationView, and passes them to DrawerBaseBinding. dirtyFlags is 1 after construction
 * or f(), e() is true while it is nonzero, and a() resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import talvaria.scanner.pdf.converter.R;

import com.google.android.material.navigation.NavigationView;

public class HomeDrawerBinding extends DrawerBaseBinding {

    public final RelativeLayout rootLayout;

    public static final SparseIntArray viewIds;

    static {
        // iv_search at slot 17 is cast to SearchView, not an image view. The layout must declare a
        // SearchView for that id, or the cast in the constructor throws.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.drawer_layout_main, 1);
        viewIds.put(R.id.altTopBar, 2);
        viewIds.put(R.id.iv_back_alt, 3);
        viewIds.put(R.id.pageHeading_alt, 4);
        viewIds.put(R.id.selectAll, 5);
        viewIds.put(R.id.appbar, 6);
        viewIds.put(R.id.iv_logo_profile, 7);
        viewIds.put(R.id.iv_add_more_options, 8);
        viewIds.put(R.id.iv_back, 9);
        viewIds.put(R.id.pageName, 10);
        viewIds.put(R.id.pageNameAlt, 11);
        viewIds.put(R.id.iv_pdf, 12);
        viewIds.put(R.id.iv_pdfdownload, 13);
        viewIds.put(R.id.iv_share, 14);
        viewIds.put(R.id.iv_more, 15);
        viewIds.put(R.id.iv_sharepdf, 16);
        viewIds.put(R.id.iv_search, 17);
        viewIds.put(R.id.home_activity_frame, 18);
        viewIds.put(R.id.nav_view_main, 19);
        viewIds.put(R.id.footer_item_1, 20);
    }

    public long dirtyFlags = -1L;

    public HomeDrawerBinding(a.k.c_2 component, View view) {
        // The count 21 is the highest slot, 20, plus one for the root at slot 0.
        this(component, view, ViewDataBinding.i(component, view, 21, null, viewIds));
    }

    private HomeDrawerBinding(a.k.c_2 component, View view, Object[] views) {
        // Slots go in DrawerBaseBinding's parameter order, not ascending order. For example,
        // views[2] (altTopBar) and views[6] (appbar) lead as the two RelativeLayouts, and
        // views[20] (footer_item_1) is the TextView just before the FrameLayout views[18].
        super(component, view, 0, (RelativeLayout) views[2], (RelativeLayout) views[6],
                (DrawerLayout) views[1], (TextView) views[20], (FrameLayout) views[18],
                (AppCompatImageView) views[8], (AppCompatImageView) views[9],
                (AppCompatImageView) views[3], (AppCompatImageView) views[7],
                (AppCompatImageView) views[15], (AppCompatImageView) views[12],
                (AppCompatImageView) views[13], (SearchView) views[17],
                (AppCompatImageView) views[14], (AppCompatImageView) views[16],
                (NavigationView) views[19], (TextView) views[4], (TextView) views[10],
                (TextView) views[11], (TextView) views[5]);
        // The root field is declared here, not in the base, and can only be set once super has
        // returned.
        rootLayout = (RelativeLayout) views[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Setting 1 before k() makes e() report a pending rebind from construction until a()
        // clears it.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        k();
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public void f() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        k();
    }

    // Reports whether a rebind is pending.
    @Override
    public boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No bound expressions; only clears the dirty flags.
    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
