// Stand-in for androidx FragmentPagerAdapter (shrunk name): each page is the fragment getItem gives, added (later detached/re-attached) in the pager's container through the given manager.
package a.n.b;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

public abstract class y extends PagerAdapter {
    private final r manager;
    private final SparseArray<Fragment> pages = new SparseArray<>();
    private a_2 transaction;

    public y(r manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = new a_2(manager);
        }
        // Pages are cached by position in this adapter, not looked up by tag through the manager
        // or keyed by getItemId as androidx does.
        Fragment fragment = pages.get(position);
        if (fragment != null) {
            transaction.c(new a0.a_2(7, fragment));
        } else {
            fragment = getItem(position);
            pages.put(position, fragment);
            transaction.g(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + position, 1);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = new a_2(manager);
        }
        transaction.c(new a0.a_2(6, (Fragment) object));
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.e();
            transaction = null;
            manager.execPending();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).mView == view;
    }
}
