// Stand-in for androidx PreferenceManager: holds the root screen and the inflation flags the settings fragment sets.
package a.u;

import android.content.SharedPreferences;

import androidx.preference.PreferenceScreen;

public class j {
    /** mEditor; never opened here (preferences are not persisted). */
    public SharedPreferences.Editor d;
    /** mNoCommit. */
    public boolean e;
    /** mPreferenceScreen. */
    public PreferenceScreen g;
}
