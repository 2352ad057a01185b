/*
 * Abstract base for the main screen layout. Its constructor takes 28 widgets, from the bottom
 * folder icons and floating action button to three RecyclerViews and the text labels. It passes
 * the component, root view and exclude mask to ViewDataBinding. It stores contentLayout and
 * scrollView as final fields for subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainScreenBaseBinding extends ViewDataBinding {
    /**
     * contentLayout has a same-typed neighbour, but scrollView is the only ScrollView parameter,
     * so a wrong argument there fails to compile.
     */
    public final RelativeLayout contentLayout;
    public final ScrollView scrollView;

    /**
     * Parameters are named and ordered by their layout ids. recyclerView, recyclerViewFolders and
     * recyclerViewPDF are adjacent RecyclerViews, and rlAddFolder and contentLayout are adjacent
     * RelativeLayouts. Swapping either group compiles but binds the wrong view.
     */
    public MainScreenBaseBinding(Object component, View view, int rootExcludeMask,
                                    LinearLayout bottomIconsFolder,
                                    CardView cardviewAddFolder, ImageView delFolder,
                                    FloatingActionButton fab, TextView folderMessage,
                                    ImageView imgShareFolder, ImageView ivDownload,
                                    ImageView ivFolder, ImageView ivMoreOptions,
                                    ImageView ivMoveFolder, LinearLayout llDel,
                                    LinearLayout llDownload, LinearLayout llMore,
                                    LinearLayout llMoveFolder, LinearLayout llShareFolder,
                                    TextView noDocuments,
                                    RecyclerView recyclerView, RecyclerView recyclerViewFolders,
                                    RecyclerView recyclerViewPDF, RelativeLayout rlAddFolder,
                                    RelativeLayout contentLayout, ScrollView scrollView,
                                    TextView tvAddFolder, TextView tvDeleteFolder,
                                    TextView tvDownload, TextView tvMoreOptions,
                                    TextView tvMoveFolder, TextView tvShareFolder) {
        super(component, view, rootExcludeMask);
        // Both fields are final and assigned only here, after the super call that must run first.
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
    }
}
