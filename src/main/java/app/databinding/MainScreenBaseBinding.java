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

/**
 * Only contentLayout and scrollView are kept as fields. Every other view is taken by position
 * alone.
 */
public abstract class MainScreenBaseBinding extends ViewDataBinding {
    public final RelativeLayout contentLayout;
    public final ScrollView scrollView;

    /**
     * rvCamera, rvFolder and rvOtherPdf are adjacent RecyclerViews, and rlRecents and
     * contentLayout are adjacent RelativeLayouts. Swapping either group compiles but binds the
     * wrong view.
     */
    public MainScreenBaseBinding(Object component, View view, int rootExcludeMask,
                                    LinearLayout actionsAll,
                                    CardView cvCamera, ImageView fabMenu,
                                    FloatingActionButton fabScan, TextView idNoFiles,
                                    ImageView ivGallery, ImageView ivMerge,
                                    ImageView ivOther, ImageView ivSplit,
                                    ImageView ivWordPdf, LinearLayout llCamera,
                                    LinearLayout llFolder, LinearLayout llGallery,
                                    LinearLayout llOtherPdf, LinearLayout llWordPdf,
                                    TextView otherFormat1,
                                    RecyclerView rvCamera, RecyclerView rvFolder, 
                                    RecyclerView rvOtherPdf, RelativeLayout rlRecents,
                                    RelativeLayout contentLayout, ScrollView scrollView,
                                    TextView tvCamera, TextView tvGallery,
                                    TextView tvMerge, TextView tvOther,
                                    TextView tvSplit, TextView tvWordPdf) {
        super(component, view, rootExcludeMask);
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
    }
}
