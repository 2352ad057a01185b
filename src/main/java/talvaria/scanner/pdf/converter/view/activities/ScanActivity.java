/*
 * Runs the document-scanning screen. onCreate picks the first fragment: an image picker, or, when
 * re-editing, a scan editor given a copy of the image. onResume makes the OpenCV native libraries
 * available. The class also holds bitmap helpers for corner detection, perspective cropping and
 * tone filters. Navigation results go through showScanResult and startOrDeferIntent. These check
 * scanPaused, which onPause sets and onResume clears; while it is set they store the work in
 * pendingAction, pendingResult or pendingIntent and call m.c with "scanPause" TRUE, and onResume
 * replays it.
 */
package talvaria.scanner.pdf.converter.view.activities;

import a.b.c.f_2;
import a.n.b.a_2;
import a.n.b.e_2;
import a.n.b.r;
import a.u.m;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;

import app.analytics.AppUtils;
import app.analytics.ColorFilter;
import app.analytics.PdfUtils;
import app.data.model.UriSet;
import app.folder.ui.ImagePickFragment;
import app.folder.ui.MultiScanFragment;
import app.folder.ui.ResultFragment;
import app.folder.ui.ScanFragment;
import app.ui.listeners.EmptyCallback;
import app.ui.listeners.ScanActivityCacheTask;
import app.ui.listeners.ScanDialogCancelListener;
import app.ui.listeners.ScanExitDialogListener;
import app.ui.listeners.SortByTotalComparator;

import talvaria.scanner.pdf.converter.R;

import i.a.a.b_2;

import i.a.b.c_2;
import i.a.b.d_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.opencv.android.StaticHelper;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.CLAHE;
import org.opencv.imgproc.Imgproc;

/**
 * Scan-flow state lives in public fields. pendingAction is null, "onScanFinish" or
 * "finishActivity", and it decides what onResume replays after a pause.
 */
