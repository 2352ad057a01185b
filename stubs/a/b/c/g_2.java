// Stand-in for androidx AppCompatActivity: a fragment activity with an action bar handle.
package a.b.c;

import a.n.b.e_2;

import androidx.appcompat.app.ActionBar;

public class g_2 extends e_2 {
    private ActionBar actionBar;

    /** The support action bar; never null. */
    public ActionBar r() {
        // Never null here, unlike AppCompat, whose support action bar is null when the theme has
        // no action bar.
        if (actionBar == null) {
            actionBar = new ActionBar(this);
        }
        return actionBar;
    }
}
