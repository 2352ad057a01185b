// Stand-in for androidx Fragment: real and shrunk members over one state; a.n.b.r drives the lifecycle.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import a.n.b.HostCallbacks;
import a.n.b.e_2;
import a.n.b.n0;
import a.n.b.r;

public class Fragment {
    /** Arguments (mArguments). */
    public Bundle g;
    /** Tag given to the transaction that added this fragment (mTag). */
    public String y;
    /** Manager this fragment belongs to (mFragmentManager). */
    public r s_2;
    /** Hidden flag (mHidden). */
    public boolean z;
    /** Has-options-menu flag (mHasMenu). */
    public boolean C;
    /** Super-called flag (mCalled). */
    public boolean E;
    /** Host while attached (mHost). */
    public HostCallbacks t_2;

    // Engine state, kept and moved by a.n.b.r; 0 none, 1 created, 2 view created, 3 started, 4 resumed.
    public int mState;
    public boolean mAdded;
    public boolean mDetached;
    public int mContainerId;
    public View mView;
    public n0 mViewLifecycleOwner;
    public final r mChildFragmentManager = new r(this);

    public Fragment() {
    }

    public e_2 getActivity() {
        return t_2 == null ? null : t_2.activity;
    }

    public e_2 h() {
        return getActivity();
    }

    public Context getContext() {
        return getActivity();
    }

    public Context k() {
        return getContext();
    }

    public Resources getResources() {
        // An unattached fragment gets a NullPointerException here, where the library's
        // requireContext throws IllegalStateException.
        return k().getResources();
    }

    public Resources t() {
        return getResources();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public String y(int resId) {
        return getString(resId);
    }

    public Bundle getArguments() {
        return g;
    }

    public void u0(Bundle args) {
        // Arguments are taken at any time, unlike the library, which throws IllegalStateException
        // once the fragment's state is saved.
        g = args;
    }

    public r j() {
        return mChildFragmentManager;
    }

    public boolean B() {
        return t_2 != null && mAdded;
    }

    /** The view's lifecycle owner: non-null from view creation until the view is destroyed. */
    public n0 getViewLifecycleOwner() {
        return mViewLifecycleOwner;
    }

    public void startActivity(Intent intent) {
        startActivityForResult(intent, -1);
    }

    public void C0(Intent intent) {
        startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (t_2 == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        t_2.activity.startActivityFromFragment(this, intent, requestCode);
    }

    public void D0(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /** Result dispatch; the host calls this name. */
    public void G(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * None of these base callbacks set E, where the library's set mCalled to true.
     */
    public void onAttach(Context context) {
        if (getActivity() != null) {
            onAttach(getActivity());
        }
    }

    public void onAttach(android.app.Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** View creation; the manager calls this name. */
    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Always null, where the library inflates the layout id given to its constructor.
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /** Resumed. */
    public void g0() {
    }

    /** Paused. */
    public void e0() {
    }

    /** View destroyed. */
    public void Q() {
    }
}
