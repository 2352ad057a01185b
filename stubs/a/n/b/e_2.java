// Stand-in for androidx FragmentActivity: hosts a fragment manager, drives it with the activity lifecycle, routes results.
package a.n.b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

public class e_2 extends Activity {
    /** Back dispatcher (mOnBackPressedDispatcher). */
    public final OnBackPressedDispatcher f = new OnBackPressedDispatcher(this);

    private final r fragments = new r(new HostCallbacks(this));
    private final SparseArray<Fragment> resultFragments = new SparseArray<>();
    private int nextResultIndex;

    public r m() {
        return fragments;
    }

    /** Permission request codes must fit in 16 bits. */
    public void b(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }

    /** Starts an activity for a fragment; the fragment's index goes in the upper 16 bits of the request code. */
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        // Wraps round and overwrites a slot still awaiting its result, where androidx skips
        // occupied indices and throws once too many results are pending.
        int index = nextResultIndex;
        nextResultIndex = (nextResultIndex + 1) % 0xfffe;
        resultFragments.put(index, fragment);
        startActivityForResult(intent, ((index + 1) << 16) + (requestCode & 0xffff));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode >> 16;
        if (index != 0) {
            Fragment fragment = resultFragments.get(index - 1);
            resultFragments.remove(index - 1);
            if (fragment != null) {
                fragment.G(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatchState(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.execPending();
        fragments.dispatchState(3);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.dispatchState(4);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatchState(3);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.dispatchState(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatchState(0);
    }

    @Override
    public void onBackPressed() {
        f.a();
    }

    void frameworkBack() {
        super.onBackPressed();
    }
}
