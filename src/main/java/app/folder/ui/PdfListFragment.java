/*
 * Shows a titled list of PDF page paths in a vertical RecyclerView with dividers, reusing the base
 * fragment's layout. The constructor stores the paths and title in the arguments. onCreateView
 * reads them back, hides the default list and the floating button, and binds a PdfPageAdapter to
 * the PDF list.
 */
package app.folder.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.adapters.PdfPageAdapter;
import talvaria.scanner.pdf.converter.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class PdfListFragment extends BaseFragment {

    public PdfPageAdapter adapter;
    public List<String> pagePaths;
    public String title;

    /**
     * Only paths and title are kept, in the arguments, so a fragment that Android re-creates
     * through the no-arg constructor has them too. They go to the adapter in onCreateView.
     */
    public PdfListFragment(Long folderID, List<String> paths, String title) {
        Bundle args = new Bundle();
        args.putStringArrayList("pagePaths", new ArrayList<>(paths));
        args.putString("title", title);
        u0(args);
    }

    public PdfListFragment() {
    }

    @Override
    public Long getSourceId() {
        // Returns null for every instance; no source id is kept.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Read from the arguments each time the view is built, so a fragment re-created by Android
        // gets the same pages.
        pagePaths = g.getStringArrayList("pagePaths");
        title = g.getString("title");

        RelativeLayout mainLayout = rootView.findViewById(R.id.rl_main);
        mainLayout.setBackgroundColor(getActivity().getApplicationContext().getColor(R.color.bottom_background_color));

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // The base layout holds two lists; the default one is hidden and the variable is reused
        // for recyclerViewPDF.
        recyclerView.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.recyclerViewPDF);
        recyclerView.setVisibility(View.VISIBLE);

        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        FloatingActionButton floatingActionButton = rootView.findViewById(R.id.fab);
        floatingActionButton.setVisibility(View.GONE);

        adapter = new PdfPageAdapter(pagePaths, title);
        recyclerView.setAdapter(adapter);

        // Vertical dividers match the vertical LinearLayoutManager above.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity().getApplicationContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        if (Build.VERSION.SDK_INT >= 25) {
            new a.v.b.x().a(recyclerView);
        }

        return rootView;
    }
}
