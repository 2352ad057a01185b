/*
 * Abstract base for the folder list layout. Its constructor takes nine widgets: the app bar, the
 * add-folder card and row, the back and folder icons, the RecyclerView and three text views. It
 * passes the component, root view and exclude mask on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FolderListBaseBinding extends ViewDataBinding {
    public FolderListBaseBinding(Object component, View view, int rootExcludeMask,
                                    RelativeLayout appbar, CardView cvAddFolder,
                                    AppCompatImageView ivBack, ImageView ivFolder,
                                    RecyclerView recyclerview, RelativeLayout rlAddFolder,
                                    TextView title, TextView tvAddFolder, TextView tvMove) {
        super(component, view, rootExcludeMask);
    }
}
