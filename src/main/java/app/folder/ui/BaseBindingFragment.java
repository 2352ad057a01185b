package app.folder.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.databinding.LoadingStateBaseBinding;

/**
 * Base Fragment class for databinding operations.
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding> extends Fragment {

    /**
     * binding is null until onCreateView runs, so subclasses read it from onViewCreated on.
     */
    public T binding;
    public LoadingStateBaseBinding baseBinding;

    /**
     * Returns the layout ID for the fragment.
     * Subclasses must implement this method to provide the specific layout resource ID.
     *
     * @return Layout resource ID.
     */
    public abstract int getLayoutId();

    /**
     * Creates the view hierarchy for the fragment.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views in the fragment.
     * @param container          The parent view that the fragment's UI should be attached to.
     * @param savedInstanceState The saved instance state, if the fragment is being re-created.
     * @return The root view of the fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // baseBinding must exist before the next step, because the subclass layout from
        // getLayoutId() uses baseBinding.container as its parent.
        baseBinding = a.k.d_2.c(inflater, talvaria.scanner.pdf.converter.R.layout.fragment_base_only, container, false);

        binding = a.k.d_2.c(inflater, getLayoutId(), baseBinding.container, true);

        return baseBinding.c;
    }

    @Override
    public void Q() {
        // marks the callback as handled for the base Fragment
        E = true;
    }
}
