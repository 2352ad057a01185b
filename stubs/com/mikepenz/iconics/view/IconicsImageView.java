// Stand-in for Iconics' IconicsImageView: an ImageView showing an icon drawable.
package com.mikepenz.iconics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IconicsImageView extends ImageView {
    public IconicsImageView(Context context) {
        super(context);
    }

    public IconicsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(c.d.a.d_2 icon) {
        setImageDrawable(icon);
    }
}
