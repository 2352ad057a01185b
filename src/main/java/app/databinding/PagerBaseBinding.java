/*
 * Declares the abstract pager binding. Its constructor takes the ViewPager and TabLayout but
 * passes only the binding component, view and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class PagerBaseBinding extends ViewDataBinding {

    public PagerBaseBinding(Object bindingComponent, View view, int localFieldCount, ViewPager pager, TabLayout tabs) {
        super(bindingComponent, view, localFieldCount);
    }

}
