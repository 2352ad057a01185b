// Stand-in for androidx PreferenceGroup: a preference holding child preferences, found by key.
package androidx.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroup extends Preference {
    private final List<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPreference(Preference preference) {
        children.add(preference);
    }

    /** findPreference. */
    public Preference M(CharSequence key) {
        // A null key is matched like any other here, where the library throws
        // IllegalArgumentException.
        if (TextUtils.equals(l, key)) {
            return this;
        }
        for (Preference child : children) {
            if (TextUtils.equals(child.l, key)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).M(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void addRows(ViewGroup list) {
        for (Preference child : children) {
            child.addRows(list);
        }
    }
}
