/*
 * Lists the device's image folders and opens a photo grid inside this screen. onCreate queries the
 * media store for every image and keeps each distinct parent folder of a file that still exists,
 * skipping any folder whose path contains "cache". It sorts the folders, puts an "All photos"
 * entry first, and fills bucketPaths and bucketNames. It then adds a GalleryFragment set to the
 * all-photos bucket and passes this activity to each header click listener. showBottomSheet builds
 * the folder-list sheet from bucketNames on its first call and only re-shows it on later calls.
 */
package talvaria.scanner.pdf.converter.view.cgallery;

import a.b.c.g_2;
import a.k.d_2;
import a.n.b.a_2;
import a.n.b.r;
import a.v.b.l;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BottomSheetBaseBinding;
import app.databinding.TextItemBaseBinding;
import app.home.adapters.BindingListAdapter;
import app.home.adapters.ItemBinder;
import app.gallery.BackClickListener;
import app.gallery.BucketTitleBinder;
import app.gallery.CancelClickListener;
import app.gallery.ConfirmClickListener;
import app.gallery.FolderListClickListener;
import app.gallery.FolderTitleClickListener;
import app.gallery.GalleryFragment;
import c.c.a.e.g.b_2;

import talvaria.scanner.pdf.converter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryActivity extends g_2 {
    /**
     * bucketPaths and bucketNames are parallel lists: entry i of bucketNames is the last path
     * segment of entry i of bucketPaths, and index 0 of both is "All photos".
     */
    public List<String> bucketPaths = new ArrayList<>();
    public List<String> bucketNames = new ArrayList<>();
    public ItemBinder<TextItemBaseBinding, String> itemListener = new BucketTitleBinder(this);
    public BottomSheetBaseBinding binding;
    public b_2 bottomSheet;
    public GalleryFragment galleryFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        binding = d_2.d(this, R.layout.activity_gallery);
        List<String> bucketList = new ArrayList<>();
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA
        };
        // A null selection and sort order return every external image, so a folder appears here as
        // soon as it holds one indexed image.
        Cursor cursor = getContentResolver().query(contentUri, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                cursor.getString(cursor.getColumnIndex(projection[0]));
                String filePath = cursor.getString(cursor.getColumnIndex(projection[1]));
                File file = new File(filePath);
                // Media store rows can point at files that have since been deleted, so only paths
                // that still exist on disk add a folder.
                if (file.exists()) {
                    String bucketPath = file.getParent();
                    // Many images share a folder, so each parent path is added once. The contains
                    // check scans the whole list, so the cost grows with the square of the folder
                    // count.
                    if (!bucketPath.toLowerCase().contains("cache") && !bucketList.contains(bucketPath)) {
                        bucketList.add(bucketPath);
                    }
                }
            }
            cursor.close();
        }
        bucketPaths = bucketList;
        // Sorting happens before the insert at index 0, which keeps "All photos" first. For
        // example, ["/sdcard/Pictures", "/sdcard/DCIM/Camera"] becomes names ["All photos",
        // "Camera", "Pictures"].
        Collections.sort(bucketPaths);
        bucketPaths.add(0, "All photos");
        for (String path : bucketPaths) {
            // "All photos" has no slash, so lastIndexOf returns -1 and substring(0) keeps the
            // whole string as its display name.
            String folderName = path.substring(path.lastIndexOf("/") + 1);
            bucketNames.add(folderName);
        }
        galleryFragment = new GalleryFragment();
        Bundle bundle = new Bundle();
        // The fragment reads its folder from the "bucket" key, so it opens on the all-photos view.
        bundle.putString("bucket", "all photos");
        galleryFragment.u0(bundle);
        r supportFragmentManager = m();
        a_2 transaction = new a_2(supportFragmentManager);
        transaction.i(R.id.frame_gallery, galleryFragment, "tag");
        transaction.d(GalleryFragment.class.getSimpleName());
        transaction.e();
        // Each listener receives this activity so that it can call back into it, for example to
        // open showBottomSheet or finish the screen.
        binding.drawableRightIcon.setOnClickListener(new FolderListClickListener(this));
        binding.spinnerText.setOnClickListener(new FolderTitleClickListener(this));
        binding.doneText.setOnClickListener(new ConfirmClickListener(this));
        binding.crossLayout.setOnClickListener(new CancelClickListener(this));
        binding.imgCrossButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * The sheet and its adapter are created only once, when bottomSheet is still null, and later
     * calls just show it again. The adapter wraps bucketNames through a cast, so bucketNames must
     * remain an ArrayList.
     */
    public final void showBottomSheet() {
        if (bottomSheet == null) {
            bottomSheet = new b_2(this, 0);
            bottomSheet.setContentView(R.layout.bottom_sheet_gallery);
            RecyclerView recyclerView = bottomSheet.findViewById(R.id.rv_bottom_sheet);
            if (recyclerView.getAdapter() == null) {
                recyclerView.addItemDecoration(new l(getApplicationContext(), l.VERTICAL));
                recyclerView.setAdapter(new BindingListAdapter<>((ArrayList<String>) bucketNames, R.layout.item_gallery_bottom_sheet, itemListener));
            } else {
                recyclerView.getAdapter().b.b();
            }
        }
        bottomSheet.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole gallery screen directly rather than taking the default back
        // behaviour.
        finish();
    }

}
