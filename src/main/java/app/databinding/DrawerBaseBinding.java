package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Takes a DrawerLayout, a NavigationView and other views but keeps none of them as fields. The
 * parameter fab is the root view passed to super.
 */
public abstract class DrawerBaseBinding extends ViewDataBinding {

    public DrawerBaseBinding(Object bindingComponent, View fab, int localFieldCount, RelativeLayout fABNewScanTxt, RelativeLayout fABNewSeparatorTexts, DrawerLayout fabNewInclude, TextView btnImportFromGallery, FrameLayout linearLayoutFolders, AppCompatImageView ivDeleteFab, AppCompatImageView ivMoveFab, AppCompatImageView ivMergeFab, AppCompatImageView ivFabPDFscanGrid, AppCompatImageView fabnewFullviewTabLayout, AppCompatImageView ivFileGridView, AppCompatImageView ivFileListView, SearchView searchView, AppCompatImageView ivDrawerTabLayout, AppCompatImageView imgSync, NavigationView nvView, TextView btnImportPDF, TextView keepLearning, TextView shareApp, TextView rate5Star) {
        super(bindingComponent, fab, localFieldCount);
    }
}
