/*
 * Shows a multi-page crop screen where each image path from the arguments becomes a page whose
 * four corners the user adjusts in a polygon overlay. Moving forward snapshots the page's corners,
 * preview-to-source scale and rotation as a PendingScan. ScanNotifier adds that snapshot to
 * pendingQueue and notifies its observers. The ScanWorker crops, resizes, filters and saves the
 * queue head, records it in pageResults, removes it and notifies again. On the last page a
 * SaveTask waits for that work, gathers the saved paths in page order and hands them to the
 * activity. Most fields are shared between the UI thread and background threads.
 */
package app.folder.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.analytics.AppUtils;
import app.analytics.ColorFilter;
import app.analytics.PdfUtils;
import app.databinding.ScanBaseBinding;
import app.folder.ui.ScanFragment.Direction;
import app.text.StringHelper;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.ScanActivity;
import talvaria.scanner.pdf.converter.view.drawable.PolygonView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class MultiScanFragment extends Fragment {
    public Button scanButton;
    public Button goBackButton;
    public PolygonView polygonView;
    public ScanActivity scanActivity;
    public ProgressBar progressBar;
    public Button rotateLeftButton;
    public Button rotateRightButton;
    public Button noCropButton;
    public FrameLayout sourceFrame;
    public ImageView sourceImage;
    public TextView pageLabel;
    /**
     * Read from the "selectedMode" argument; when it equals "camera" ignoring case, forward
     * navigation skips the automatic landscape rotation, and it is passed on to the activity with
     * the results.
     */
    public String selectedMode = null;
    /**
     * Index into pageList of the page on screen; NavigationListener changes it on a background
     * thread and reads it again on the UI thread.
     */
    public int currentIndex = 0;
    public TextView backLabel;
    public TextView nextLabel;
    public ScanNotifier scanNotifier;
    public ScanWorker scanWorker;
    public List<String> imagePaths;
    /**
     * The worker only peeks at the head and polls it after finishing, so an item stays in the
     * queue for the whole time it is being processed.
     */
    public BlockingQueue<PendingScan> pendingQueue;
    /**
     * Keyed by page index, so iterating this TreeMap yields pages in page order whatever order
     * they finished in; the worker and SaveTask both lock on this map.
     */
    public TreeMap<Integer, PageData> pageResults;
    /**
     * One PageData per page; the worker writes the saved paths into these same objects, which the
     * UI thread also reads and updates.
     */
    public ArrayList<PageData> pageList;
    /**
     * Chooses which of the two default corner layouts defaultCropPoints uses; each navigation
     * resets it to false.
     */
    public boolean landscape = false;
    /**
     * Rotation in degrees of the page on screen, stored into its PageData when the user moves
     * forward from a rotated preview.
     */
    public Float rotation = 0f;
    public TextView rotateLeftLabel;
    public TextView rotateRightLabel;
    public TextView noCropLabel;
    /**
     * Taken from the activity's last filter; decides which enhancement the worker applies to the
     * filtered copy of each page.
     */
    public ColorFilter filterType;
    public LinearLayout nextContainer;
    public LinearLayout backContainer;
    public LinearLayout rotateLeftContainer;
    public LinearLayout rotateRightContainer;
    public LinearLayout noCropContainer;
    public ScanBaseBinding binding;
    /**
     * Once ResetCropListener sets this, showPage uses default corners instead of running corner
     * detection.
     */
    public AtomicBoolean forceDefaultCrop;
    /**
     * Screen width minus the frame padding, computed in onCreateView; previews are fitted into
     * this width and the frame height.
     */
    public int frameWidth = 0;
    /**
     * Holds the current page's bitmap when it is shown rotated; forward navigation recycles it and
     * clears it.
     */
    public Bitmap rotatedBitmap = null;
    public View rootView; //holds reference to main view

    /**
     * Pending scan holds info to be scanned passed through queue
     */
    public class PendingScan {
        /**
         * Corners in preview pixels keyed 0 to 3; the crop math treats 0 and 1 as the top corners
         * and 0 and 2 as the left corners.
         */
        public Map<Integer, PointF> points;
        /**
         * Source pixels per preview pixel on each axis, used to map the preview corners back onto
         * the full-size image.
         */
        public float rotation, scaleY, scaleX;
        public String path;
        public int index;

        /**
         * Takes scaleY before scaleX, which the single call in enqueueScan follows.
         */
        public PendingScan(int index, String path, Map<Integer, PointF> points, float scaleY, float scaleX, float rotation) {
            this.index = index;
            this.path = path;
            this.points = points;
            this.scaleY = scaleY;
            this.scaleX = scaleX;
            this.rotation = rotation;
        }
    }

    /**
     * Stores the Images data for each page
     */
    public class PageData {
        /**
         * sourcePath is the input image; the two processed paths stay null until the worker has
         * saved the cropped page and its filtered copy.
         */
        public String sourcePath, processedPath, processedThumbPath;
        public float scaleY, scaleX;
        public Map<Integer, PointF> points;
        public float rotation = 0;

        /**
         * Both processed paths start as null, and SaveTask lists only pages whose processedPath
         * has been filled in.
         */
        public PageData(String path, Map<Integer, PointF> points, String processedPath, boolean isPdf, String processedThumbPath, float scaleX, float scaleY, String outputPath) {
            this.sourcePath = path;
            this.points = points;
            this.processedThumbPath = this.processedPath = null;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    /**
     * Observable which announces changes in the scan queue
     */
    public class ScanNotifier extends Observable {

        /**
         * compiles scan data in class and adds into queue after notifying
         *
         * @param page  page information of current image to be scanned and saved
         * @param index Image position
         */
        public void enqueueScan(PageData page, int index) {
            // Copies the page's current rotation and scales into a new snapshot, but passes the
            // points map itself rather than a copy.
            PendingScan scanData = outerFragment().new PendingScan(index, page.sourcePath, page.points, page.scaleY, page.scaleX, page.rotation);
            outerFragment().pendingQueue.add(scanData);
            // Observable.notifyObservers does nothing unless the changed flag is set first, so
            // both notify calls are preceded by setChanged.
            setChanged();
            // Observers run synchronously on the calling thread, so the worker does its cropping
            // and saving on whichever thread enqueued the page.
            notifyObservers();
        }

        /**
         * Called by the worker after removing an item; the notification re-enters update, so
         * remaining items are processed as nested calls on the same thread until the queue is
         * empty.
         */
        public void publishChange() {
            setChanged();
            notifyObservers();
        }

        private MultiScanFragment outerFragment() {
            return MultiScanFragment.this;
        }
    }

    /**
     * Worker class which observes and modifies the scanQueue for scanning and saving the pages data
     */
    public class ScanWorker implements Observer {
        /**
         * Crops, filters and saves the page at the head of the queue, then announces the change.
         *
         * @param o   the observable object.
         * @param arg an argument passed to the {@code notifyObservers}
         *            method.
         */
        @Override
        public synchronized void update(Observable o, Object arg) {
            // An empty queue ends the chain of nested update calls started by publishChange.
            if (pendingQueue.isEmpty()) return;
            // peek rather than poll keeps the item visible to SaveTask's isEmpty check until it
            // has been saved.
            PendingScan data = pendingQueue.peek();
            if (data != null) {

                // Loads the full-size source; if it cannot be loaded, the item is still removed
                // below without producing a result.
                Bitmap src = loadBitmap(data.path);

                if (src != null) {

                    //Adjust the orientation
                    if (data.rotation != 0) {
                        // Rotates the source by the rotation stored for the page so the corners,
                        // taken on the rotated preview, line up with it.
                        Matrix matrix = new Matrix();
                        matrix.postRotate(data.rotation);
                        src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                    }

                    Map<Integer, PointF> corners = new HashMap<>();
                    // Large sources are saved as JPEG and others as PNG; a 3000 pixel wide source
                    // shown 1000 wide gives a scale of 3, and both scales must exceed 2.
                    boolean saveJpeg = data.scaleY > 2f && data.scaleX > 2f;
                    float rx = data.scaleX;
                    float ry = data.scaleY;
                    // Maps each preview corner to source pixels, so (100, 200) with both scales 3
                    // becomes (300, 600).
                    for (Map.Entry<Integer, PointF> entry : data.points.entrySet()) {
                        PointF pointF = entry.getValue();
                        PointF newPoint = new PointF();
                        newPoint.x = pointF.x * rx;
                        newPoint.y = pointF.y * ry;
                        corners.put(entry.getKey(), newPoint);
                    }
                    Bitmap out = null;
                    float paddingH, paddingW, halfCircleW, halfCircleH;
                    try {
                        // The handle diameter in pixels, taken from the dimension resource.
                        int circleWidth = (int) getResources().getDimension(R.dimen.polygonViewCircleWidth);
                        // Offsets in source pixels taken from the frame padding and handle size.
                        // With framePadding 40, circle width 50 and both scales 3, paddingH and
                        // paddingW are 30 and halfCircleW and halfCircleH are 75.
                        paddingH = ry * (getResources().getDimension(R.dimen.framePadding)) / 4;
                        paddingW = rx * (getResources().getDimension(R.dimen.framePadding)) / 4;
                        halfCircleW = rx * circleWidth / 2;
                        halfCircleH = ry * circleWidth / 2;
                        // Without all four corners the page is kept uncropped
                        if (corners.get(0) == null ||
                                corners.get(1) == null ||
                                corners.get(2) == null ||
                                corners.get(3) == null
                        ) {
                            out = src;
                        } else {
                            // Shifts each mapped handle position toward the page edge; with the
                            // worked values above, x0 gains 45 and x1 gains 90, while y0 gains 45
                            // and y2 gains 120.
                            float x0 = corners.get(0).x + halfCircleW * 0.4F + paddingW / 2.0F;
                            float x1 = corners.get(1).x + halfCircleW * 1.4F - paddingW / 2.0F;
                            float x2 = corners.get(2).x + halfCircleW * 0.4F + paddingW / 2.0F;
                            float x3 = corners.get(3).x + halfCircleW * 1.4F - paddingW / 2.0F;
                            float y0 = corners.get(0).y + 0.4F * halfCircleH + paddingH / 2.0F;
                            float y1 = corners.get(1).y + 0.4F * halfCircleH + paddingH / 2.0F;
                            float y2 = corners.get(2).y + halfCircleH * 1.8F - paddingH / 2.0F;
                            float y3 = corners.get(3).y + halfCircleH * 1.8F - paddingH / 2.0F;
                            // a negative left edge moves both left corners to 0
                            float left = 0.0F;
                            // The left x passed to the crop comes from x0 only when neither left
                            // corner is negative.
                            if (!(x0 < 0.0F) && !(x2 < 0.0F)) {
                                left = x0;
                            } else {
                                x2 = 0.0F;
                            }
                            Log.d("", "POints(" + left + "," + y0 + ")(" + x1 + "," + y1 + ")(" + x2 + ","
                                    + y2 + ")(" + x3 + "," + y3 + ")");
                            // The corners go to cropPerspective in the order top-left, top-right,
                            // bottom-left, bottom-right.
                            out = scanActivity.cropPerspective(src, left, y0, x1, y1, x2, y2, x3, y3);
                            Log.e(MultiScanFragment.class.getName(), "Bitmap After scanning " + out.getByteCount() / 1024 + " kb");
                        }
                    } catch (IllegalStateException e) {
                        // getResources throws IllegalStateException when the fragment is no longer
                        // attached, so the page is then kept uncropped.
                        out = src;
                    }
                    if (out != null && scanActivity != null) {

                        // Counts whole 10 MiB blocks; for example 25 MiB gives 2 blocks and a
                        // ratio of about 1.33, while 80 MiB gives 8 blocks, 5.33, capped at 5, and
                        // anything under 10 MiB is not resized.
                        int tenMbBlocks = (out.getByteCount() / 10485760);
                        if (tenMbBlocks >= 1) {
                            float ratio = (tenMbBlocks * 2f) / (float) 3;
                            if (ratio > 5.0F) {
                                ratio = 5.0F;
                            }
                            out = scanActivity.resizeBitmap(ratio, out);
                        }
                        // The filter is applied to a copy, so the plain crop and the filtered copy
                        // are both saved as separate files.
                        if (scanActivity != null) {
                            //variable for the thumb bitmap
                            Bitmap thumb = Bitmap.createBitmap(out);

                            //image filter here
                            switch (filterType) {
                                case BW:
                                    thumb = scanActivity.enhanceBitmap(thumb);
                                    break;
                                case MAGIC_WHITE:
                                    Bitmap sharp = scanActivity.sharpenBitmap(thumb);
                                    thumb = scanActivity.adjustContrast(sharp);
                                    break;
                                case MAGIC_COLOR:
                                    thumb = scanActivity.sharpenBitmap(thumb);
                                    break;
                                case GRAY:
                                    thumb = scanActivity.binarizeBitmap(thumb);
                                    break;
                                default:
                                    break;

                            }

                            // Two separate temporary paths are created, both using the extension
                            // chosen by saveJpeg.
                            String outputPath = saveJpeg ? PdfUtils.createTempImagePath("jpg", scanActivity) : PdfUtils.createTempImagePath("png", scanActivity);
                            String thumbPath = saveJpeg ? PdfUtils.createTempImagePath("jpg", scanActivity) : PdfUtils.createTempImagePath("png", scanActivity);
                            // save the page and its filtered copy
                            if (saveJpeg) {
                                PdfUtils.saveAsJpeg(out, outputPath);
                                PdfUtils.saveAsJpeg(thumb, thumbPath);
                            } else {
                                PdfUtils.saveAsPng(out, outputPath);
                                PdfUtils.saveAsPng(thumb, thumbPath);
                            }
                            // Writes the saved paths into the shared PageData that the UI also
                            // holds, then publishes it under the map lock that SaveTask reads
                            // under.
                            PageData page = pageList.get(data.index);
                            page.processedPath = outputPath;
                            page.processedThumbPath = thumbPath;
                            synchronized (pageResults) {
                                pageResults.put(data.index, page);
                            }
                            thumb.recycle();
                        }
                        src.recycle();
                        out.recycle();
                        src.recycle();
                    }
                }
            }
            // The head is removed only now, after saving or after a failed load, so a page that
            // could not be loaded simply drops out with no result.
            pendingQueue.poll();
            // Triggers the next nested update for any remaining item.
            scanNotifier.publishChange();
        }
    }

    /**
     * Waits for the pending scans and hands the saved pages to the activity.
     */
    public class SaveTask extends AsyncTask<Void, Void, ArrayList<Uri>[]> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Any RuntimeException while showing the progress bar is ignored so the save still
            // runs.
            try {
                progressBar.setVisibility(View.VISIBLE);
            } catch (RuntimeException e) {

            }
        }

        /**
         * Waits until the queue is drained and collects the saved page uris.
         *
         * @param params unused
         * @return the uris of the saved pages and of their filtered copies
         */
        @Override
        public ArrayList<Uri>[] doInBackground(Void[] params) {
            // Polls every 500 ms while the queue still holds work and pageResults lacks an entry
            // for every image path; the loop stops as soon as either of these is no longer true.
            while (!pendingQueue.isEmpty() && pageResults.size() != imagePaths.size()) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {
                }
            }
            int saved = 0;
            // Index 0 holds the plain crops and index 1 the filtered copies.
            ArrayList<Uri>[] uris = new ArrayList[2];
            ArrayList<Uri> tempList = new ArrayList<>();
            ArrayList<Uri> tempListThumb = new ArrayList<>();
            synchronized (pageResults) {
                // Values come out in ascending page index because pageResults is a TreeMap.
                for (PageData page : pageResults.values()) {
                    if (page.processedPath != null) {
                        tempList.add(Uri.parse(page.processedPath));
                        // A page without a filtered path still appears in the first list, so the
                        // two lists can differ in length.
                        if (page.processedThumbPath == null) continue;
                        tempListThumb.add(Uri.parse(page.processedThumbPath));
                        saved++;
                    } else {
                        // Pages whose processedPath is still null are only logged and left out of
                        // both lists.
                        Log.e(PageData.class.getName(), "Null + " + saved);
                    }
                }
            }

            uris[0] = tempList;
            uris[1] = tempListThumb;
            return uris;
        }

        /**
         * Hides the controls and passes the saved pages to the activity.
         *
         * @param uris
         */
        @Override
        public void onPostExecute(ArrayList<Uri>[] uris) {
            // Runs on the UI thread; it hides the controls and passes the first saved page
            // separately along with both lists.
            super.onPostExecute(uris);
            progressBar.setVisibility(View.GONE);
            setButtonsVisibility(View.GONE);
            ArrayList<Uri> pageUris = uris[0];
            ArrayList<Uri> thumbUris = uris[1];
            scanActivity.showScanResult(pageUris.get(0), selectedMode, pageUris, thumbUris, filterType);
        }
    }

    /**
     * Force the fragment to manually set the crop rect
     */
    public class ResetCropListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The overlay is hidden while its points are replaced and then shown again.
            polygonView.setVisibility(View.GONE);
            // Uses the preview bitmap on screen, so the default corners are in preview pixels like
            // the ones they replace.
            Bitmap tempBitmap = ((BitmapDrawable) sourceImage.getDrawable()).getBitmap();
            Map<Integer, PointF> pointFMap = defaultCropPoints(tempBitmap);
            polygonView.setPoints(pointFMap);
            polygonView.setVisibility(View.VISIBLE);
            // Setting the flag makes showPage skip corner detection for the pages shown after this
            // one.
            forceDefaultCrop.set(true);
        }
    }

    /**
     * Next and back button click listener,
     * does its work on a background thread
     */
    public class NavigationListener implements View.OnClickListener {
        /**
         * backward is true for the three back controls and false for the three next controls.
         */
        public NavigationListener(boolean backward) {
            this.backward = backward;
        }

        public boolean backward;

        /**
         * when either of the buttons is clicked..
         * performs the corresponding action
         * adds to the queue the pending scan data
         *
         * @param v Either back or next
         */
        @Override
        public void onClick(View v) {
            // The progress bar is shown on the UI thread before the page work moves to a
            // background thread.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // Resets the default-corner layout to the non-landscape form for the next
                    // page.
                    landscape = false;
                    PageData page = pageList.get(currentIndex);
                    // Only forward moves store the rotation, so the worker rotates the source the
                    // same way; going back leaves the page's stored rotation as it was.
                    if (outerFragment().rotatedBitmap != null && !backward) {
                        outerFragment().rotatedBitmap.recycle();
                        rotatedBitmap = null;
                        page.rotation = rotation;
                    }
                    // Saves the current corners in both directions, so returning to a page
                    // restores them instead of the detected ones.
                    page.points = polygonView.getPoints();
                    // Back from the first page leaves the screen through the activity's back
                    // handling.
                    if (currentIndex == 0 && backward && outerFragment().scanActivity != null) {
                        outerFragment().scanActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                if (scanActivity != null) {
                                    scanActivity.onBackPressed();
                                }
                            }
                        });
                        return;
                    }
                    // On the last page the enqueue runs on this thread, so the worker processes
                    // the queue here before SaveTask starts.
                    if (currentIndex == outerFragment().pageList.size() - 1 && !backward) {
                        outerFragment().scanNotifier.enqueueScan(page, outerFragment().currentIndex);
                        new SaveTask().execute();
                        return;
                    }

                    // Other forward moves enqueue on a new thread, letting the UI continue while
                    // the worker runs; since update is synchronized, these chains run one at a
                    // time.
                    if (!backward) {
                        // The index is captured before it changes below, so the snapshot refers to
                        // the page being left.
                        int finalIndex = outerFragment().currentIndex;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                outerFragment().scanNotifier.enqueueScan(page, finalIndex);
                            }
                        }).start();
                    }

                    if (!backward) {
                        outerFragment().currentIndex++;
                    } else {
                        outerFragment().currentIndex--;
                    }

                    // Loading and showing the new page touches views, so it runs on the UI thread.
                    if (outerFragment().scanActivity != null) {
                        outerFragment().scanActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap image = loadBitmap(pageList.get(currentIndex).sourcePath);
                                // A page that was rotated earlier is shown rotated again and kept
                                // in rotatedBitmap, so the next forward move stores the same
                                // rotation.
                                rotation = 0F;
                                if (pageList.get(currentIndex).rotation != 0) {
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(pageList.get(currentIndex).rotation);
                                    image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
                                    rotation = pageList.get(currentIndex).rotation;
                                    rotatedBitmap = image;
                                }
                                pageLabel.setText(StringHelper.newBuilderWith("Page ")
                                        .append(currentIndex + 1).append(" of ")
                                        .append(pageList.size()).toString());
                                // Only for forward moves onto unrotated pages outside camera mode:
                                // when rotateIfLandscape returns a different bitmap, the page is
                                // treated as turned 90 degrees.
                                if (image != null && !"camera".equalsIgnoreCase(selectedMode)) {
                                    if (!backward && pageList.get(currentIndex).rotation == 0) {
                                        Bitmap fixed = PdfUtils.rotateIfLandscape(image);
                                        if (!image.equals(fixed)) {
                                            rotation = 90F;
                                            // Two separate copies are made, one kept as
                                            // rotatedBitmap and one shown, so recycling
                                            // rotatedBitmap later leaves the shown image
                                            // untouched.
                                            rotatedBitmap = Bitmap.createBitmap(fixed);
                                            image = Bitmap.createBitmap(fixed);
                                            if (image != fixed) fixed.recycle();
                                        }
                                    }
                                }
                                // showPage sets the page's scale factors and places detected or
                                // default corners.
                                showPage(image, pageList.get(currentIndex));

                                if (pageList.get(currentIndex) != null) {
                                    // Corners the user left on this page earlier replace the ones
                                    // showPage placed; the back and next labels change only in
                                    // this branch.
                                    if (pageList.get(currentIndex).points != null) {
                                        polygonView.setPoints(pageList.get(currentIndex).points);
                                        polygonView.invalidate();
                                        // The first page labels back as leaving the screen, and
                                        // the last page labels next as finishing.
                                        if (currentIndex == 0 && scanActivity != null) {
                                            backLabel.setText(scanActivity.getString(R.string.back));
                                        } else if (scanActivity != null) {
                                            backLabel.setText(scanActivity.getString(R.string.prev_doc));
                                        }

                                        if (currentIndex == pageList.size() - 1 && scanActivity != null) {
                                            nextLabel.setText(scanActivity.getString(R.string.next));
                                        } else if (scanActivity != null) {
                                            nextLabel.setText(scanActivity.getString(R.string.next_doc));
                                        }
                                    }
                                }
                                // Hidden last, after the new page and its labels are in place.
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            });
        }

        final MultiScanFragment outerFragment() {
            return MultiScanFragment.this;
        }
    }

    /**
     * OnClick listener which rotates the bitmap accordingly.
     */
    public class RotateListener implements View.OnClickListener {
        public RotateListener(Direction direction) {
            this.direction = direction;
        }

        public Direction direction;

        @Override
        public void onClick(View v) {
            // Clicks before the view exists do nothing.
            if (rootView == null) return; //Check if root view is in existence
            final Direction rotationDirection = direction;

            /* show progress loader*/
            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();
            // The rotation itself runs in RotateBitmapTask on the AsyncTask executor.
            AsyncTask.execute(new RotateBitmapTask(outerFragment(), rotationDirection));
        }

        final MultiScanFragment outerFragment() {
            return MultiScanFragment.this;
        }
    }

    /**
     * Scales the page bitmap into the source frame, shows it and places the crop corners.
     *
     * @param mySrc    bitmap of the page, may be null
     * @param pageData page whose scale factors are updated
     */
    public final void showPage(Bitmap mySrc, PageData pageData) {
        // The overlay stays hidden if no bitmap is given, and is shown again only after new
        // corners are set.
        polygonView.setVisibility(View.GONE);
        if (mySrc == null) return;
        int originalKb = mySrc.getByteCount() / 1024;
        Log.e(MultiScanFragment.class.getName(), "Bitmap original " + originalKb);
        Matrix matrix = new Matrix();
        Log.e(MultiScanFragment.class.getName(), StringHelper.newBuilderWith("Bitmap size ").append(mySrc.getWidth())
                .append("*").append(mySrc.getHeight()).append(" Source Frame ")
                .append(frameWidth).append("*").append(sourceFrame.getHeight()).toString());
        // CENTER keeps the aspect ratio; a 3000x4000 page in a 1000x1500 frame scales by 1/3 to
        // 1000x1333, giving scales of 3 and about 3.
        matrix.setRectToRect(
                new RectF(0, 0, mySrc.getWidth(), mySrc.getHeight()),
                new RectF(0, 0, frameWidth, sourceFrame.getHeight()),
                Matrix.ScaleToFit.CENTER);
        Bitmap original = mySrc;
        mySrc = Bitmap.createBitmap(mySrc, 0, 0, mySrc.getWidth(), mySrc.getHeight(), matrix, true);
        // The scale factors are source size over preview size, which the worker multiplies the
        // corners by.
        pageData.scaleY = (float) original.getHeight() / (float) mySrc.getHeight();
        pageData.scaleX = (float) original.getWidth() / (float) mySrc.getWidth();
        int byteCount = mySrc.getByteCount() / 1024;
        Log.e(MultiScanFragment.class.getName(), "Bitmap scaled " + byteCount);
        sourceImage.setImageBitmap(mySrc);
        int bitmapWidth = mySrc.getWidth();
        int bitmapHeight = mySrc.getHeight();

        // The overlay is sized to the preview and centered, so its coordinates are preview pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmapWidth, bitmapHeight, Gravity.CENTER);
        polygonView.setLayoutParams(layoutParams);
        Map<Integer, PointF> pointFMap;
        if (forceDefaultCrop.get()) {
            pointFMap = defaultCropPoints(mySrc);
        } else {
            // The first four values are used as x coordinates and the last four as y coordinates,
            // paired by position into the four corner points.
            float[] rawPoints = scanActivity.detectCorners(mySrc);
            int circleDiameter = (int) getResources().getDimension(R.dimen.polygonViewCircleWidth);
            // x values are clamped against the preview bitmap width, so no handle starts closer
            // than one circle to the right edge.
            float pl = rawPoints[0] >= mySrc.getWidth() - circleDiameter ? mySrc.getWidth() - circleDiameter : rawPoints[0];
            float pl1 = rawPoints[1] >= mySrc.getWidth() - circleDiameter ? mySrc.getWidth() - circleDiameter : rawPoints[1];
            float pl2 = rawPoints[2] >= mySrc.getWidth() - circleDiameter ? mySrc.getWidth() - circleDiameter : rawPoints[2];
            float pl3 = rawPoints[3] >= mySrc.getWidth() - circleDiameter ? mySrc.getWidth() - circleDiameter : rawPoints[3];

            // A top edge narrower than two handles is treated as a failed detection. The left
            // corners are set to one circle in, and the right corners go to near the right edge.
            // With circle 50 and a preview 1000 wide, pl 400 and pl1 420 become 50 and 900. Otherwise
            // the right corners move in by one circle.
            if (pl1 - pl < circleDiameter * 2) {
                // The left corners copy the top-left x and the right corners copy the top-right x
                // afterwards, making both sides vertical.
                if (pl1 > circleDiameter * 2) {
                    pl = circleDiameter;
                    pl1 = pl1 < mySrc.getWidth() - 100 ? mySrc.getWidth() - circleDiameter * 2 : pl1;
                } else {
                    pl = circleDiameter;
                    pl1 = mySrc.getWidth() - circleDiameter;
                }
                pl2 = pl;
                pl3 = pl1;
            } else {
                pl1 -= circleDiameter;
                pl3 -= circleDiameter;
            }

            // y values are clamped against the preview height in the same way as the x values.
            float pt = rawPoints[4] >= mySrc.getHeight() - circleDiameter ? mySrc.getHeight() - circleDiameter : rawPoints[4];
            float pt1 = rawPoints[5] >= mySrc.getHeight() - circleDiameter ? mySrc.getHeight() - circleDiameter : rawPoints[5];
            float pt2 = rawPoints[6] >= mySrc.getHeight() - circleDiameter ? mySrc.getHeight() - circleDiameter : rawPoints[6];
            float pt3 = rawPoints[7] >= mySrc.getHeight() - circleDiameter ? mySrc.getHeight() - circleDiameter : rawPoints[7];

            // Applies the same test to the gap between pt1 and pt2; with circle 50 and a preview
            // 1200 high, pt1 500 and pt2 520 become a top of 50 and a bottom of 1100, and
            // otherwise the bottom corners move up by one circle.
            if (pt2 - pt1 < circleDiameter * 2) {
                if (pt2 > circleDiameter * 2) {
                    pt = circleDiameter;
                    pt2 = pt2 < mySrc.getHeight() - (circleDiameter * 2) ? mySrc.getHeight() - (circleDiameter * 2) : pt2;
                } else {
                    pt = circleDiameter;
                    pt2 = mySrc.getHeight() - circleDiameter;
                }
                pt1 = pt;
                pt3 = pt2;
            } else {
                pt2 -= circleDiameter;
                pt3 -= circleDiameter;
            }
            ArrayList<PointF> pointFList = new ArrayList<PointF>();
            pointFList.add(new PointF(pl, pt));
            pointFList.add(new PointF(pl1, pt1));
            pointFList.add(new PointF(pl2, pt2));
            pointFList.add(new PointF(pl3, pt3));
            // Converts the four points into a map keyed by corner.
            pointFMap = polygonView.mapPointsToCorners(pointFList);

            // Falls back to the default corners when the mapped set does not pass hasFourPoints.
            if (!polygonView.hasFourPoints(pointFMap)) {
                pointFMap = defaultCropPoints(mySrc);
            }
        }
        polygonView.setPoints(pointFMap);
        polygonView.setVisibility(View.VISIBLE);
        // The overlay also gets the preview bitmap used for its zoom previews.
        polygonView.setScaledBitmap(mySrc);

        // Hand the zoom previews and their layouts to the polygon view
        polygonView.setZoomImageLeft(binding.leftPreviewView);
        // These views come from the data binding, so binding must already be set by onCreateView.
        polygonView.setZoomLayoutLeft(binding.leftPreviewLayout);
        polygonView.setZoomImageRight(binding.rightPreviewView);
        polygonView.setZoomLayoutRight(binding.rightPreviewLayout);
        // Hand the crosshair views to the polygon view
        polygonView.setCrossRight(binding.crossRight);
        polygonView.setCrossLeft(binding.crossLeft);
    }

    /**
     * Keeps a reference to the hosting ScanActivity.
     *
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        // The host must be a ScanActivity; almost every step here calls scanActivity, so any other
        // host is rejected with a ClassCastException.
        super.onAttach(activity);
        if (activity instanceof ScanActivity) {
            scanActivity = (ScanActivity) activity;
        } else {
            throw new ClassCastException("Activity must implement IScanner");
        }
    }

    /**
     * Inflates the layout and wires up the page controls.
     *
     * @param inflater           the inflater
     * @param container          the container
     * @param savedInstanceState the saved instance state
     * @return the root view of the fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.multiple_files_scan, container, false);
        rootView = binding.getRoot();
        scanButton = rootView.findViewById(R.id.scanButton);
        // Each action is wired to its button, label and container, so any of the three controls
        // triggers the same listener type.
        scanButton.setOnClickListener(new NavigationListener(false));
        nextLabel = rootView.findViewById(R.id.tv_next);
        nextLabel.setOnClickListener(new NavigationListener(false));
        nextContainer = rootView.findViewById(R.id.ll_next);
        nextContainer.setOnClickListener(new NavigationListener(false));
        goBackButton = rootView.findViewById(R.id.goback);
        goBackButton.setOnClickListener(new NavigationListener(true));
        backLabel = rootView.findViewById(R.id.tv_back);
        backLabel.setOnClickListener(new NavigationListener(true));
        backContainer = rootView.findViewById(R.id.ll_back);
        backContainer.setOnClickListener(new NavigationListener(true));
        rotateLeftButton = rootView.findViewById(R.id.rotateLeft);
        rotateLeftButton.setOnClickListener(new RotateListener(Direction.LEFT));
        rotateLeftLabel = rootView.findViewById(R.id.tv_left);
        rotateLeftLabel.setOnClickListener(new RotateListener(Direction.LEFT));
        rotateLeftContainer = rootView.findViewById(R.id.ll_rotate_left);
        rotateLeftContainer.setOnClickListener(new RotateListener(Direction.LEFT));
        rotateRightButton = rootView.findViewById(R.id.rightRotate);

        rotateRightButton.setOnClickListener(new RotateListener(Direction.RIGHT));

        rotateRightLabel = rootView.findViewById(R.id.tv_right);
        rotateRightLabel.setOnClickListener(new RotateListener(Direction.RIGHT));

        rotateRightContainer = rootView.findViewById(R.id.ll_rotate_left_right);
        rotateRightContainer.setOnClickListener(new RotateListener(Direction.RIGHT));


        // Expects "selectedMode" and "imagesList" in the fragment arguments.
        selectedMode = getArguments().getString("selectedMode");
        sourceFrame = rootView.findViewById(R.id.sourceFrame);
        progressBar = sourceFrame.findViewById(R.id.please_wait);
        pageLabel = rootView.findViewById(R.id.tv_page);
        noCropButton = rootView.findViewById(R.id.nocrop);
        noCropButton.setOnClickListener(new ResetCropListener());
        noCropLabel = rootView.findViewById(R.id.tv_no_crop);
        noCropLabel.setOnClickListener(new ResetCropListener());
        noCropContainer = rootView.findViewById(R.id.ll_nocrop);
        noCropContainer.setOnClickListener(new ResetCropListener());
        DisplayMetrics metrics = new DisplayMetrics();
        scanActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Fixes the preview width once, from the display width minus the frame padding.
        frameWidth = metrics.widthPixels - (int) getResources().getDimension(R.dimen.framePadding);
        // Arrays.asList gives a fixed-size list; SaveTask compares its size with pageResults to
        // decide when all pages are done.
        imagePaths = Arrays.asList(getArguments().getStringArray("imagesList"));
        pageList = new ArrayList<>();

        // Corner detection is on until a no-crop control is pressed.
        forceDefaultCrop = new AtomicBoolean(false);

        filterType = scanActivity.getLastFilter();
        // Posting defers page setup to the UI thread's queue instead of running it in
        // onCreateView, before sourceFrame has been laid out.
        sourceFrame.post(new PageSetupTask(this));
        return rootView;
    }

    public void setButtonsVisibility(int visibility) {
        // Toggles the five control containers together.
        noCropContainer.setVisibility(visibility);
        rotateRightContainer.setVisibility(visibility);
        rotateLeftContainer.setVisibility(visibility);
        backContainer.setVisibility(visibility);
        nextContainer.setVisibility(visibility);
    }

    public final Bitmap loadBitmap(String path) {
        // Returns null when the activity is gone; decoding is done by AppUtils.loadBitmap.
        Uri sharedUri = Uri.parse(path);
        if (sharedUri != null && scanActivity != null) {
            return AppUtils.loadBitmap(sharedUri.toString(), scanActivity);
        }
        return null;
    }

    /**
     * With circle 40 and frame padding 40, padding is 10; on a w by h preview, portrait gives
     * (-20, -10), (w-20, -10), (-20, h-30) and (w-20, h-30), while landscape swaps which offset
     * applies to each axis.
     */
    public final Map<Integer, PointF> defaultCropPoints(Bitmap src) {
        Map<Integer, PointF> pointFMap = new HashMap<>();
        int circleDiameter = (int) getResources().getDimension(R.dimen.polygonViewCircleWidth);
        int padding = ((int) getResources().getDimension(R.dimen.framePadding)) / 4;
        if (landscape) {
            pointFMap.put(0, new PointF(-padding, -(circleDiameter / 4) - padding));
            pointFMap.put(1, new PointF(src.getWidth() - circleDiameter + padding, -(circleDiameter / 4) - padding));
            pointFMap.put(2, new PointF(-padding, src.getHeight() - ((circleDiameter * 3) / 4) + padding));
            pointFMap.put(3, new PointF(src.getWidth() - circleDiameter + padding, src.getHeight() - ((circleDiameter * 3) / 4) + padding));
        } else {
            pointFMap.put(0, new PointF(-(circleDiameter / 4) - padding, -padding));
            pointFMap.put(1, new PointF(src.getWidth() - ((circleDiameter * 3) / 4) + padding, -padding));
            pointFMap.put(2, new PointF(-(circleDiameter / 4) - padding, src.getHeight() - circleDiameter + padding));
            pointFMap.put(3, new PointF(src.getWidth() - ((circleDiameter * 3) / 4) + padding, src.getHeight() - circleDiameter + padding));
        }

        return pointFMap;
    }

}
