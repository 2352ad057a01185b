/*
 * Base for fragments that share the fragment_base layout. onCreateView inflates it through data
 * binding, stores the subclass's getSourceId() result, looks up the floating action button and the
 * done card, and hands this fragment to the click listeners of both. mainActivity, fab, doneCard
 * and sourceId stay null until onCreateView has run.
 */
package app.folder.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    public ViewDataBinding binding;

    public FloatingActionButton fab;
    public Long sourceId;
    public MaterialCardView doneCard;

    public MainActivity mainActivity;

    /**
     * Supplies the value stored in {@link #sourceId} when the view is created.
     *
     * @return sourceId
     */
    public abstract Long getSourceId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base, container, false);
        sourceId = getSourceId();
        View root = binding.getRoot();
        fab = root.findViewById(R.id.fab);
        doneCard = root.findViewById(R.id.done);
        // The result of h() is cast to MainActivity, so hosting this fragment in any other
        // activity type throws ClassCastException here.
        mainActivity = (MainActivity) h();
        fab.setOnClickListener(new StartScanClickListener(this));
        doneCard.setOnClickListener(new DoneCardClickListener(this));

        return root;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
}
