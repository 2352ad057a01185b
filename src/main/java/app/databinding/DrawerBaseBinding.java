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
 * view parameters are named and ordered by their layout ids.
 */
public abstract class DrawerBaseBinding extends ViewDataBinding {

    public DrawerBaseBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout altTopBar, RelativeLayout appbar, DrawerLayout drawerLayoutMain, TextView footerItem1, FrameLayout homeActivityFrame, AppCompatImageView ivAddMoreOptions, AppCompatImageView ivBack, AppCompatImageView ivBackAlt, AppCompatImageView ivLogoProfile, AppCompatImageView ivMore, AppCompatImageView ivPdf, AppCompatImageView ivPdfdownload, SearchView ivSearch, AppCompatImageView ivShare, AppCompatImageView ivSharepdf, NavigationView navViewMain, TextView pageHeadingAlt, TextView pageName, TextView pageNameAlt, TextView selectAll) {
        super(bindingComponent, view, localFieldCount);
    }
}
