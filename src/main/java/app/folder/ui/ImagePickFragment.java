/*
 * Lets the user collect page images into a cart from the camera, the gallery or an activity
 * result, then hands the cart to a scan screen. Each source puts a temp or copied path at the
 * front of imagePaths and then calls updateCartBadge, which broadcasts a "mymsg" intent with the
 * count. CartCountReceiver, registered in onCreateView, turns that count into the badge, prompts
 * once the count is exactly 15, and clears busy. proceedWithImages passes the list to ScanFragment
 * for one image or MultiScanFragment for several. A "selectedMode" argument fixes the mode and
 * turns on editMode, which refuses new picks once the cart is not empty.
 */
package app.folder.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppUtils;
import app.analytics.PdfUtils;
import app.home.adapters.BindingListAdapter;
import app.ui.listeners.EmptyCallback;
import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.controller.ScannerController;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;
import talvaria.scanner.pdf.converter.view.activities.ScanActivity;
import talvaria.scanner.pdf.converter.view.cgallery.GalleryActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.otaliastudios.cameraview.CameraView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Must be attached to a context that implements EmptyCallback; that context is then held as
 * scanActivity.
 */
public class ImagePickFragment extends Fragment implements CameraFragment.CameraCallback {

    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Cart of image paths, newest first, because every add inserts at index 0. It is the list
     * given to the adapter in onCreateView, and each change is followed by updateCartBadge.
     */
    public ArrayList<String> imagePaths = new ArrayList<String>();
    public Fragment cameraFragment;
    public ScanActivity scanActivity;
    public View rootView;
    public RecyclerView imagesRecycler;
    public TextView proceedText;
    public ImageView cameraButton;
    public ImageView selectButton;
    public ImageView selectPdfButton;
    public ImageView proceedButton;
    public TextView badgeText;
    public FrameLayout cameraFrame;
    public LinearLayout cameraLayout;
    public LinearLayout filesLayout;
    public LinearLayout proceedLayout;
    public LinearLayout pdfLayout;
    /**
     * Set to "camera" or "files" by the source of the last image unless a "selectedMode" argument
     * set it, since editMode then skips those reassignments. It is forwarded as "selectedMode" and
     * decides whether ImportImagesTask plays the shutter sound.
     */
    public String mode = "camera";
    /**
     * Set by a camera tap so repeated taps are ignored while a capture is pending. It is cleared
     * by the receiver after any count broadcast and at the end of onActivityResult.
     */
    public Boolean busy = false;
    /**
     * True only when the arguments hold "selectedMode". Camera and gallery taps are then refused
     * while the cart is not empty, and only the first gallery pick is kept.
     */
    public boolean editMode = false;
    /**
     * A single receiver instance per fragment, so the same object can be found again as the key
     * when it is removed from the registration maps.
     */
    public BroadcastReceiver cartReceiver = new CartCountReceiver();

    /**
     * Inner class so it can update badgeText and busy of the fragment that owns it; fragment
     * points to that same owner.
     */
    public class CartCountReceiver extends BroadcastReceiver {
        public final ImagePickFragment fragment = ImagePickFragment.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, which hides the badge below.
            int cartCount = intent.getIntExtra("cartcount", 0);
            if (cartCount > 0) {
                badgeText.setText(cartCount + "");
                badgeText.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    // Restarts the counter animation on each update; it is skipped while detached
                    // because loading the animation needs the activity's context.
                    Animation counterAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.counter);
                    counterAnimation.reset();
                    badgeText.clearAnimation();
                    badgeText.startAnimation(counterAnimation);
                }

