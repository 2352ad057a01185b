// Stand-in for androidx SwitchPreferenceCompat: a preference row with a switch; a click toggles it before the click listener runs.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

public class SwitchPreferenceCompat extends Preference {
    /** mChecked. */
    public boolean N;
    private Switch widget;

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        N = attrs.getAttributeBooleanValue(NS, "defaultValue", false);
    }

    /** setChecked. */
    public void M(boolean checked) {
        // Nothing is persisted or passed to a change listener here, unlike the library.
        N = checked;
        if (widget != null) {
            widget.setChecked(checked);
        }
    }

    @Override
    View createWidget() {
        widget = new Switch(context);
        widget.setClickable(false);
        widget.setFocusable(false);
        widget.setChecked(N);
        return widget;
    }

    @Override
    void onClick() {
        M(!N);
    }
}
