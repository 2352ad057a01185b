// Stand-in for androidx PreferenceFragmentCompat: runs E0 in onCreate and shows the manager's screen as a scrolling list of clickable rows.
package a.u;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.preference.Preference;

public abstract class f_2 extends androidx.fragment.app.Fragment {
    /** mPreferenceManager. */
    public j W;
    /** mHavePrefs. */
    public boolean Y;
    /** mInitDone. */
    public boolean Z;
    /** mHandler: message 1 binds the preferences to the list. */
    public Handler b0 = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            bindPreferences();
        }
        return true;
    });
    private LinearLayout list;

    /** onCreatePreferences(savedInstanceState, rootKey). */
    public abstract void E0(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        W = new j();
        // Always passes a null root key, where androidx reads it from the fragment's arguments.
        E0(savedInstanceState, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // A plain scrolling column of rows, not androidx's RecyclerView list.
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (Y) {
            bindPreferences();
        }
        Z = true;
    }

    private void bindPreferences() {
        if (list != null && W.g != null) {
            list.removeAllViews();
            W.g.addRows(list);
        }
    }

    /** findPreference. */
    public Preference e(CharSequence key) {
        return W == null || W.g == null ? null : W.g.M(key);
    }
}