                // The prompt fires only when the count equals 15, so a 16th page shows no new
                // dialog. The two listeners are built from this receiver and sit on the save and
                // continue buttons.
                if (cartCount == 15) {
                    a.b.c.f_2.a_2 builder = new a.b.c.f_2.a_2(scanActivity);
                    builder.a_5.d = scanActivity.getString(R.string.save_scan_title);
                    AlertController.b_2 params = builder.a_5;
                    params.f = scanActivity.getString(R.string.save_scan_text);
                    ConfirmDialogListener confirmDialogListener = new ConfirmDialogListener(this);
                    params.g = "Save Scan";
                    params.h = confirmDialogListener;
                    DismissCancelListener dismissCancelListener = new DismissCancelListener(this);
                    params.i = "Continue adding pages";
                    params.j = dismissCancelListener;
                    // The dialog is shown only while scanActivity exists and is not finishing,
                    // because it needs a live window to attach to.
                    if (!(scanActivity == null || scanActivity.isFinishing())) {
                        builder.d(); // show dialog
                    }
                }
            } else {
                badgeText.setVisibility(View.INVISIBLE);
            }
            // Runs for every count, including zero, so any cart broadcast ends the busy state set
            // by a camera tap.
            busy = false;
        }
    }

    @Override
    public void e0() {
        E = true;
    }

    @Override
    public void g0() {
        // The camera child is built only when none exists yet, so calling this again keeps the
        // current camera.
        E = true;
        if (cameraFragment == null) {
            setupCamera(false);
        }
    }

    @Override
    public void Q() {
        E = true;
        // unregister cartReceiver, which onCreateView registers again for the next view
        a.s.a.a_2 broadcastManager = a.s.a.a_2.a(k());
        synchronized (broadcastManager.b) {
            // Takes this receiver's record list out of the per-receiver map and strips those
            // records from the "mymsg" action list. The action list must exist, as onCreateView
            // adds it.
            broadcastManager.c.get("mymsg").removeAll(broadcastManager.b.remove(cartReceiver));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with ClassCastException when the host does not implement EmptyCallback.
        if (context instanceof EmptyCallback) {
            scanActivity = (ScanActivity) context;
        } else {
            throw new ClassCastException("Activity must implement IScanner");
        }
    }

    /**
     * Wires the three pick buttons and both proceed controls, shows the four action rows, and
     * commits a transaction on frame_camera with a new CameraFragment under the tag "camera_view".
     * The view fields must be bound first, as onCreateView does before calling it. isScanSample
     * only decides whether the camera frame is made visible.
     */
    public void setupCamera(boolean isScanSample) {
        cameraButton.setOnClickListener(new CameraClickListener());
        selectButton.setOnClickListener(new GalleryClickListener());
        selectPdfButton.setOnClickListener(new ImportPdfClickListener());
        filesLayout.setVisibility(View.VISIBLE);
        cameraLayout.setVisibility(View.VISIBLE);
        proceedLayout.setVisibility(View.VISIBLE);
        pdfLayout.setVisibility(View.VISIBLE);

        // Storing the new camera here gives g0 a non-null field, so it will not build a second
        // one.
        cameraFragment = new CameraFragment(this);

        a.n.b.r fragmentManager = j();
        a.n.b.a_2 fragmentTransaction = new a.n.b.a_2(fragmentManager);

        fragmentTransaction.i(R.id.frame_camera, cameraFragment, "camera_view");
        fragmentTransaction.d(CameraFragment.class.getSimpleName());
        fragmentTransaction.e(); // save the changes

        proceedButton.setOnClickListener(new ProceedClickListener(this));
        proceedText.setOnClickListener(new ProceedTextClickListener(this));

        if (isScanSample) {
            cameraFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root.
        rootView = inflater.inflate(R.layout.pick_image_fragment, null);
        a.s.a.a_2 broadcastManager = a.s.a.a_2.a(k());
        BroadcastReceiver receiver = this.cartReceiver;
        // The only action is "mymsg", the one updateCartBadge sends.
        IntentFilter filter = new IntentFilter("mymsg");
        // register the receiver for every action of the filter
        synchronized (broadcastManager.b) {
            // The same record object goes into both the per-receiver list and each per-action
            // list. Q() removes them when the view is destroyed.
            a.s.a.a_2.c_2 record = new a.s.a.a_2.c_2(filter, receiver);
            // A receiver may hold several records; its list is created on first use with room for
            // one.
            ArrayList<a.s.a.a_2.c_2> receiverRecords = broadcastManager.b.get(receiver);
            if (receiverRecords == null) {
                receiverRecords = new ArrayList<>(1);
                broadcastManager.b.put(receiver, receiverRecords);
            }
            receiverRecords.add(record);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<a.s.a.a_2.c_2> actionRecords = broadcastManager.c.get(action);
                if (actionRecords == null) {
                    actionRecords = new ArrayList<>(1);
                    broadcastManager.c.put(action, actionRecords);
                }
                actionRecords.add(record);
            }
        }
        // Empties the scanSample folder off the main thread: it is created if missing, otherwise
        // each entry directly inside it is deleted. Failures are only printed.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File folder = new File(getActivity().getApplicationContext().getExternalFilesDir(null) + "/scanSample");
                    if (!folder.exists()) {
                        folder.mkdirs();
                    } else {
                        File[] files = folder.listFiles();
                        for (File file : files) {
                            file.delete();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        thread.start();
        // The views are bound here, before setupCamera, which reads all of them.
        imagesRecycler = (RecyclerView) rootView.findViewById(R.id.rv_images);
        cameraButton = (ImageView) rootView.findViewById(R.id.cameraButton);
        cameraButton.setOnClickListener(new CameraClickListener());
        selectButton = (ImageView) rootView.findViewById(R.id.selectButton);
        selectPdfButton = (ImageView) rootView.findViewById(R.id.select_pdf_button);
        proceedButton = (ImageView) rootView.findViewById(R.id.iv_proceed);
        proceedText = (TextView) rootView.findViewById(R.id.tv_proceed);
        cameraFrame = (FrameLayout) rootView.findViewById(R.id.frame_camera);
        selectButton.setOnClickListener(new GalleryClickListener());
        selectPdfButton.setOnClickListener(new ImportPdfClickListener());
        badgeText = (TextView) rootView.findViewById(R.id.badgecount_text);
        proceedLayout = (LinearLayout) rootView.findViewById(R.id.ll_proceed);
        cameraLayout = (LinearLayout) rootView.findViewById(R.id.ll_camera);
        filesLayout = (LinearLayout) rootView.findViewById(R.id.ll_files);
        pdfLayout = (LinearLayout) rootView.findViewById(R.id.ll_pdf);

        Bundle args = g;
        // The key's presence alone turns edit mode on and takes its value as mode.
        if (args != null && args.containsKey("selectedMode")) {
            editMode = true;
            mode = args.getString("selectedMode");
        }
        setupCamera(false);
        // Each cart path is bound into an item_image row by CartItemBinder.
        imagesRecycler.setAdapter(new BindingListAdapter<>(imagePaths, R.layout.item_image, new CartItemBinder(this)));
        return rootView;
    }

    public final void proceedWithImages() {
        // An empty cart only shows a toast and changes nothing.
        if (imagePaths.isEmpty()) {
            Toast.makeText(getActivity().getApplicationContext(), "Please select/click image to proceed", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cast needs the camera child built by setupCamera. Flash is forced off and the torch
        // icon reset before the camera frame is hidden.
        CameraFragment camera = (CameraFragment) this.cameraFragment;
        camera.cameraView.setFlash(c.e.a.o.f_2.OFF);
        AppCompatImageButton torchButton = camera.binding.flashlightButton;
        Context applicationContext = camera.getActivity().getApplicationContext();
        torchButton.setImageDrawable(applicationContext.getDrawable(R.drawable.ic_torch_off));
        cameraFrame.setVisibility(View.GONE);
        proceedLayout.setVisibility(View.GONE);
        cameraLayout.setVisibility(View.GONE);
        filesLayout.setVisibility(View.GONE);
        pdfLayout.setVisibility(View.GONE);

        // Reversed in place so pages follow pick order. Example: picks a, b, c are stored as [c,
        // b, a] and become [a, b, c]; the cart keeps that order afterwards.
        Collections.reverse(imagePaths);
        Thread tempGallery = new Thread(new Runnable() {
            @Override
            public void run() {

                // The application context must be a ScannerController or this cast throws. Its
                // imagePaths becomes a new list holding the cart, filled on this thread without
                // waiting.
                ScannerController controller = (ScannerController) getActivity().getApplicationContext();
                (controller.imagePaths = new ArrayList<>()).addAll(imagePaths);
            }
        });

        tempGallery.start();
        // A single image goes to ScanFragment as the path string "selectedBitmap".
        if (imagePaths.size() == 1) {
            Fragment scanFragment = new ScanFragment();
            Bundle bundle = new Bundle();
            bundle.putString("selectedBitmap", imagePaths.get(0));
            bundle.putString("selectedMode", mode);
            scanFragment.u0(bundle);
            a.n.b.r fragmentManager = scanActivity.m();
            a.n.b.a_2 transaction = new a.n.b.a_2(fragmentManager);
            transaction.b(R.id.content, scanFragment);
            transaction.d(ScanFragment.class.getSimpleName());
            transaction.e();
            return;
        }
        List<String> values = imagePaths;
        MultiScanFragment fragment = new MultiScanFragment();
        Bundle args = new Bundle();
        // Copied into an array for putStringArray, keeping the reversed order.
        String[] strArr = new String[values.size()];
        int i = 0;
        while (i < values.size()) {
            strArr[i] = values.get(i);
            i++;
        }
        args.putStringArray("imagesList", strArr);
        args.putString("selectedMode", mode);
        fragment.u0(args);
        a.n.b.r fragmentManager = scanActivity.m();
        a.n.b.a_2 fragmentTransaction = new a.n.b.a_2(fragmentManager);
        fragmentTransaction.b(R.id.content, fragment);
        fragmentTransaction.d(MultiScanFragment.class.toString());
        fragmentTransaction.e();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        StringBuilder sb = new StringBuilder();
        sb.append("onActivityResult");
        sb.append(resultCode);
        Log.d("", sb.toString());
        // Any other result, such as a cancel, only clears busy.
        if (resultCode != Activity.RESULT_OK) {
            this.busy = false;
            return;
        }
        if (requestCode != 17) {
            // Mode follows the latest source unless edit mode fixed it.
            if (!this.editMode) {
                this.mode = "files";
            }
            ArrayList<String> imagesEncodedList = data.getStringArrayListExtra("uriList");
            // Edit mode keeps only the first pick, so a list of 3 becomes a list of 1.
            if (this.editMode && imagesEncodedList.size() > 1) {
                imagesEncodedList = new ArrayList<>(imagesEncodedList.subList(0, 1));
            }
            ContentResolver cr = getActivity().getContentResolver();
            for (String string : imagesEncodedList) {
                Uri uri = Uri.parse(string);
                // Each image gets a fresh temp jpg path, whichever way it is copied.
                String path = PdfUtils.createTempImagePath("jpg", getActivity());
                File f = new File(path);
                // Strings that start with the app's external files directory are copied as plain
                // files; all others are opened as content URIs through the resolver.
                if (uri.toString().startsWith("" + getActivity().getApplicationContext().getExternalFilesDir(null))) {
                    try {
                        AppUtils.copyFile(new File(uri.toString()), f);
                        // Inserting at 0 one by one puts the last URI first: [u1, u2] gives [p2,
                        // p1].
                        this.imagePaths.add(0, path);
                    } catch (IOException e) {
                        // images that cannot be copied are skipped
                    }
                } else {
                    try (InputStream inputStream = cr.openInputStream(uri)) {
                        if (!f.getParentFile().exists()) {
                            f.getParentFile().mkdirs();
                        }
                        if (!f.exists()) {
                            f.createNewFile();
                        }
                        // Copies in 1 KB chunks until read returns 0 or -1. An image that fails to
                        // open or copy is skipped without notice; both streams are closed either way.
                        try (OutputStream fiOut = new FileOutputStream(path)) {
                            byte[] buf = new byte[1024];
                            while (true) {
                                int read = inputStream.read(buf);
                                if (read <= 0) {
                                    break;
                                }
                                fiOut.write(buf, 0, read);
                            }
                            fiOut.flush();
                        }
                        this.imagePaths.add(0, path);
                    } catch (FileNotFoundException e) {
                    } catch (IOException e) {
                    }
                }
            }
            // One badge update follows the whole batch, skipped images included.
            updateCartBadge();
        } else {
            if (!this.editMode) {
                this.mode = "camera";
            }
            if (data.getStringExtra("URI") != null) {
                Uri imageUri = Uri.parse(data.getStringExtra("URI"));
                // Above API 24 the image is decoded, rotated if landscape and saved as a new jpg
                // in the background; otherwise the URI string itself is stored as the path.
                if (Build.VERSION.SDK_INT > 24) {
                    new ImportImagesTask().execute(new Uri[]{imageUri});
                } else {
                    this.imagePaths.add(0, imageUri.toString());
                    updateCartBadge();
                }
                // append the image URI to the comma separated "urisToDel" list
                Activity activity = getActivity();
                String uriString = imageUri.toString();
                String storedUris = "";
                String savedUris = a.u.m.b(activity.getApplication(), "urisToDel");
                if (savedUris != null) {
                    storedUris = savedUris;
                }
                // Example: a stored "u1" plus a new "u2" gives "u1,u2"; a null or empty store
                // gives just "u2".
                String updatedUris = !storedUris.isEmpty() ? storedUris + "," + uriString : uriString;
                a.u.m.d(activity.getApplication(), "urisToDel", updatedUris);
            }
        }
        // Reached after both branches; a result that is not OK has already cleared busy and
        // returned.
        this.busy = false;
    }

    /**
     * A camera capture saved at path goes to the front of the cart, like a gallery pick.
     */
    @Override
    public void onImageCaptured(String path) {
        imagePaths.add(0, path);
        updateCartBadge();
    }

    /**
     * Puts the adapter's a() value into the "cartcount" extra of a "mymsg" broadcast, which
     * CartCountReceiver reads as the page count; the value comes from the adapter, not from
     * imagePaths.
     */
    public final void updateCartBadge() {
        imagesRecycler.getAdapter().b.b();
        Intent intent = new Intent("mymsg");
        intent.putExtra("cartcount", imagesRecycler.getAdapter().a());
        a.s.a.a_2.a(k()).b(intent);
    }

    /**
     * Opens MainActivity with "pdfImport" set and finishes scanActivity, dropping this fragment
     * with it.
     */
    public class ImportPdfClickListener implements View.OnClickListener {
        public ImportPdfClickListener() {
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(scanActivity, MainActivity.class);
            intent.putExtra("pdfImport", true);
            ImagePickFragment.this.startActivity(intent);
            scanActivity.finish();
        }
    }

    /**
     * In edit mode with a non-empty cart it only shows the error toast. Otherwise, when no capture
     * is pending, it sets busy, applies the camera's saved flash mode, shows its progress bar on
     * top, and hands a new request to the camera view. busy stays true until a cart broadcast or
     * activity result clears it.
     */
    public class CameraClickListener implements View.OnClickListener {
        public CameraClickListener() {
        }

        @Override
        public void onClick(View view) {
            if (ImagePickFragment.this.editMode && ImagePickFragment.this.imagesRecycler.getAdapter().a() > 0) {
                Toast.makeText(ImagePickFragment.this.getActivity().getApplicationContext(), ImagePickFragment.this.y(R.string.error_edit), Toast.LENGTH_SHORT).show();
            } else if (!ImagePickFragment.this.busy) {
                ImagePickFragment.this.busy = true;
                CameraFragment camera = (CameraFragment) ImagePickFragment.this.cameraFragment;
                camera.cameraView.setFlash(camera.flashMode);
                camera.progressBar.setVisibility(View.VISIBLE);
                camera.progressBar.bringToFront();
                CameraView cameraView = camera.cameraView;
                cameraView.o.O0(new c.e.a.l.a_2());
            }
        }
    }

    /**
     * Decodes each URI into a bitmap, rotates it if landscape, saves it as a jpg at a new temp
     * path and returns those paths. URIs whose bitmap does not load are left out, so the result
     * can be shorter than the input.
     */
    public class ImportImagesTask extends AsyncTask<Uri, Integer, List<String>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<String> doInBackground(Uri... params) {
            ImagePickFragment.this.getActivity().runOnUiThread(new NoOpRunnable(this));
            List<String> resultList = new LinkedList<>();
            for (int i = 0; i < params.length; i++) {
                Bitmap rawImageBitmap = AppUtils.loadBitmap(params[i].toString(), ImagePickFragment.this.getActivity());
                if (rawImageBitmap != null) {
                    String finalPath = PdfUtils.createTempImagePath("jpg", ImagePickFragment.this.getActivity());
                    Log.e(ImagePickFragment.class.getName(), new StringBuilder().append("Bitmap size - Before rotating ").append(rawImageBitmap.getByteCount()).toString());
                    Bitmap rotatedBitmap = PdfUtils.rotateIfLandscape(rawImageBitmap);
                    PdfUtils.saveAsJpeg(rotatedBitmap, finalPath);
                    resultList.add(finalPath);
                    // The rotated bitmap is recycled once its jpg is written.
                    rotatedBitmap.recycle();
                }
            }
            return resultList;
        }

        @Override
        public void onPostExecute(List<String> result) {
            super.onPostExecute(result);
            // New paths go to the front, the last one first. Example: [b, a] plus [c] gives
            // [c, b, a].
            Collections.reverse(result);
            ImagePickFragment.this.imagePaths.addAll(0, result);
            try {
                // The shutter sound plays only in camera mode. A failure is
                // sent to Crashlytics and does not stop the badge update.
                if (ImagePickFragment.this.mode.equalsIgnoreCase("camera")) {
                    new MediaActionSound().play(MediaActionSound.SHUTTER_CLICK);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // Runs even when the result list is empty, so busy is still cleared through the
            // broadcast.
            updateCartBadge();
        }
    }

    /**
     * Opens GalleryActivity with request code 18, which onActivityResult handles in its "uriList"
     * branch. Unlike the camera button, it neither checks nor sets busy.
     */
    public class GalleryClickListener implements View.OnClickListener {
        public GalleryClickListener() {
        }

        @Override
        public void onClick(View view) {
            if (ImagePickFragment.this.editMode && ImagePickFragment.this.imagesRecycler.getAdapter().a() > 0) {
                Toast.makeText(ImagePickFragment.this.getActivity().getApplicationContext(), ImagePickFragment.this.y(R.string.error_edit), Toast.LENGTH_SHORT).show();
            } else {
                ImagePickFragment.this.startActivityForResult(new Intent(ImagePickFragment.this.getActivity().getApplicationContext(), GalleryActivity.class), 18);
            }
        }
    }
}