public class ScanActivity extends e_2 implements EmptyCallback, ComponentCallbacks2 {
    /**
     * Set in onCreate only when the bundle extra holds both IS_REEDIT and imageId; otherwise it
     * stays null.
     */
    public Long imageId;
    /**
     * Holds "onScanFinish" while a result waits and "finishActivity" while an intent waits; any
     * other non-null value sends onResume back to MainActivity.
     */
    public String pendingAction;
    /**
     * Created false in onCreate, set true at the start of onPause and cleared in onResume before
     * pending work is replayed; an AtomicBoolean, so a set on one thread is seen by reads on
     * others.
     */
    public AtomicBoolean scanPaused;
    /**
     * Filled by showScanResult only while paused; onResume clears it after replaying it.
     */
    public UriSet pendingResult = null;
    /**
     * Read from the launch intent extra scannedFolder; stays null when that key is absent.
     */
    public Long folderId;
    /**
     * Stored by startOrDeferIntent while paused; cleared only when the intent is finally started.
     */
    public Intent pendingIntent = null;
    /**
     * Receives the OpenCV loading outcome. onResume calls b(0) on it directly when the packaged
     * libraries load, and otherwise passes it to the service path.
     */
    public b_2 loaderCallback = new b_2(this) {
        @Override
        public void b(int status) {
            // Status 0 only logs. Any code other than 0, 2, 3 or 4 falls to the last branch, which
            // shows the shutdown message.
            if (status == 0) {
                Log.i("", "OpenCV loaded successfully");
            } else if (status == 2) {
                Log.e("OCV/BaseLoaderCallback", "Package installation failed!");
                // setCancelable(false) keeps the dialog up until its OK button, wired to b_2.a, is
                // pressed; back and outside taps do not close it.
                AlertDialog dialog = new AlertDialog.Builder(a).create();
                dialog.setTitle("OpenCV Manager");
                dialog.setMessage("Package installation failed!");
                dialog.setCancelable(false);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new b_2.a(this));
                dialog.show();
            } else if (status == 3) {
                Log.d("OCV/BaseLoaderCallback", "OpenCV library installation was canceled by user");
                // A cancelled installation gets no dialog, only the call to a().
                a();
            } else {
                AlertDialog dialog;
                DialogInterface.OnClickListener listener;
                // Code 4 and the general failure share the button wiring below; only the title,
                // message and listener differ.
                if (status == 4) {
                    Log.d("OCV/BaseLoaderCallback", "OpenCV Manager Service is uncompatible with this app!");
                    dialog = new AlertDialog.Builder(a).create();
                    dialog.setTitle("OpenCV Manager");
                    dialog.setMessage("OpenCV Manager service is incompatible with this app. Try to update it via Google Play.");
                    dialog.setCancelable(false);
                    listener = new b_2.b(this);
                } else {
                    Log.e("OCV/BaseLoaderCallback", "OpenCV loading failed!");
                    dialog = new AlertDialog.Builder(a).create();
                    dialog.setTitle("OpenCV error");
                    dialog.setMessage("OpenCV was not initialised correctly. Application will be shut down");
                    dialog.setCancelable(false);
                    listener = new b_2.c(this);
                }
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", listener);
                dialog.show();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every creation, so a recreated activity starts unpaused. A scanPause value set
        // through m.c before this point is handled in the else branch of onResume.
        scanPaused = new AtomicBoolean(false);
        pendingAction = null;
        setContentView(R.layout.scan_layout);
        // The null checks are nested because getExtras() returns null when the intent carries no
        // extras, and getLong on a missing key would give 0 instead of leaving folderId null.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("scannedFolder")) {
                    folderId = getIntent().getExtras().getLong("scannedFolder");
                }
            }
        }
        // ScanActivityCacheTask runs on its own thread and is not waited for, so the fragment
        // setup below goes ahead alongside it.
        new Thread(new ScanActivityCacheTask(this)).start();
        // This is the default first fragment, and also the fallback when copying the re-edit image
        // fails.
        Fragment fragment = new ImagePickFragment();
        Bundle extras = getIntent().getBundleExtra("bundle");
        if (extras != null) {
            // Re-edit launches carry IS_REEDIT in the bundle extra. Every branch inside ends with
            // return, so the plain picker setup at the bottom runs only for other launches.
            if (extras.containsKey("IS_REEDIT")) {
                if (extras.containsKey("imageId")) {
                    imageId = extras.getLong("imageId");
                }
                // selectedMode Edit goes to whichever fragment ends up shown.
                Bundle bundle = new Bundle();
                bundle.putString("selectedMode", "Edit");
                if (extras.containsKey("ORIG_BUNDLE_IMAGES")) {
                    Fragment scanFragment = new ScanFragment();
                    // The image named by ORIG_BUNDLE_IMAGES is copied to a new temp png, and the
                    // editor gets the copy's path, not the original's.
                    File inFile = new File(extras.getString("ORIG_BUNDLE_IMAGES"));
                    File outFile = new File(PdfUtils.createTempImagePath("png", this));
                    try {
                        AppUtils.copyFile(inFile, outFile);
                        bundle.putString("selectedBitmap", outFile.getAbsolutePath());
                        bundle.putString("selectedMode", "Edit");
                        scanFragment.u0(bundle);
                        r fm = m();
                        a_2 fragmentTransaction = new a_2(fm);
                        fragmentTransaction.b(R.id.content, scanFragment);
                        fragmentTransaction.d(ScanFragment.class.getSimpleName());
                        fragmentTransaction.e();
                        return;
                    } catch (IOException e) {
                        Log.e(ScanActivity.class.getName() + "/" + "init", e.getMessage());
                        fragment.u0(bundle);
                        r fm = m();
                        a_2 fragmentTransaction = new a_2(fm);
                        fragmentTransaction.g(R.id.content, fragment, "pick_frag", 1);
                        fragmentTransaction.d(ImagePickFragment.class.getSimpleName());
                        fragmentTransaction.e();
                        return;
                    }
                } else {
                    fragment.u0(bundle);
                    r fm = m();
                    a_2 fragmentTransaction = new a_2(fm);
                    fragmentTransaction.g(R.id.content, fragment, "pick_frag", 1);
                    fragmentTransaction.d(ImagePickFragment.class.getSimpleName());
                    fragmentTransaction.e();
                    return;
                }
            }
        }
        // For launches that are not re-edits, the picker goes into R.id.content with tag pick_frag
        // and no arguments bundle, using the same d then e sequence as above.
        r fm = m();
        a_2 fragmentTransaction = new a_2(fm);
        fragmentTransaction.g(R.id.content, fragment, "pick_frag", 1);
        fragmentTransaction.d(ImagePickFragment.class.getSimpleName());
        fragmentTransaction.e();
    }

    /**
     * Returns the value m.b gives for lastFilter as a ColorFilter when m.i reports the key and the
     * value is non-null; ColorFilter.valueOf throws IllegalArgumentException for a name that
     * matches no constant. With nothing saved, devices where AppUtils.isSpecialDevice is true get
     * MAGIC_COLOR and all others MAGIC_WHITE.
     */
    public ColorFilter getLastFilter() {
        if (m.i(getApplication(), "lastFilter")) {
            String filterString = m.b(getApplication(), "lastFilter");
            if (filterString != null) {
                return ColorFilter.valueOf(filterString);
            }
        }
        return AppUtils.isSpecialDevice() ? ColorFilter.MAGIC_COLOR : ColorFilter.MAGIC_WHITE;
    }

    @Override
    public void onBackPressed() {
        // When m().J() is above 1, m().Y() runs and a fragment taken from m().M() gets its
        // controls shown again; otherwise the exit dialog is offered.
        if (m().J() > 1) {
            m().Y();
            Fragment fragment;
            // When J() has dropped to 1 the first listed fragment is used. Any class other than
            // ScanFragment is cast to ImagePickFragment, so a fragment of another type there would
            // throw ClassCastException.
            if (m().J() == 1) {
                fragment = m().M().get(0);
                if (!fragment.getClass().equals(ScanFragment.class)) {
                    ((ImagePickFragment) fragment).setupCamera(true);
                    return;
                }
            } else {
                // Otherwise the last listed fragment is used. A MultiScanFragment gets its buttons
                // back, and other non-ScanFragment types are left as they are.
                fragment = m().M().get(m().M().size() - 1);
                if (!fragment.getClass().equals(ScanFragment.class)) {
                    if (fragment.getClass().equals(MultiScanFragment.class)) {
                        ((MultiScanFragment) fragment).setButtonsVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
            ((ScanFragment) fragment).setControlsVisibility(View.VISIBLE);
        } else {
            // Exit confirmation: the text in g ("Go Back") pairs with listener h,
            // ScanExitDialogListener, and the text in i ("Continue adding pages") pairs with
            // listener j, ScanDialogCancelListener.
            f_2.a_2 alertDialogBuilder = new f_2.a_2(this);
            alertDialogBuilder.a_5.d = getString(R.string.close_scan_tile);
            AlertController.b_2 alertParams = alertDialogBuilder.a_5;
            alertParams.f = getString(R.string.close_scan_text);
            alertParams.g = "Go Back";
            alertParams.h = new ScanExitDialogListener(this);
            alertParams.i = "Continue adding pages";
            alertParams.j = new ScanDialogCancelListener(this);
            // No dialog is built for an activity that is already closing.
            if (!isFinishing()) {
                alertDialogBuilder.d();
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // OpenCV loading runs on every resume. The packaged native libraries are tried first, and
        // the OpenCV Manager service is used only if that fails.
        Log.d("OpenCV/StaticHelper", "Trying to get library list");
        String libraryList;
        try {
            // An UnsatisfiedLinkError here only empties the library list, so loading falls through
            // to the single opencv_java4 attempt below.
            System.loadLibrary("opencv_info");
            libraryList = StaticHelper.getLibraryList();
        } catch (UnsatisfiedLinkError e) {
            Log.e("OpenCV/StaticHelper", "OpenCV error: Cannot load info library for OpenCV");
            libraryList = "";
        }
        Log.d("OpenCV/StaticHelper", "Library list: \"" + libraryList + "\"");
        Log.d("OpenCV/StaticHelper", "First attempt to load libs");
        Log.d("OpenCV/StaticHelper", "Trying to init OpenCV libs");
        boolean libsLoaded;
        // Each token of the ;-separated list is passed to StaticHelper.a and the results are
        // combined with &=. Every token is still tried after a false, and one false makes
        // libsLoaded false; for tokens x;y;z with y returning false, the running value goes true,
        // false, false.
        if (libraryList != null && libraryList.length() != 0) {
            Log.d("OpenCV/StaticHelper", "Trying to load libs by dependency list");
            StringTokenizer tokenizer = new StringTokenizer(libraryList, ";");
            libsLoaded = true;
            while (tokenizer.hasMoreTokens()) {
                libsLoaded &= StaticHelper.a(tokenizer.nextToken());
            }
        } else {
            // With an empty or missing list, only opencv_java4 is tried.
            libsLoaded = StaticHelper.a("opencv_java4");
        }
        if (libsLoaded) {
            Log.d("OpenCV/StaticHelper", "First attempt to load libs is OK");
            String lineSeparator = System.getProperty("line.separator");
            // The build information is split on the platform line separator and logged one line
            // per entry.
            for (String line : Core.getBuildInformation_0().split(lineSeparator)) {
                Log.i("OpenCV/StaticHelper", line);
            }
        } else {
            Log.d("OpenCV/StaticHelper", "First attempt to load libs fails");
        }
        if (!libsLoaded) {
            Log.d("OpenCV", "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            b_2 callback = loaderCallback;
            // Service path: requests version 4.5.1 and binds to the org.opencv.engine package with
            // BIND_AUTO_CREATE, passing serviceHelper.e as the service connection.
            i.a.a.a_2 serviceHelper = new i.a.a.a_2("4.5.1", this, callback);
            Intent bindIntent = new Intent("org.opencv.engine.BIND");
            bindIntent.setPackage("org.opencv.engine");
            // When bindService returns false, the connection is unbound again and i.a.a.a_2.a is
            // called with the same callback.
            if (!bindService(bindIntent, serviceHelper.e, Context.BIND_AUTO_CREATE)) {
                unbindService(serviceHelper.e);
                i.a.a.a_2.a(this, callback);
            }
        } else {
            Log.d("OpenCV", "OpenCV library found inside package. Using it!");
            // Success is reported through the same callback the service path uses, so status 0
            // handling lives in one place.
            loaderCallback.b(0);
        }
        // A set flag means onPause ran since the last resume. It is cleared before replaying, so
        // showScanResult and startOrDeferIntent act at once instead of deferring again.
        if (scanPaused.get()) {
            scanPaused.set(false);
            m.c(getApplication(), "scanPause", Boolean.FALSE);
            // Paused but nothing deferred: resume normally.
            if (pendingAction == null) {
                return;
            }
            switch (pendingAction) {
                case "onScanFinish":
                    // Replays the deferred result from the fields stored by showScanResult, then
                    // clears them. If pendingResult is null, pendingAction stays onScanFinish.
                    if (pendingResult != null) {
                        showScanResult(pendingResult.cover, pendingResult.name,
                                pendingResult.images, pendingResult.thumbnails,
                                pendingResult.source);
                        pendingAction = null;
                        pendingResult = null;
                    }
                    return;
                case "finishActivity":
                    // scanPaused is already false here, so startOrDeferIntent starts the intent,
                    // finishes this activity and clears both pending fields.
                    if (pendingIntent != null) {
                        startOrDeferIntent(pendingIntent);
                    }
                    return;
            }
            // Any other non-null pendingAction leads back to MainActivity and finishes this one.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Not paused in this instance: m.a with scanPause decides. When it returns true, m.c
            // resets scanPause to FALSE and control goes to MainActivity.
            if (!m.a(getApplication(), "scanPause")) {
                return;
            }
            m.c(getApplication(), "scanPause", Boolean.FALSE);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onPause() {
        // Set before super.onPause, so results arriving during or after the pause are deferred
        // instead of shown.
        scanPaused.set(true);
        super.onPause();
    }

    /**
     * When not paused, shows ResultFragment with the scan output; lastFilter must be non-null
     * because its name() is stored. While paused, it stores the arguments in a UriSet, sets
     * pendingAction to onScanFinish and calls m.c with scanPause TRUE for onResume to replay. A
     * second call while paused replaces the stored result.
     */
    public void showScanResult(Uri uri, String selectedMode, ArrayList<Uri> scannedResultList,
                               ArrayList<Uri> filteredResultList, ColorFilter lastFilter) {
        if (!scanPaused.get()) {
            Fragment fragment = new ResultFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("scannedResult", uri);
            bundle.putString("selectedMode", selectedMode);
            bundle.putParcelableArrayList("scannedResultList", scannedResultList);
            bundle.putParcelableArrayList("filteredResultList", filteredResultList);
            bundle.putString("lastFilter", lastFilter.name());
            fragment.u0(bundle);
            r fm = m();
            a_2 fragmentTransaction = new a_2(fm);
            fragmentTransaction.b(R.id.content, fragment);
            fragmentTransaction.d(ResultFragment.class.getSimpleName());
            fragmentTransaction.e();
        } else {
            pendingAction = "onScanFinish";
            pendingResult = new UriSet(uri, scannedResultList, selectedMode, filteredResultList, lastFilter);
            m.c(getApplication(), "scanPause", Boolean.TRUE);
        }
    }


    /**
     * When not paused, starts the intent, finishes this activity and clears the pending fields.
     * While paused, it keeps only the latest intent and calls m.c with scanPause TRUE.
     */
    public void startOrDeferIntent(Intent intent) {
        if (!scanPaused.get()) {
            startActivity(intent);
            finish();
            pendingAction = null;
            pendingIntent = null;
        } else {
            pendingAction = "finishActivity";
            pendingIntent = intent;
            m.c(getApplication(), "scanPause", Boolean.TRUE);
        }
    }

    /**
     * The factor depends on bitmap.getByteCount() in units of 10 MiB: below 0.75 the resize target
     * is mat.b() and mat.d() times 8, below 1 times 4, otherwise times 2. A 1920×1080 ARGB_8888
     * bitmap has 8,294,400 bytes, 0.79 units, so it takes factor 4. Any Exception or
     * OutOfMemoryError returns the input bitmap.
     */
    public Bitmap downscaleBitmap(Bitmap bitmap) {
        try {
            Mat mat = new Mat();
            // The input is copied to a mutable ARGB_8888 bitmap, so a fixed pixel layout is handed
            // on whatever the input's config.
            Bitmap argbCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Utils.a(argbCopy, mat);
            Mat resized = new Mat();
            int byteCount = bitmap.getByteCount();
            // The float literals make this float division; integer division would turn every
            // bitmap under 10 MiB into 0.
            double sizeUnits = byteCount / (1024F * 1024F * 10);
            if (sizeUnits < 0.75) {
                Imgproc.resize_3(mat.a, resized.a, mat.b() * 8, mat.d() * 8);
            } else if (sizeUnits < 1) {
                Imgproc.resize_3(mat.a, resized.a, mat.b() * 4, mat.d() * 4);
            } else {
                Imgproc.resize_3(mat.a, resized.a, mat.b() * 2, mat.d() * 2);
            }
            Bitmap return_bitmap = Bitmap.createBitmap(mat.b(), mat.d(),
                    Bitmap.Config.ARGB_8888);
            Utils.b(mat, return_bitmap);
            mat.n_release(mat.a);
            resized.n_release(resized.a);
            return return_bitmap;
        } catch (Exception | OutOfMemoryError e) {
            return bitmap;
        }
    }

    /**
     * A scale above 1 divides the target size and a scale of 1 or below multiplies it, so 2 and
     * 0.5 both halve it and 1 keeps it. Only OutOfMemoryError is caught; other failures propagate
     * to the caller.
     */
    public Bitmap resizeBitmap(float scale, Bitmap bitmap) {
        try {
            Mat mat = new Mat();
            Bitmap argbCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Bitmap.copy returns null when the conversion cannot be done; the input is then
            // returned as it is.
            if (argbCopy == null) {
                return bitmap;
            }
            Utils.a(argbCopy, mat);
            Mat resized = new Mat();
            if (scale > 1) {
                Imgproc.resize_3(mat.a, resized.a, mat.b() / scale, mat.d() / scale);
            } else {
                Imgproc.resize_3(mat.a, resized.a, mat.b() * scale, mat.d() * scale);
            }
            // The output dimensions come from resized, so the returned bitmap has the new size.
            Bitmap return_bitmap = Bitmap.createBitmap(resized.b(), resized.d(),
                    Bitmap.Config.ARGB_8888);
            Utils.b(resized, return_bitmap);
            mat.n_release(mat.a);
            resized.n_release(resized.a);
            return return_bitmap;
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap built from the thresholded gray image, which is written back
     * into mat so one Mat feeds the output.
     */
    public Bitmap binarizeBitmap(Bitmap bitmap) {
        Mat gray = new Mat();
        Mat mat = new Mat();
        Bitmap argbCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Utils.a(argbCopy, mat);
        Imgproc.cvtColor_1(mat.a, gray.a, Imgproc.COLOR_BGR2GRAY);
        // THRESH_TOZERO at 50 sets values up to 50 to 0 and keeps higher ones, e.g. 40 → 0 and 120
        // → 120. This threshold type does not use the 180 max value.
        Imgproc.threshold_0(gray.a, mat.a, 50, 180, Imgproc.THRESH_TOZERO);
        gray.n_release(gray.a);
        Bitmap return_bitmap = Bitmap.createBitmap(mat.b(), mat.d(),
                Bitmap.Config.ARGB_8888);
        Utils.b(mat, return_bitmap);
        mat.n_release(mat.a);
        return return_bitmap;
    }

    /**
     * Scales each colour channel by 59/40 = 1.475 and adds −22, leaving alpha alone. A channel
     * value of 100 becomes 125.5, and 200 becomes 273, which ColorMatrix clamps to 255.
     */
    public Bitmap adjustContrast(Bitmap bitmap) {
        int contrast = 59;
        int brightnessValue = -22;
        // Works on a mutable copy in the input's own config, so the caller's bitmap is not
        // changed.
        Bitmap output = bitmap.copy(bitmap.getConfig(), true);
        Paint paint = new Paint();
        float c = ((float) contrast) / 40;
        // Rows give the R, G, B and A outputs; the fifth column is an offset added after scaling.
        float matrix[] = new float[]{
                c, 0, 0, 0, brightnessValue,
                0, c, 0, 0, brightnessValue,
                0, 0, c, 0, brightnessValue,
                0, 0, 0, 1, 0};
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new ColorMatrix(matrix));
        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(output);
        // The copy is drawn onto its own canvas through the filtered paint, so the filter rewrites
        // its pixels in place.
        canvas.drawBitmap(output, 0, 0, paint);
        return output;
    }

    /**
     * Sharpens with an unsharp mask in Lab space, converts back to BGR, runs CLAHE on each
     * channel, merges the channels and scales all values by 1.2.
     */
    public Bitmap sharpenBitmap(Bitmap bitmap) {
        Mat image = new Mat();
        Mat mat_org = new Mat();
        Bitmap argbCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Utils.a(argbCopy, mat_org);
        Imgproc.cvtColor_1(mat_org.a, image.a, Imgproc.COLOR_BGR2Lab);
        // mat_org is reused to hold the 3×3 Gaussian blur, sigma 3, of the Lab image.
        Imgproc.GaussianBlur_2(image.a, mat_org.a, 3, 3, 3);
        // Result = 1.53·image − 0.5·blur. A value of 100 whose blur is 90 gives 153 − 45 = 108, so
        // detail is pushed away from its surroundings. The weights sum to 1.03, so flat areas rise
        // by 3% (100 → 103).
        Core.addWeighted_1(image.a, 1.53, mat_org.a, -0.5, 0, mat_org.a);

        // Do contrast.
        Imgproc.cvtColor_1(mat_org.a, image.a, Imgproc.COLOR_Lab2BGR);
        List<Mat> channels = new LinkedList<>();
        Core.b(image, channels);
        // CLAHE with clip limit 1.0 on a 3×3 tile grid; each channel is both source and
        // destination.
        CLAHE clahe = new CLAHE(Imgproc.createCLAHE_0(1.0, 3.0, 3.0));
        for (Mat mat : channels) {
            clahe.a(mat, mat);
        }
        // Pack the channel handles into a Mat for the native merge call
        Mat merged;
        int size = channels.size();
        if (size > 0) {
            merged = new Mat(size, 1, CvType.CV_32SC2);
            int[] buff = new int[2 * size];
            for (int i = 0; i < size; i++) {
                // Each 64-bit native handle is split into its high 32 bits and its low 32 bits, so
                // one handle fills one two-int element.
                buff[2 * i] = (int) (channels.get(i).a >> 32);
                buff[2 * i + 1] = (int) (channels.get(i).a & 0xffffffffl);
            }
            // CV_32SC2 encodes as depth 4 (32-bit signed) plus 8 for the second channel, 12 in
            // all, so (12 >> 3) + 1 = 2 channels and 12 & 7 = 4. Both checks then match buff,
            // which holds two ints per handle.
            int _type = merged.f();
            int _channels = (_type >> 3) + 1;
            if (buff.length % _channels != 0) {
                throw new UnsupportedOperationException(
                        "Provided data element number (" + buff.length +
                                ") should be multiple of the Mat channels count (" +
                                _channels + ")"
                );
            }
            if ((_type & 7) == 4) {
                Mat.nPutI(merged.a, 0, 0, buff.length, buff);
            } else {
                throw new UnsupportedOperationException("Mat data type is not compatible: " + _type);
            }
        } else {
            // With no channels, an empty Mat goes to the merge.
            merged = new Mat();
        }
        // merge_0 reads the handles packed into merged and writes the joined image back into
        // image.
        Core.merge_0(merged.a, image.a);
        Mat roImg = new Mat(image.d(), image.b(), image.f());
        // convertTo with rtype −1 keeps the type and multiplies every value by 1.2 with
        // saturation: for 8-bit data, 150 → 180 and 220 → 255.
        Mat.n_convertTo(image.a, roImg.a, -1, 1.2);

        Bitmap return_bitmap = Bitmap.createBitmap(roImg.b(), roImg.d(),
                Bitmap.Config.ARGB_8888);
        Utils.b(roImg, return_bitmap);
        image.n_release(image.a);
        roImg.n_release(roImg.a);
        return return_bitmap;
    }

    /**
     * First searches contours and takes the first four-vertex approximation with area over 1000,
     * trying larger areas first. Failing that, it groups long near-vertical and near-horizontal
     * Hough segments, draws the chosen sides long on a mask and picks corners from Harris
     * responses. Every return is eight floats: x in slots 0–3 and y in slots 4–7, ordered topLeft,
     * bottomLeft, topRight, bottomRight, with zeros where nothing is found.
     */
    public float[] detectCorners(Bitmap bitmap) {
        Bitmap argbCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Mat img = new Mat();
        Utils.a(argbCopy, img);
        // dupMat keeps a copy of the input before img is reused for the blurred and edge images;
        // its size later fixes the mask size.
        Mat dupMat = img.clone();

        Mat imgHSV = new Mat();
        Mat mask = new Mat();
        Imgproc.cvtColor_1(img.a, imgHSV.a, Imgproc.COLOR_BGR2HSV);
        // Keep only bright, low-saturation pixels
        Scalar lowerBound = new Scalar(new double[]{0.0, 0.0, 120.0});
        Scalar upperBound = new Scalar(new double[]{180.0, 38.0, 255.0});
        Core.a(imgHSV, lowerBound, upperBound, mask);
        // With mask given, bitwise_and of img with itself copies img's pixels into imgHSV only
        // where the mask is set.
        Core.bitwise_and_0(img.a, img.a, imgHSV.a, mask.a);

        List<Mat> channels = new LinkedList<>();
        Core.b(imgHSV, channels);

        // Equalize the saturation channel
        CLAHE clahe = new CLAHE(Imgproc.createCLAHE_0(3.0, 9.0, 9.0));
        // The equalized result is written into mask, replacing the threshold mask; the blur and
        // edge steps below run on it.
        CLAHE.apply_0(clahe.a, channels.get(1).a, mask.a);

        // 11×11 blur into img; sigma 0 lets OpenCV derive the sigma from the kernel size.
        Imgproc.GaussianBlur_2(mask.a, img.a, 11.0, 11.0, 0.0);
        Mat cannedImage = img.clone();
        Mat cannedEdges = new Mat();
        // Canny hysteresis: gradients above 200 start edges, and those above 75 extend them.
        Imgproc.Canny_2(cannedImage.a, cannedEdges.a, 75, 200);
        List<c_2> mc = new ArrayList<>();
        Mat hierarchy = new Mat();
        Mat contours = new Mat();
        // RETR_LIST returns every contour without nesting, and CHAIN_APPROX_SIMPLE keeps only the
        // end points of straight runs.
        Imgproc.findContours_1(cannedEdges.a, contours.a, hierarchy.a, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
        List<Mat> contourList = new ArrayList<>(contours.d());
        c.e.a.m.b(contours, contourList);

        for (final Mat mat : contourList) {
            mc.add(new c_2(mat));
            mat.n_release(mat.a);
        }
        contourList.clear();
        contours.n_release(contours.a);
        // Sorted by contourArea in ascending order, then reversed, so the largest area is tried
        // first.
        Collections.sort(mc, new Comparator<c_2>() {
            @Override
            public int compare(c_2 lhs, c_2 rhs) {
                Double lhsArea = Imgproc.contourArea_1(lhs.a);
                Double rhsArea = Imgproc.contourArea_1(rhs.a);
                return lhsArea.compareTo(rhsArea);
            }
        });
        Collections.reverse(mc);
        i.a.b.b_2 approxCurve = null;
        for (c_2 contour : mc) {
            // Convert the contour points into a floating-point point list
            int total = (int) Mat.n_total(contour.a);
            d_2[] contourPoints = new d_2[total];
            if (total != 0) {
                int[] buff = new int[total * 2];
                contour.c(0, 0, buff);
                for (int j = 0; j < total; j++) {
                    contourPoints[j] = new d_2(buff[j * 2], buff[j * 2 + 1]);
                }
            }
            i.a.b.b_2 contour2f = new i.a.b.b_2(contourPoints);
            double peri = Imgproc.arcLength_0(contour2f.a, true);
            i.a.b.b_2 approx = new i.a.b.b_2();
            // Epsilon is 1% of the closed perimeter, so a contour 2000 px around may deviate 20 px
            // from its simplified polygon. For the area test, a 40×40 quad (1600) passes and a
            // 30×30 one (900) does not.
            Imgproc.approxPolyDP_0(contour2f.a, approx.a, peri * 0.01, true);
            // In this descending-area order the first four-vertex contour with area over 1000 is
            // the largest one, the page border.
            if (approx.g().size() == 4 && Imgproc.contourArea_1(contour.a) > 1000) {
                approxCurve = approx;
                break;
            }
        }

        if (approxCurve != null) {
            List<d_2> corner_points = approxCurve.g();
            // An outer border and a hole border run opposite ways round; one that turns
            // anticlockwise on screen is reversed so the vertices after vertex 0 go clockwise.
            if ((corner_points.get(1).a - corner_points.get(0).a) * (corner_points.get(2).b - corner_points.get(0).b)
                    < (corner_points.get(1).b - corner_points.get(0).b) * (corner_points.get(2).a - corner_points.get(0).a)) {
                // Worked case, with .a as x: vertices (0,0), (0,10), (10,10) give 0·10 = 0 on the
                // left and 10·10 = 100 on the right; since 0 < 100, vertices 1 and 3 swap.
                Collections.swap(corner_points, 1, 3);
            }
            float[] floatArray = new float[8];
            // Output layout: indices 0–3 take the .a values and 4–7 the .b values. Vertices 0 and
            // 1 fill slots 0 and 1, vertex 2 fills slot 3 and vertex 3 fills slot 2. This matches
            // the slot order topLeft, bottomLeft, topRight, bottomRight used further down.
            // Beyond that turn, vertices keep the order approxPolyDP returned them in.
            for (int i = 0; i < corner_points.size(); i++) {
                if (i == 0 || i == 1) {
                    floatArray[i] = (float) corner_points.get(i).a;
                    floatArray[i + 4] = (float) corner_points.get(i).b;
                } else {
                    float x = (float) corner_points.get(i).a;
                    if (i == 2) {
                        floatArray[3] = x;
                        floatArray[7] = (float) corner_points.get(i).b;
                    } else {
                        floatArray[2] = x;
                        floatArray[6] = (float) corner_points.get(i).b;
                    }
                }
            }
            return floatArray;
        }

        // Fallback path: Canny at 20/80 with aperture 3 runs in place on img, which still holds
        // the 11×11 blurred image.
        Imgproc.Canny_0(img.a, img.a, 20, 80, 3, false);
        Mat lines = new Mat(img.e(), CvType.CV_8UC1);
        // HoughLinesP settings: 1 px and 1° resolution, 50 votes, segments at least 50 px long,
        // and gaps up to 10 px joined.
        Imgproc.HoughLinesP_0(img.a, lines.a, 1, Math.PI / 180, 50, 50, 10);

        // xCoordHorizontalLines holds horizontal segments keyed by y/10, and yCoordVerticalLines
        // holds vertical segments keyed by x/10; TreeMap keeps the keys sorted for firstKey and
        // lastKey below.
        TreeMap<Integer, List<d_2[]>> xCoordHorizontalLines = new TreeMap<>();
        TreeMap<Integer, List<d_2[]>> yCoordVerticalLines = new TreeMap<>();

        List<d_2> pointList = new LinkedList<>();
        for (int i = 0; i < lines.d(); i++) {
            double[] l = Mat.nGet(lines.a, i, 0);
            d_2 start = new d_2(l[0], l[1]);
            d_2 end = new d_2(l[2], l[3]);
            // A segment whose ends differ by at most 10 in x counts as vertical. This test runs
            // first, so the horizontal test sees only the rest. The bucket is x/10 truncated, so x
            // = 347 lands in bucket 34.
            if (Math.abs(l[0] - l[2]) <= 10) {
                // left or right line
                Integer xCoordForMap = (int) (start.a / 10);
                d_2[] pointPair;
                // Stored with the smaller y first, so later code reads pair[0] as the upper end
                // and pair[1] as the lower end.
                if (end.b > start.b) {
                    pointPair = new d_2[]{start, end}; // start top, end bottom
                } else {
                    pointPair = new d_2[]{end, start};
                }
                List<d_2[]> linePairList = yCoordVerticalLines.get(xCoordForMap);
                if (linePairList == null) {
                    linePairList = new LinkedList<>();
                }
                linePairList.add(pointPair);
                yCoordVerticalLines.put(xCoordForMap, linePairList);
            } else if (Math.abs(l[1] - l[3]) <= 10) {
                // top or bottom line
                Integer yCoordForMap = (int) (start.b / 10);
                d_2[] pointPair;
                if (end.a > start.a) {
                    pointPair = new d_2[]{start, end}; // start left, end right
                } else {
                    pointPair = new d_2[]{end, start};
                }
                List<d_2[]> linePairList = xCoordHorizontalLines.get(yCoordForMap);
                if (linePairList == null) {
                    linePairList = new LinkedList<>();
                }
                linePairList.add(pointPair);
                xCoordHorizontalLines.put(yCoordForMap, linePairList);
            } else {

                // Segments in neither band are only logged and take no further part.
                Log.e("Nowhere " + i, "("
                        + l[0] + "," + l[1] + "), ("
                        + l[2] + "," + l[3] + ")"
                );

            }
        }
        // Each bucket scores the span from its smallest start to its largest end. The span is the
        // TreeMap key, so when two buckets have equal spans only the later, higher bucket is kept.
        TreeMap<Double, Integer> yCoordScanScores = new TreeMap<>();
        TreeMap<Double, Integer> xCoordScanScores = new TreeMap<>();
        for (Map.Entry<Integer, List<d_2[]>> entry : yCoordVerticalLines.entrySet()) {
            // 99999 and 0 are sentinels that the first pair replaces.
            double top = 99999;
            double bottom = 0;
            for (d_2[] pp : entry.getValue()) {
                if (pp[0].b < top) {
                    top = pp[0].b;
                }
                if (pp[1].b > bottom) {
                    bottom = pp[1].b;
                }
                Imgproc.a(dupMat, pp[0], pp[1], new Scalar(0.0, 0.0, 255.0));
            }
            // For example, segments at y 100–300 and 250–500 in one bucket give a span of 400.
            yCoordScanScores.put(bottom - top, entry.getKey());
        }
        for (Map.Entry<Integer, List<d_2[]>> entry : xCoordHorizontalLines.entrySet()) {
            double left = 99999;
            double right = 0;
            for (d_2[] pp : entry.getValue()) {
                if (pp[0].a < left) {
                    left = pp[0].a;
                }
                if (pp[1].a > right) {
                    right = pp[1].a;
                }
                Imgproc.a(dupMat, pp[0], pp[1], new Scalar(0.0, 0.0, 255.0));
            }
            xCoordScanScores.put(right - left, entry.getKey());
        }
        List<d_2[]> finalLines = new LinkedList<>();
        // values() come in ascending span order; after reversing, buckets run from longest span to
        // shortest.
        List<Integer> yCoordValues = new LinkedList<>(yCoordScanScores.values());
        List<Integer> xCoordValues = new LinkedList<>(xCoordScanScores.values());
        Collections.reverse(yCoordValues);
        Collections.reverse(xCoordValues);
        // Without at least one vertical and one horizontal bucket, all zeros are returned.
        if (yCoordVerticalLines.isEmpty() || xCoordHorizontalLines.isEmpty()) {
            return new float[8];
        }
        int yCoordMax = yCoordVerticalLines.lastKey();
        int yCoordMin = yCoordVerticalLines.firstKey();
        // errorRangeX is a tenth of the width, and bucket keys are x/10, so errorRangeX/4 marks
        // the left quarter. For width 1000: errorRangeX is 100, left buckets are ≤ 25 (x < 260)
        // and right buckets ≥ 75 (x ≥ 750).
        int errorRangeX = bitmap.getWidth() / 10;
        int xCoordMax = xCoordHorizontalLines.lastKey();
        int xCoordMin = xCoordHorizontalLines.firstKey();
        int errorRangeY = bitmap.getHeight() / 10;

        d_2[] leftLine = new d_2[]{null, null};
        d_2[] rightLine = new d_2[]{null, null};

        d_2[] topLine = new d_2[]{null, null};
        d_2[] bottomLine = new d_2[]{null, null};

        boolean foundLeft, foundRight, foundTop, foundBottom;
        foundLeft = foundRight = false;
        // The longest-span bucket in the left quarter becomes leftLine, and the longest in the
        // right quarter becomes rightLine.
        for (Integer integer : yCoordValues) {
            if (integer <= errorRangeX / 4 && !foundLeft) {
                leftLine = getExtremeLinePair(yCoordVerticalLines, integer, true);
                foundLeft = true;
            } else if (integer >= (errorRangeX * 3) / 4 && !foundRight) {
                rightLine = getExtremeLinePair(yCoordVerticalLines, integer, true);
                foundRight = true;
            }
            if (foundLeft && foundRight) {
                break;
            }
        }
        // Fallback: the smallest bucket in the left half and the largest in the right half. 9999
        // and 0 are sentinels, so bucket 0 can never become the right line.
        if (!foundLeft || !foundRight) {
            int mostLeft = 9999, mostRight = 0;
            for (Integer integer : yCoordValues) {
                if (!foundLeft) {
                    if (integer <= errorRangeX / 2) {
                        if (mostLeft > integer) {
                            mostLeft = integer;
                        }
                    }
                }
                if (!foundRight) {
                    if (integer >= errorRangeX / 2) {
                        if (mostRight < integer) {
                            mostRight = integer;
                        }
                    }
                }
            }
            if (!foundLeft && mostLeft < 9999) {
                leftLine = getExtremeLinePair(yCoordVerticalLines, mostLeft, true);
            }
            if (!foundRight && mostRight > 0) {
                rightLine = getExtremeLinePair(yCoordVerticalLines, mostRight, true);
            }
        }


        foundTop = foundBottom = false;
        // Same search for top and bottom using the height. Here the two tests are not exclusive:
        // when errorRangeY is 0 (height under 10), bucket 0 meets both.
        for (Integer integer : xCoordValues) {
            if (integer <= errorRangeY / 4) {
                if (!foundTop) {
                    topLine = getExtremeLinePair(xCoordHorizontalLines, integer, false);
                    foundTop = true;
                }
            }
            if (integer >= (errorRangeY * 3) / 4) {
                if (!foundBottom) {
                    bottomLine = getExtremeLinePair(xCoordHorizontalLines, integer, false);
                    foundBottom = true;
                }
            }
            if (foundTop && foundBottom) {
                break;
            }
        }
        if (!foundTop || !foundBottom) {
            int mostUp = 9999, mostDown = 0;
            for (Integer integer : xCoordValues) {
                if (!foundTop) {
                    if (integer <= errorRangeY / 2) {
                        if (mostUp > integer) {
                            mostUp = integer;
                        }
                    }
                }
                if (!foundBottom) {
                    if (integer >= errorRangeY / 2) {
                        if (mostDown < integer) {
                            mostDown = integer;
                        }
                    }
                }
            }
            if (!foundTop && mostUp < 9999) {
                topLine = getExtremeLinePair(xCoordHorizontalLines, mostUp, false);
            }
            if (!foundBottom && mostDown > 0) {
                bottomLine = getExtremeLinePair(xCoordHorizontalLines, mostDown, false);
            }

        }

        // One-channel mask the size of dupMat. n_setTo fills it with 255, since a one-channel Mat
        // uses only the first Scalar value.
        Mat mascaraPreta = new Mat(dupMat.e(), CvType.CV_8UC1);
        Scalar white = new Scalar(255.0, 255.0, 255.0);
        Mat mascaraDentro = new Mat(Mat.n_setTo(mascaraPreta.a, white.val[0], white.val[1], white.val[2], white.val[3]));

        boolean extremesFound = false;
        // Corners are searched when all four sides exist, or when at least one vertical and one
        // horizontal side exist. In the second case each missing side takes the outermost bucket
        // on its side, the smallest or largest key.
        if (leftLine[0] != null && rightLine[0] != null && topLine[0] != null && bottomLine[0] != null) {
            extremesFound = true;
        } else if ((leftLine[0] != null || rightLine[0] != null) && (topLine[0] != null || bottomLine[0] != null)) {
            if (leftLine[0] == null) {
                leftLine = getExtremeLinePair(yCoordVerticalLines, yCoordMin, true);
            }
            if (rightLine[0] == null) {
                rightLine = getExtremeLinePair(yCoordVerticalLines, yCoordMax, true);
            }
            if (topLine[0] == null) {
                topLine = getExtremeLinePair(xCoordHorizontalLines, xCoordMin, false);
            }
            if (bottomLine[0] == null) {
                bottomLine = getExtremeLinePair(xCoordHorizontalLines, xCoordMax, false);
            }
            extremesFound = true;
        }

        if (extremesFound) {
            // The four sides are drawn as long lines of value 0 on the 255 mask, so the Harris
            // step sees the places where sides cross.
            drawExtendedLine(mascaraPreta, leftLine, true, true);
            drawExtendedLine(mascaraPreta, rightLine, true, false);
            drawExtendedLine(mascaraPreta, topLine, false, true);
            drawExtendedLine(mascaraPreta, bottomLine, false, false);

            Mat dst = new Mat(mascaraPreta.e(), CvType.CV_32FC1);
            // cornerHarris with block size 5, Sobel aperture 7, k 0.04 and border type 4
            // (BORDER_DEFAULT).
            Imgproc.cornerHarris_0(mascaraPreta.a, dst.a, 5, 7, 0.04, 4);

            Mat dst_norm = new Mat(), dst_norm_scaled = new Mat();
            Mat rx = new Mat();
            // NORM_MINMAX scales the responses so the weakest is 0 and the strongest 255; the
            // threshold of 200 below keeps only the top 55 levels of that range.
            Core.normalize_0(dst.a, dst_norm.a, 0, 255, Core.NORM_MINMAX, CvType.CV_32FC1, rx.a);
            Core.convertScaleAbs_2(dst_norm.a, dst_norm_scaled.a);
            int thresh = 200;
            Set<d_2> intersections = new LinkedHashSet<>();
            for (int i = 0; i < dst_norm.d(); i++) {
                for (int j = 0; j < dst_norm.b(); j++) {
                    double[] response = Mat.nGet(dst_norm.a, i, j);
                    if (response[0] > thresh) {
                        // Stored as (column j, row i), so .a is x and .b is y, in row-by-row scan
                        // order.
                        intersections.add(new d_2(j, i));
                    }
                }
            }
            int margin = 10;
            d_2 topLeft = null, topRight = null, bottomLeft = null, bottomRight = null;
            pointList = new LinkedList<>(intersections);
            Collections.sort(pointList, new SortByTotalComparator(this));
            // After SortByTotalComparator orders the points, the first one becomes topLeft; every
            // later point is compared with it using margin 10.
            for (d_2 p : pointList) {
                if (topLeft == null) {
                    topLeft = p;
                    continue;
                }
                if (topRight == null) {
                    // topRight slot: nearly the same x as topLeft (within 10) but y more than 20
                    // away. For example, topLeft (100,100) and (105,400) qualify.
                    if (Math.abs(topLeft.a - p.a) < margin && Math.abs(topLeft.b - p.b) > margin * 2) {
                        topRight = p;
                    }
                }
                if (bottomLeft == null) {
                    // bottomLeft slot: nearly the same y as topLeft (within 10) but x more than 20
                    // away.
                    if (Math.abs(topLeft.b - p.b) < margin && Math.abs(topLeft.a - p.a) > margin * 2) {
                        bottomLeft = p;
                    }
                }
                if (bottomRight == null) {
                    // bottomRight needs bottomLeft and topRight already set. It must differ from
                    // topLeft in y by more than 10 and in x by more than 20, from bottomLeft in y
                    // by more than 20, and from topRight in x by more than 20.
                    if (Math.abs(topLeft.b - p.b) > margin && Math.abs(topLeft.a - p.a) > margin * 2) {
                        if (bottomLeft != null) {
                            if (Math.abs(bottomLeft.b - p.b) > margin * 2) {
                                if (topRight != null) {
                                    if (Math.abs(topRight.a - p.a) > margin * 2) {
                                        bottomRight = p;
                                    }
                                }
                            }
                        }
                    }
                }
                // The loop stops as soon as the three slots after topLeft are filled.
                if (topRight != null & bottomLeft != null && bottomRight != null) {
                    break;
                }
            }


            // Same slot layout as the contour path; any corner left unfilled stays 0 in both of
            // its slots.
            float[] floatArray = new float[8];
            if (topLeft != null) {
                floatArray[0] = (float) topLeft.a;
                floatArray[4] = (float) topLeft.b;
            }
            if (bottomLeft != null) {
                floatArray[1] = (float) bottomLeft.a;
                floatArray[5] = (float) bottomLeft.b;
            }
            if (topRight != null) {
                floatArray[2] = (float) topRight.a;
                floatArray[6] = (float) topRight.b;
            }
            if (bottomRight != null) {
                floatArray[3] = (float) bottomRight.a;
                floatArray[7] = (float) bottomRight.b;
            }
            return floatArray;
        }
        // Neither path found usable sides, so all eight values are 0.
        return new float[8];
    }

    /**
     * Copies the input to ARGB_8888, so the caller's bitmap is not changed. The returned bitmap is
     * built from whatever the CLAHE step leaves in mat.
     */
    public Bitmap enhanceBitmap(Bitmap bitmap) {
        Bitmap argbCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Mat mat = new Mat();
        Mat hsvMat = new Mat();
        Mat maskMat = new Mat();
        Utils.a(argbCopy, mat); //converting the bitmap to a Mat object
        Imgproc.cvtColor_1(mat.a, hsvMat.a, Imgproc.COLOR_BGR2HSV);
        // Keep only bright, low-saturation pixels
        Scalar lowerBound = new Scalar(new double[]{0.0, 0.0, 120.0});
        Scalar upperBound = new Scalar(new double[]{180.0, 38.0, 255.0});
        Core.a(hsvMat, lowerBound, upperBound, maskMat);

        // Same mask-and-copy step as in detectCorners: mat's pixels are copied into hsvMat only
        // where maskMat is set.
        Core.bitwise_and_0(mat.a, mat.a, hsvMat.a, maskMat.a);
        maskMat.n_release(maskMat.a);

        List<Mat> channels = new LinkedList<>();
        Core.b(hsvMat, channels);
        hsvMat.n_release(hsvMat.a);

        // Equalize the saturation channel
        //CLAHE (Contrast Limited Adaptive Histogram Equalization)

        CLAHE clahe = new CLAHE(Imgproc.createCLAHE_0(1.5, 3.0, 3.0));
        // The CLAHE result is written into mat, replacing the original pixels. It uses clip 1.5 on
        // 3×3 tiles and needs at least two channels.
        CLAHE.apply_0(clahe.a, channels.get(1).a, mat.a);
        //Converting the Mat object to Bitmap
        Bitmap return_bitmap = Bitmap.createBitmap(mat.b(), mat.d(),
                Bitmap.Config.ARGB_8888);
        Utils.b(mat, return_bitmap);
        mat.n_release(mat.a);
        return return_bitmap;
    }

    /**
     * Maps (x1,y1), (x2,y2), (x3,y3), (x4,y4) to the output's top-left, top-right, bottom-left and
     * bottom-right corners, so the points must come in that order. Only values at or past the
     * right or bottom edge are pulled in, to size − 2: with width 1000, x = 1000 becomes 998 while
     * 999 stays.
     */
    public Bitmap cropPerspective(Bitmap bitmap, float x1, float y1, float x2, float y2, float x3, float y3,
                                  float x4, float y4) {

        if (x1 >= bitmap.getWidth()) {
            x1 = bitmap.getWidth() - 2;
        }
        if (x2 >= bitmap.getWidth()) {
            x2 = bitmap.getWidth() - 2;
        }
        if (x3 >= bitmap.getWidth()) {
            x3 = bitmap.getWidth() - 2;
        }
        if (x4 >= bitmap.getWidth()) {
            x4 = bitmap.getWidth() - 2;
        }
        if (y1 >= bitmap.getHeight()) {
            y1 = bitmap.getHeight() - 2;
        }
        if (y2 >= bitmap.getHeight()) {
            y2 = bitmap.getHeight() - 2;
        }
        if (y3 >= bitmap.getHeight()) {
            y3 = bitmap.getHeight() - 2;
        }
        if (y4 >= bitmap.getHeight()) {
            y4 = bitmap.getHeight() - 2;
        }

        // would throw OutOfMemoryError
        try {
            Bitmap argbCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Mat m_image = new Mat();
            Utils.a(argbCopy, m_image);
            // maxWidth takes the shorter of edges p3–p4 and p1–p2, and maxHeight the shorter of
            // p2–p4 and p1–p3. For p1 (0,0), p2 (400,0), p3 (0,600) and p4 (400,610), the widths
            // are 400.1 and 400 and the heights 610 and 600, giving 400 by 600.
            float widthA = (float) Math.sqrt(Math.pow(x4 - x3, 2) + Math.pow(y4 - y3, 2));
            float widthB = (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
            float maxWidth = widthA < widthB ? widthA : widthB;
            //compute the height of the new image, which will be the
            // minimum distance between the bottom-left and top-left
            //y-coordinates or the top-right and bottom-right
            //y-coordinates
            float heightA = (float) Math.sqrt(Math.pow(x2 - x4, 2) + Math.pow(y2 - y4, 2));
            float heightB = (float) Math.sqrt(Math.pow(x1 - x3, 2) + Math.pow(y1 - y3, 2));
            float maxHeight = heightA < heightB ? heightA : heightB;

            //create the new point where the image must be mapped
            Mat resImage = new Mat((int) maxHeight, (int) maxWidth, CvType.CV_8UC4);
            Mat quadResult = new i.a.b.b_2(new d_2(0, 0),
                    new d_2(maxWidth - 1, 0),
                    new d_2(0, maxHeight - 1),
                    new d_2(maxWidth - 1, maxHeight - 1));
            Mat quadSrc = new i.a.b.b_2(new d_2(x1, y1), new d_2(x2, y2), new d_2(x3, y3), new d_2(x4, y4));
            //Get transformation matrix
            Mat transmtx = new Mat(Imgproc.getPerspectiveTransform_1(quadSrc.a, quadResult.a));
            //Apply perspective transformation
            Size size = resImage.e();
            // warpPerspective fills every pixel of the output size by mapping it back through that
            // matrix into the source image.
            Imgproc.warpPerspective_3(m_image.a, resImage.a, transmtx.a, size.width, size.height);
            Bitmap return_bitmap = Bitmap.createBitmap(resImage.b(), resImage.d(),
                    Bitmap.Config.ARGB_8888);
            Utils.b(resImage, return_bitmap);
            m_image.n_release(m_image.a);
            resImage.n_release(resImage.a);
            return return_bitmap;
        } catch (OutOfMemoryError | java.lang.IllegalStateException e) {
            return bitmap;
        }

    }

    /**
     * bucket must be a key present in source, because source.get(bucket) is iterated without a null
     * check; every caller passes a key read from the same map. With vertical true the .b values are
     * compared (vertical sides), with false the .a values (horizontal sides). The result holds the
     * smallest start and largest end along that axis, and an empty list gives {null, null}.
     */
    public final d_2[] getExtremeLinePair(TreeMap<Integer, List<d_2[]>> source, Integer bucket, boolean vertical) {
        List<d_2[]> list = source.get(bucket);
        d_2[] result = new d_2[]{null, null};
        d_2 upmost = null;
        d_2 bottommost = null;
        for (d_2[] pair : list) {
            // The first pair seeds both extremes; later pairs replace them only when they lie
            // further out along the chosen axis.
            if (upmost == null) {
                upmost = pair[0];
            }
            if (bottommost == null) {
                bottommost = pair[1];
            }
            if (vertical) {
                if (upmost.b > pair[0].b) {
                    upmost = pair[0];
                }
                if (bottommost.b < pair[1].b) {
                    bottommost = pair[1];
                }
            } else {
                if (upmost.a > pair[0].a) {
                    upmost = pair[0];
                }
                if (bottommost.a < pair[1].a) {
                    bottommost = pair[1];
                }
            }
        }
        if (upmost != null && bottommost != null) {
            result[0] = upmost;
            result[1] = bottommost;
        }
        return result;
    }

    /**
     * Draws the side stretched by up to 100000 px past each end, so neighbouring sides cross
     * inside the image and give the Harris step corners to find. OpenCV clips the drawing to the
     * image. vertical true moves only .b (a vertical side), false moves only .a (a horizontal side).
     * leftRight picks the sign of the offset.
     */
    public final void drawExtendedLine(Mat mat, d_2[] pair, boolean vertical, boolean leftRight) {
        int longDistance = 100000;
        float theta = Core.fastAtan2_0((float) (pair[0].b - pair[1].b),
                (float) (pair[0].a - pair[1].a));
        d_2 pa = null;
        d_2 pb = null;
        if (vertical) {
            if (leftRight) {
                pa = new d_2(pair[1].a,
                        (int) (pair[1].b + longDistance * Math.sin(theta)));
                pb = new d_2(pair[0].a,
                        (int) (pair[0].b - longDistance * Math.sin(theta)));
            } else {
                pa = new d_2(pair[1].a,
                        (int) (pair[1].b - longDistance * Math.sin(theta)));
                pb = new d_2(pair[0].a,
                        (int) (pair[0].b + longDistance * Math.sin(theta)));
            }
            // line_3 draws from pair[1] to pa with colour values (0,255,0,0) and default
            // thickness; on the one-channel mask only the first value, 0, is drawn.
            Imgproc.line_3(mat.a, pair[1].a, pair[1].b, pa.a, pa.b,
                    0, 255, 0, 0);
        } else {
            if (leftRight) {
                pa = new d_2((int) (pair[1].a + longDistance * Math.cos(theta)),
                        pair[1].b);
                pb = new d_2((int) (pair[0].a - longDistance * Math.cos(theta)),
                        pair[0].b);
            } else {
                pa = new d_2((int) (pair[1].a - longDistance * Math.cos(theta)),
                        pair[1].b);
                pb = new d_2((int) (pair[0].a + longDistance * Math.cos(theta)),
                        pair[0].b);
            }
            Imgproc.line_3(mat.a, pair[1].a, pair[1].b, pa.a, pa.b,
                    0, 255, 0, 0);
        }
        Imgproc.a(mat, pair[0], pb, new Scalar(0.0, 255.0, 0.0));
        Imgproc.a(mat, pair[0], pair[1], new Scalar(0.0, 255.0, 0.0));
    }
}
