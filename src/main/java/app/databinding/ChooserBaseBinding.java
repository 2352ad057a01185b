/*
 * Declares the abstract binding for the chooser layout. Its constructor receives the sixteen
 * chooser views and hands only the binding component, root view and local field count to
 * ViewDataBinding. No view argument is stored as a field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChooserBaseBinding extends ViewDataBinding {

    /**
     * The view parameters are in alphabetical order by name, and ChooserBinding supplies its casts
     * in that same order.
     */
    public ChooserBaseBinding(Object bindingComponent, View view, int localFieldCount, TextView badgecountText, AppCompatImageView cameraButton, RelativeLayout chooser, FrameLayout frameCamera, AppCompatImageView ivProceed, LinearLayout llCamera, LinearLayout llFiles, LinearLayout llPdf, LinearLayout llProceed, RelativeLayout mainRl, RecyclerView rvImages, AppCompatImageView selectButton, AppCompatImageView selectPdfButton, RelativeLayout textChooser, TextView tvInstruction, AppCompatTextView tvProceed) {
        super(bindingComponent, view, localFieldCount);
    }

}
