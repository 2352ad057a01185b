// Stand-in for androidx Preference: a keyed settings row (title, summary from android: attributes) whose click runs the click listener.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Preference {

    /** OnPreferenceClickListener: onPreferenceClick(preference). */
    public interface d_2 {
        boolean b(Preference preference);
    }

    static final String NS = "http://schemas.android.com/apk/res/android";

    /** mKey. */
    public String l;
    /** mOnClickListener. */
    public d_2 f;
    final Context context;
    private final CharSequence title;
    private final CharSequence summary;

    public Preference(Context context, AttributeSet attrs) {
        this.context = context;
        // Only android:-namespace attributes are read, so app:key, app:title and app:summary are
        // ignored, where the library reads both.
        l = attrs.getAttributeValue(NS, "key");
        title = text(attrs, "title");
        summary = text(attrs, "summary");
    }

    private CharSequence text(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        return res != 0 ? context.getText(res) : attrs.getAttributeValue(NS, name);
    }

    /** onAttachedToHierarchy; nothing is persisted here, so there is nothing to load. */
    public void t(a.u.j manager) {
    }

    /** onDetached. */
    public void x() {
    }

    /** Adds this preference's row to the list; the row click is performClick. */
    public void addRows(ViewGroup list) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16);
        texts.addView(titleView);
        if (summary != null) {
            TextView summaryView = new TextView(context);
            summaryView.setText(summary);
            texts.addView(summaryView);
        }
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        View widget = createWidget();
        if (widget != null) {
            row.addView(widget);
        }
        row.setOnClickListener(v -> performClick());
        list.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    View createWidget() {
        return null;
    }

    void onClick() {
    }

    void performClick() {
        // Runs with no enabled check and ignores what the listener returns, where the library
        // skips disabled preferences and, on false, goes on to launch the preference's intent.
        onClick();
        if (f != null) {
            f.b(this);
        }
    }
}
