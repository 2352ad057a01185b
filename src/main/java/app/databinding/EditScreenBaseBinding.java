/*
 * Abstract base that stores the views of one screen layout as public final fields. These include a
 * root ConstraintLayout, several buttons and icons, a PDFZoomImageView, paired LinearLayout
 * containers with their labels, and two seek bars. EditScreenBinding is the subclass that fills
 * every parameter from its bindings array. Because all fields are final, each is set once in the
 * constructor and never reassigned. Three parameters, appbar, brightnessIcon and contrastIcon,
 * reach the constructor, but no field keeps them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import talvaria.scanner.pdf.converter.view.drawable.PDFZoomImageView;

public abstract class EditScreenBaseBinding extends ViewDataBinding {

    public final LinearLayout bottomIcons;
    /**
     * root is the layout's root view; EditScreenBinding fills it from bindings[0] and clears its
     * plain tag once the super call returns.
     */
    public final ConstraintLayout root;
    public final ImageView deleteIcon;
    public final AppCompatButton doneButton;
    /**
     * goBackButton and goBackSecondaryButton share a type and come from R.id.goBack (slot 25) and
     * R.id.goBack_1 (slot 30); swapping them would still compile.
     */
    public final AppCompatButton goBackButton;
    public final AppCompatButton goBackSecondaryButton;
    public final ImageView downloadIcon;
    public final ImageView shareIcon;
    /**
     * adjustButton is filled from R.id.iv_adjust, slot 32, which sits in the modify group of ids
     * next to ll_modify and tv_modify.
     */
    public final AppCompatButton adjustButton;
    public final AppCompatImageView backIcon;
    public final AppCompatButton cropButton;
    public final AppCompatImageView editIcon;
    /**
     * previewImage uses the project's PDFZoomImageView type rather than a plain ImageView and is
     * filled from R.id.iv_preview, slot 4.
     */
    public final PDFZoomImageView previewImage;
    public final AppCompatButton retakeButton;
    /**
     * backLayout and secondBackLayout come from ll_back and ll_back_1; editLayout and
     * secondEditLayout come from ll_edit and ll_edit_1 in the same way.
     */
    public final LinearLayout backLayout;
    public final LinearLayout secondBackLayout;
    public final LinearLayout cropLayout;
    public final LinearLayout deleteLayout;
    public final LinearLayout doneLayout;
    public final LinearLayout downloadLayout;
    public final LinearLayout editLayout;
    public final LinearLayout secondEditLayout;
    /**
     * editScreenLayout comes from R.id.ll_edit_screen, slot 9, and is a different view from
     * editLayout, which comes from R.id.ll_edit, slot 23.
     */
    public final LinearLayout editScreenLayout;
    public final LinearLayout modifyLayout;
    public final LinearLayout retakeLayout;
    public final LinearLayout shareLayout;
    public final TextView pageHeading;
    /**
     * seekLayout (slot 18) and both seek bars (slots 21 and 22) come from the seek_layout group of
     * ids.
     */
    public final ConstraintLayout seekLayout;
    public final AppCompatSeekBar brightnessSeekBar;
    public final AppCompatSeekBar contrastSeekBar;
    public final AppCompatTextView cropText;
    public final TextView deleteText;
    public final TextView downloadText;
    public final AppCompatTextView editText;
    public final AppCompatTextView modifyText;
    public final AppCompatTextView retakeText;
    public final TextView shareText;

    /**
     * Arguments are positional, and many parameters share a type such as LinearLayout,
     * AppCompatButton or TextView. A shifted argument therefore still compiles and silently binds
     * the wrong view.
     */
    public EditScreenBaseBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout appbar, LinearLayout bottomIcons, ConstraintLayout root, ImageView deleteIcon, AppCompatButton doneButton, AppCompatButton goBackButton, AppCompatButton goBackSecondaryButton, ImageView downloadIcon, ImageView shareIcon, AppCompatButton adjustButton, AppCompatImageView backIcon, AppCompatImageView brightnessIcon, AppCompatImageView contrastIcon, AppCompatButton cropButton, AppCompatImageView editIcon, PDFZoomImageView previewImage, AppCompatButton retakeButton, LinearLayout backLayout, LinearLayout secondBackLayout, LinearLayout cropLayout, LinearLayout deleteLayout, LinearLayout doneLayout, LinearLayout downloadLayout, LinearLayout editLayout, LinearLayout secondEditLayout, LinearLayout editScreenLayout, LinearLayout modifyLayout, LinearLayout retakeLayout, LinearLayout shareLayout, TextView pageHeading, ConstraintLayout seekLayout, AppCompatSeekBar brightnessSeekBar, AppCompatSeekBar contrastSeekBar, AppCompatTextView cropText, TextView deleteText, TextView downloadText, AppCompatTextView editText, AppCompatTextView modifyText, AppCompatTextView retakeText, TextView shareText) {
        super(bindingComponent, view, localFieldCount);
        // Each field takes the argument of the same name. Dropped parameters are simply skipped,
        // so the body order can differ from the parameter list without harm.
        this.bottomIcons = bottomIcons;
        this.root = root;
        this.deleteIcon = deleteIcon;
        this.doneButton = doneButton;
        this.goBackButton = goBackButton;
        this.goBackSecondaryButton = goBackSecondaryButton;
        this.downloadIcon = downloadIcon;
        this.shareIcon = shareIcon;
        this.adjustButton = adjustButton;
        this.backIcon = backIcon;
        this.cropButton = cropButton;
        this.editIcon = editIcon;
        this.previewImage = previewImage;
        this.retakeButton = retakeButton;

        // The twelve containers follow the same order as their parameters: back, second back,
        // crop, delete, done, download, edit, second edit, edit screen, modify, retake, share.
        this.backLayout = backLayout;
        this.secondBackLayout = secondBackLayout;
        this.cropLayout = cropLayout;
        this.deleteLayout = deleteLayout;
        this.doneLayout = doneLayout;
        this.downloadLayout = downloadLayout;
        this.editLayout = editLayout;
        this.secondEditLayout = secondEditLayout;
        this.editScreenLayout = editScreenLayout;
        this.modifyLayout = modifyLayout;
        this.retakeLayout = retakeLayout;
        this.shareLayout = shareLayout;

        this.pageHeading = pageHeading;
        this.seekLayout = seekLayout;
        // brightnessSeekBar and contrastSeekBar are both AppCompatSeekBar, so their relative order
        // in the call must match slots 21 and 22.
        this.brightnessSeekBar = brightnessSeekBar;
        this.contrastSeekBar = contrastSeekBar;

        this.cropText = cropText;
        this.deleteText = deleteText;
        this.downloadText = downloadText;
        this.editText = editText;
        this.modifyText = modifyText;
        this.retakeText = retakeText;
        this.shareText = shareText;
    }
}
