/*
 * Shows device images from MediaStore in a three-column grid, newest modified first, fetched 200
 * at a time. The images can be filtered to one bucket. Listeners in the package share the fields
 * items, page, bucketId, loadingMore and selectedUris. The bucket filter resets and reloads them,
 * the scroll listener appends pages, and the toggle listener edits selectedUris. Selections are
 * kept as uri strings so each loaded page can restore its checkmarks.
 */
package app.gallery;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.GalleryFragmentBaseBinding;
import app.folder.ui.BaseBindingFragment;
import app.home.adapters.BindingListAdapter;

import talvaria.scanner.pdf.converter.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends BaseBindingFragment<GalleryFragmentBaseBinding> {

    /**
     * Set in onViewCreated, which must run before setupGrid or refreshAdapter touch it.
     */
    public GalleryFragmentBaseBinding binding;
    /**
     * Null means every image; otherwise it fills the "bucket_id = ?" placeholder in loadImages.
     */
    public String bucketId;
    /**
     * Backing list handed to the adapter. Callers that append to or clear it must notify the
     * adapter afterwards.
     */
    public ArrayList<GalleryImage> items = new ArrayList<>();
    /**
     * Outlives bucket switches and page loads, so a picked image stays picked after reloading.
     * ConfirmClickListener returns it as the result.
     */
    public ArrayList<String> selectedUris = new ArrayList<>();
    
    /**
     * Guards against overlapping page loads from repeated scroll events; refreshAdapter clears it.
     */
    public boolean loadingMore = false;
    /**
     * Index of the next page to fetch; loadImages reads it and then increments it.
     */
    public int page = 0;

    public GalleryFragment () {
    }

    public final List<GalleryImage> loadImages() {

        // Lazily creates the shared query holder with double-checked locking; the volatile field
        // lets the second check see a fully built instance.
        if (MediaQueryHolder.instance==null) {
            synchronized (MediaQueryHolder.class) {
                if (MediaQueryHolder.instance==null) {
                    MediaQueryHolder.instance=new MediaQueryHolder();
                }
            }
        }

        MediaQueryHolder holder = MediaQueryHolder.instance;

        Context applicationContext = h().getApplicationContext();

        // Post-increment: page 0 queries OFFSET 0 and leaves page at 1, so the next call queries
        // OFFSET 200.
        int pageNow = page++;
        int batchSize = 200;

        String selection;
        String bucket = bucketId;
        // The args are written into the shared holder, so it keeps the most recent call's filter.
        // A null selection with null args queries all images.
        if (bucket==null) {
            selection = null;
            holder.selectionArgs = null;
        } else {
            selection = "bucket_id = ?";
            holder.selectionArgs = new String[]{
                    bucket
            };
        }

        List<GalleryImage> result = new ArrayList<>();

        // Paging rides on the sort-order string; e.g. page 2 gives newest-modified first with
        // "limit 200 OFFSET 400".
        String sortOrder =
                MediaStore.Images.Media.DATE_MODIFIED + " DESC " +
                        "limit "+ batchSize +" " +
                        "OFFSET " + pageNow*batchSize;

        // Try-with-resources closes the cursor even if a column lookup throws.
        try (Cursor cursor = applicationContext.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                holder.projection,
                selection,
                holder.selectionArgs,
                sortOrder
        )) {
            // Cache column indices.
            int idColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            // Each getColumnIndexOrThrow throws if the column is absent from the cursor; the
            // columns come from holder.projection.
            int nameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            int sizeColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            int dateColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);

            while (cursor.moveToNext()) {
                // Get values of columns for a given image.
                long id = cursor.getLong(idColumn);
                String name = cursor.getString(nameColumn);
                int size = cursor.getInt(sizeColumn);
                long date = cursor.getLong(dateColumn);

                // The uri's string form is the key that selectedUris stores and compares.
                Uri contentUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

                GalleryImage galleryImage = new GalleryImage(contentUri, id, name, size, date);
                result.add(galleryImage);
            }
        }

        // Re-marks images picked earlier, e.g. before a bucket switch; contains does a linear scan
        // of selectedUris for each image.
        for (GalleryImage image : result) {
            if (selectedUris.contains(image.uri.toString())) {
                image.selected = true;
            }
        }

        return result;
    }

    public final void setupGrid() {

        RecyclerView recyclerView = binding.recyclerView;

        // Three columns; each cell loads a 200 by 200 request in GalleryItemBinder.
        GridLayoutManager layoutManager = new GridLayoutManager(h().getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        // Starts unfiltered; page is not reset here.
        bucketId = null;

        items.addAll(loadImages());

        // With no adapter yet, this creates one over items, and oldSize is ignored.
        refreshAdapter(0);

        LoadMoreScrollListener loadMoreScrollListener= new LoadMoreScrollListener(this);

        recyclerView.addOnScrollListener(loadMoreScrollListener);
    }

    /**
     * On the first call it creates the adapter; later calls announce only the appended range. E.g.
     * oldSize 200 with 400 items notifies 200 insertions at index 200. Either way, it clears
     * loadingMore so the next scroll can load again.
     */
    public final void refreshAdapter(int oldSize) {
        if (binding.recyclerView.getAdapter() == null) {
            binding.recyclerView.setAdapter(
                    new BindingListAdapter<>(
                            items, R.layout.item_gallery_image,
                            new GalleryItemBinder(this)));
        } else {
            binding.recyclerView.getAdapter().notifyItemRangeInserted(
                    oldSize,
                    items.size() - oldSize);
        }

        this.loadingMore = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Copies the base class binding before setupGrid uses it.
        this.binding = super.binding;

        setupGrid();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gallery;
    }
}
