/*
 * Shows an image with four draggable corner handles, lets the user rotate the image or reset the
 * handles, and then crops the chosen quadrilateral into a saved image. onCreateView wires the
 * controls, computes frameWidth and posts a BitmapLoader on sourceFrame. setupPolygon fits a
 * bitmap into the frame, records the original-to-scaled ratios and places handles from detected
 * corners. Rotation runs off the UI thread and calls setupPolygon again on the UI thread. ScanTask
 * uses the same ratios to map handle points back to full-resolution pixels before cropping, saving
 * and passing the result to the activity. onAttach must supply a ScanActivity first, because
 * nearly every later step calls scanActivity.
 */
package app.folder.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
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
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.analytics.AppUtils;
import app.analytics.PdfUtils;
import app.databinding.CropBaseBinding;
import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.ScanActivity;
import talvaria.scanner.pdf.converter.view.drawable.PolygonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A fragment for managing scanning of images, turning them into scanned sheets.
 */
public class ScanFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;
    public PolygonView polygonView;
    public CropBaseBinding binding;
    public ImageView sourceImageView;
    public FrameLayout sourceFrame;
    /**
     * Toggled by each successful rotation; defaultPoints reads it to choose which axis gets the
     * quarter-circle handle offset.
     */
    public boolean isFlipped = false;
    public View rootView;
    /**
     * The frame-fitted copy that is shown on screen; all polygon handle coordinates are in this
     * bitmap's pixel space.
     */
    public Bitmap scaledBitmap;
    /**
     * The full-resolution image that rotation replaces and ScanTask crops.
     */
    public Bitmap originalBitmap;
    public TextView rightLabel;
    public TextView leftLabel;
    public Button scanButton;
    public TextView backLabel;
    public TextView nextLabel;
    public Button goBackButton;
    public Button rotateRightButton;
    public Button rotateLeftButton;
    public LinearLayout rotateRightLayout;
    public TextView noCropLabel;
    public Button noCropButton;
    public LinearLayout rotateLeftLayout;
    public LinearLayout noCropLayout;
    public LinearLayout backLayout;
    public LinearLayout nextLayout;
    public ScanActivity scanActivity;
    /**
     * Read from the "selectedMode" argument and only passed on to showScanResult.
     */
    public String selectedMode = null;
    /**
     * Target width for fitting: screen width minus framePadding, e.g. 1080 - 48 = 1032 px.
     */
    public int frameWidth = 0;

    /**
     * Original size divided by scaled size, so multiplying a handle coordinate by it gives a
     * full-resolution pixel; a 4000 px wide photo fitted to 1032 px gives ratioW of about 3.88.
     */
    public float ratioH = 1;
    public float ratioW = 1;

    public static void setupPolygon(ScanFragment scanFragment, Bitmap newBitmap) {
        // The polygon is hidden while it is rebuilt; if newBitmap is null, as after a failed
        // rotation, it stays hidden.
        scanFragment.polygonView.setVisibility(View.GONE);
        if (newBitmap != null) {
            android.util.Log.e(ScanFragment.class.getName(),"Original Bitmap "+(newBitmap.getByteCount() / 1024)+" kb");
            int new_x = scanFragment.frameWidth;
            int new_y = scanFragment.sourceFrame.getHeight();
            RectF src = new RectF(0, 0, newBitmap.getWidth(), newBitmap.getHeight());
            RectF dst = new RectF(0, 0, new_x, new_y);
            Matrix matrix = new Matrix();
            // CENTER keeps the aspect ratio, so the scale is the smaller of the two fits:
            // 4000x3000 into 1032x1500 gives min(0.258, 0.5) = 0.258 and a 1032x774 result.
            matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
            final int width = newBitmap.getWidth();
            final int height = newBitmap.getHeight();
            scanFragment.scaledBitmap = Bitmap.createBitmap(newBitmap, 0, 0, width, height, matrix, true);
            android.util.Log.e(ScanFragment.class.getName(),"Scaled Bitmap "+(newBitmap.getByteCount() / 1024)+" kb");
            // The ratios must be taken after scaling, e.g. 3000 / 774 ≈ 3.88, because ScanTask
            // multiplies view points by them.
            scanFragment.ratioH =  (float) newBitmap.getHeight()/ (float) scanFragment.scaledBitmap.getHeight();
            scanFragment.ratioW =  (float) newBitmap.getWidth()/ (float) scanFragment.scaledBitmap.getWidth();
            scanFragment.sourceImageView.setImageBitmap(scanFragment.scaledBitmap);
            // Corners are detected on the scaled bitmap so the returned points are already in
            // handle space.
            Map<Integer, PointF> pointFMap = scanFragment.getEdgePoints(scanFragment.scaledBitmap);
            scanFragment.polygonView.setPoints(pointFMap);
            scanFragment.polygonView.setVisibility(View.VISIBLE);
            // The polygon view is sized to the scaled bitmap and centred in the frame, so its
            // coordinate space matches the scaled bitmap's pixels.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    scanFragment.scaledBitmap.getWidth(), scanFragment.scaledBitmap.getHeight());
            layoutParams.gravity = Gravity.CENTER;
            scanFragment.polygonView.setLayoutParams(layoutParams);
            // The polygon view also gets the scaled bitmap, the zoom preview views, the close
            // icons and both ratios.
            scanFragment.polygonView.setScaledBitmap(scanFragment.scaledBitmap);
            scanFragment.polygonView.setZoomImageLeft(scanFragment.binding.previewLeftIcon);
            scanFragment.polygonView.setZoomLayoutLeft(scanFragment.binding.previewLeftLayout);
            scanFragment.polygonView.setZoomImageRight(scanFragment.binding.previewRightIcon);
            scanFragment.polygonView.setZoomLayoutRight(scanFragment.binding.previewRightLayout);
            scanFragment.polygonView.setCrossRight(scanFragment.binding.crossRight);
            scanFragment.polygonView.setCrossLeft(scanFragment.binding.crossLeft);
            scanFragment.polygonView.setRatioH(scanFragment.ratioH);
            scanFragment.polygonView.setRatioW(scanFragment.ratioW);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host that is not a ScanActivity fails here with ClassCastException rather than later
        // when scanActivity is used.
        if (activity instanceof ScanActivity) {
            scanActivity = (ScanActivity) activity;
        } else {
            throw new ClassCastException("Activity must implement IScanner");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.scan_fragment_layout,
                container, false);
        rootView = binding.getRoot();
        sourceImageView = rootView.findViewById(R.id.sourceImageView);
        scanButton = rootView.findViewById(R.id.scanButton);
        // Each action is wired to its button, its label and its surrounding layout, each with its
        // own listener instance, so a tap on any of the three does the same thing.
        scanButton.setOnClickListener(new ScanClickListener());
        nextLayout = rootView.findViewById(R.id.ll_next);
        nextLayout.setOnClickListener(new ScanClickListener());
        nextLabel = rootView.findViewById(R.id.tv_next);
        nextLabel.setOnClickListener(new ScanClickListener());
        goBackButton = rootView.findViewById(R.id.goback);
        goBackButton.setOnClickListener(new GoBackClickListener());
        backLabel  = rootView.findViewById(R.id.tv_back);
        backLabel.setOnClickListener(new GoBackClickListener());
        backLayout = rootView.findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new GoBackClickListener());
        rotateLeftButton = rootView.findViewById(R.id.rotateLeft);
        rotateLeftButton.setOnClickListener(new RotateClickListener(Direction.LEFT));
        leftLabel  = rootView.findViewById(R.id.tv_left);
        leftLabel.setOnClickListener(new RotateClickListener(Direction.LEFT));
        rotateLeftLayout = rootView.findViewById(R.id.ll_rotate_left);
        rotateLeftLayout.setOnClickListener(new RotateClickListener(Direction.LEFT));
        rotateRightButton = rootView.findViewById(R.id.rightRotate);
        rightLabel  = rootView.findViewById(R.id.tv_right);
        rightLabel.setOnClickListener(new RotateClickListener(Direction.RIGHT));
        rotateRightButton.setOnClickListener(new RotateClickListener(Direction.RIGHT));
        rotateRightLayout = rootView.findViewById(R.id.ll_rotate_right);
        rotateRightLayout.setOnClickListener(new RotateClickListener(Direction.RIGHT));
        sourceFrame = rootView.findViewById(R.id.sourceFrame);
        polygonView = rootView.findViewById(R.id.polygonView);
        noCropButton = rootView.findViewById(R.id.nocrop);
        noCropButton.setOnClickListener(new ResetClickListener());
        noCropLabel = rootView.findViewById(R.id.tv_no_crop);
        noCropLabel.setOnClickListener(new ResetClickListener());
        noCropLayout = rootView.findViewById(R.id.ll_nocrop);
        noCropLayout.setOnClickListener(new ResetClickListener());
        // getArguments() must be non-null here; the same bundle also supplies "selectedBitmap" to
        // GoBackClickListener and ScanTask.
        selectedMode = getArguments().getString("selectedMode");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        scanActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        frameWidth = displayMetrics.widthPixels - (int) (getResources().getDimension(R.dimen.framePadding));
        // Queued on sourceFrame rather than run directly, so it runs later on the UI thread, after
        // this view has been returned.
        sourceFrame.post(new BitmapLoader(this));
        return rootView;
    }

    /**
     * Builds handles just outside the bitmap's corners, keyed 0 top-left, 1 top-right, 2
     * bottom-left and 3 bottom-right. Each is pushed out by padding (framePadding / 4) and shifted
     * by a quarter or three-quarters of circleWidth; isFlipped moves the quarter-circle offset
     * from x to y. Unflipped, with width 1032, circleWidth 40 and padding 12, point 1 is (1032 -
     * 30 + 12, -12) = (1014, -12).
     */
    public final Map<Integer, PointF> defaultPoints(Bitmap currentBitmap) {
        Map<Integer, PointF> pointFMap = new HashMap<>();
        final int circleWidth = (int) getResources().getDimension(R.dimen.polygonViewCircleWidth);
        final int padding = (int) getResources().getDimension(R.dimen.framePadding) / 4;
        if (isFlipped) {
            pointFMap.put(0, new PointF(-padding, -circleWidth / 4 - padding));
            pointFMap.put(1, new PointF(currentBitmap.getWidth() - circleWidth + padding, -circleWidth / 4 - padding));
            pointFMap.put(2, new PointF(-padding, currentBitmap.getHeight() - circleWidth * 3 / 4 + padding));
            pointFMap.put(3, new PointF(currentBitmap.getWidth() - circleWidth + padding, currentBitmap.getHeight() - circleWidth * 3 / 4 + padding));
        } else {
            pointFMap.put(0, new PointF(-circleWidth / 4 - padding, -padding));
            pointFMap.put(1, new PointF(currentBitmap.getWidth() - circleWidth * 3 / 4 + padding, -padding));
            pointFMap.put(2, new PointF(-circleWidth / 4 - padding, currentBitmap.getHeight() - circleWidth + padding));
            pointFMap.put(3, new PointF(currentBitmap.getWidth() - circleWidth * 3 / 4 + padding, currentBitmap.getHeight() - circleWidth + padding));
        }
        return pointFMap;
    }

    /**
     * detectCorners returns eight floats: indices 0 to 3 are the x values and 4 to 7 the y values
     * of the same four points, in that order.
     */
    private Map<Integer, PointF> getEdgePoints(Bitmap src) {
        float[] corners = scanActivity.detectCorners(src);
        final int circleWidth = (int) getResources().getDimension(R.dimen.polygonViewCircleWidth);
        // Clamp each x so a handle drawn from it stays inside the scaled bitmap width.
        float x0 = corners[0] < (src.getWidth() - circleWidth) ? corners[0] : src.getWidth() - circleWidth;
        float x1 = corners[1] < (src.getWidth() - circleWidth) ? corners[1] : src.getWidth() - circleWidth;
        float x2 = corners[2] < (src.getWidth() - circleWidth) ? corners[2] : src.getWidth() - circleWidth;
        float x3 = corners[3] < (src.getWidth() - circleWidth) ? corners[3] : src.getWidth() - circleWidth;

        // If the first two x values are less than two handles apart, the detection is treated as
        // collapsed horizontally. The left points are pinned at circleWidth and the right points
        // moved near the right edge. With width 1032 and circleWidth 40, x0 500 and x1 520 give a
        // gap of 20 < 80; since 520 > 80 and 520 < 932, x1 and x3 both become 952.
        if(x1 - x0 < circleWidth * 2  ){
            if(x1 > circleWidth * 2  ){
                x0 =  circleWidth ;
                x2 =  circleWidth;
                x1 = x1 < (src.getWidth() - 100) ? src.getWidth() - circleWidth * 2  : x1;
                x3 =  x1 ;
            } else {
                x0 =  circleWidth ;
                x2 =  circleWidth;
                x1 = src.getWidth() - circleWidth;
                x3 =  x1 ;
            }
        }else {
            // For a usable detection, the right-hand x values move left by one circleWidth;
            // ScanTask later adds 1.4 half-circles back to these points.
            x1 = x1 - circleWidth;
            x3 = x3 - circleWidth;
        }

        float y0 = corners[4] < (src.getHeight() - circleWidth) ? corners[4] : src.getHeight() - circleWidth;
        float y1 = corners[5] < (src.getHeight() - circleWidth) ? corners[5] : src.getHeight() - circleWidth;
        float y2 = corners[6] < (src.getHeight() - circleWidth) ? corners[6] : src.getHeight() - circleWidth;
        float y3 = corners[7] < (src.getHeight() - circleWidth) ? corners[7] : src.getHeight() - circleWidth;

        // Same collapse test vertically, comparing bottom-left y2 with top-right y1; here the
        // near-edge threshold is circleWidth * 2 rather than a fixed 100.
        if((y2 - y1) < circleWidth * 2  ) {
            if(y2 > circleWidth * 2  ){
                y0 =  circleWidth ;
                y1 =  circleWidth;
                y2 = y2 < (src.getHeight() - circleWidth * 2) ? src.getHeight() - circleWidth * 2 : y2;
                y3 =  y2 ;
            } else {
                y0 =  circleWidth ;
                y1 =  circleWidth;
                y2 = src.getHeight() - circleWidth;
                y3 =  y2 ;
            }
        }else {
            y2 = y2 - circleWidth;
            y3 = y3 - circleWidth;
        }

        ArrayList<PointF> points = new ArrayList<>();
        points.add(new PointF(x0, y0));
        points.add(new PointF(x1, y1));
        points.add(new PointF(x2, y2));
        points.add(new PointF(x3, y3));

        // mapPointsToCorners decides which index each point gets; if hasFourPoints rejects the
        // result, the fixed defaultPoints handles are used instead.
        Map<Integer, PointF> orderedPoints = polygonView.mapPointsToCorners(points);
        return polygonView.hasFourPoints(orderedPoints) ? orderedPoints : defaultPoints(src);
    }

    /**
     * ScanTask calls this with GONE once a crop has finished.
     */
    public void setControlsVisibility(int visibility){
        noCropLayout.setVisibility(visibility);
        rotateRightLayout.setVisibility(visibility);
        rotateLeftLayout.setVisibility(visibility);
        backLayout.setVisibility(visibility);
        nextLayout.setVisibility(visibility);
        scanButton.setVisibility(visibility);
        goBackButton.setVisibility(visibility);
        rotateRightButton.setVisibility(visibility);
        rotateLeftButton.setVisibility(visibility);
        noCropButton.setVisibility(visibility);
        nextLabel.setVisibility(visibility);
        backLabel.setVisibility(visibility);
        rightLabel.setVisibility(visibility);
        leftLabel.setVisibility(visibility);
        noCropLabel.setVisibility(visibility);
    }

    /**
     * A class for listening to events on the scanner buttons.
     */
    public class ScanClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Map<Integer, PointF> points = polygonView.getPoints();
            // Fewer or more than four handle points cannot be cropped, so an error dialog with the
            // cantCrop message is shown instead of starting a ScanTask.
            if (points.size() == 4) {
                new ScanTask(points).execute();
            }else {
                new AlertDialogFragment(R.string.ok, getString(R.string.cantCrop), "Error", true)
                        .show(scanActivity.getFragmentManager(), AlertDialogFragment.class.toString());

            }
        }
    }

    /**
     * A class to accept rotate click on the scan view.
     */
    public class RotateClickListener implements View.OnClickListener {
        public Direction direction = null;

        public RotateClickListener(Direction direction) {
            this.direction = direction;
        }

        @Override
        public void onClick(View v) {
            // The progress dialog is shown on the UI thread; the rotation itself runs on
            // AsyncTask's default serial executor.
            AppUtils.showProgress(scanActivity, getString(R.string.rotating));
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // LEFT rotates by -90 degrees (counter-clockwise) and RIGHT by +90.
                    int value = direction == Direction.LEFT ? -90 : 90;
                    Bitmap previousBitmap = originalBitmap;
                    Bitmap newBitmap = null;
                    try {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(value);
                        Bitmap scaledCopy = Bitmap.createScaledBitmap(originalBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), true);
                        // A quarter turn swaps the dimensions, so 4000x3000 becomes 3000x4000 and
                        // setupPolygon refits it with new ratios.
                        newBitmap = Bitmap.createBitmap(
                                scaledCopy,
                                0,
                                0,
                                scaledCopy.getWidth(),
                                scaledCopy.getHeight(),
                                matrix,
                                true
                        );
                        originalBitmap = newBitmap;
                        Log.d("", "New Height - " + newBitmap.getHeight() + ", New Width - " + newBitmap.getWidth());
                        // Flipped only after a rotation succeeds, so defaultPoints' axis offsets
                        // track the image orientation.
                        isFlipped = !isFlipped;
                    } catch (OutOfMemoryError error) {
                        originalBitmap = previousBitmap;
                    }
                    final Bitmap finalNewBitmap = newBitmap;
                    // setupPolygon changes views, so it and dismissing the progress dialog are
                    // posted back to the UI thread.
                    scanActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setupPolygon(ScanFragment.this, finalNewBitmap);
                            AppUtils.dismissProgress();
                        }
                    });
                }
            });
        }
    }

    /**
     * A class to accept reset click on the scan view.
     */
    public class ResetClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Discards detected or dragged positions and places the handles at defaultPoints for
            // the current scaledBitmap.
            polygonView.setVisibility(View.GONE);
            Map<Integer, PointF> pointFMap = defaultPoints(scaledBitmap);
            polygonView.setPoints(pointFMap);
            polygonView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes the selected image and goes back.
     */
    public class GoBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try{
                // The content at the "selectedBitmap" URI is deleted; any exception is only
                // logged, so navigation back happens whether or not the deletion succeeds.
                scanActivity.getContentResolver( ).delete(Uri.parse(getArguments().getString("selectedBitmap"))  , null, null );
            } catch(SecurityException ex) {
                Log.e(ScanFragment.class.getSimpleName() + "/GoBackListener", ex.getMessage());
            } catch(IllegalArgumentException ex) {
                Log.e(ScanFragment.class.getSimpleName() + "/GoBackListener", ex.getMessage());
            } catch (Exception e) {
                Log.e(ScanFragment.class.getSimpleName() + "/GoBackListener", e.getMessage());
            }
            scanActivity.onBackPressed();
        }
    }

    public enum Direction {
        LEFT,
        RIGHT
    }

    /**
     * A class that manages a task of scanning the bitmap.
     */
    public class ScanTask extends AsyncTask<Void, Void, Bitmap> {

        /**
         * Handle points in scaled-bitmap coordinates, captured on the UI thread when the task is
         * created.
         */
        public Map<Integer, PointF> points;
        public ScanTask(Map<Integer, PointF> points) {
            this.points = points;
        }

        /**
         * Shows a progress dialog before scanning.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            AppUtils.showProgress(scanActivity, getString(R.string.scanning));

        }

        /**
         * Crops the selected area, saves it and shows the result.
         */
        @Override
        public Bitmap doInBackground(Void... params) {
            // Shadows the field with a new map that will hold the points in full-resolution
            // pixels.
            Map<Integer, PointF> points = new HashMap<>();
            boolean asJpeg = false;
            // JPEG is chosen when the original is more than twice the displayed size in both
            // directions, or when the source URI is not under the app's external files directory;
            // otherwise PNG.
            if((ratioH > 2 && ratioW > 2 ) || !Uri.parse(getArguments().getString("selectedBitmap")).toString().startsWith(scanActivity.getApplicationContext().getExternalFilesDir(null) + "")) {
                asJpeg = true;
            }
            Bitmap localBitmap = originalBitmap;
            for (Map.Entry<Integer, PointF> entry : this.points.entrySet()) {
                PointF scaledPoint = new PointF();
                PointF viewPoint = entry.getValue();
                // For example, with both ratios 3.88, handle (100, 50) maps to (388, 194).
                scaledPoint.x = (viewPoint.x) * ratioW;
                scaledPoint.y = (viewPoint.y) * ratioH;
                points.put(entry.getKey(), scaledPoint);
            }
            final int circleWidth = (int) getResources().getDimension(R.dimen.polygonViewCircleWidth);
            float paddingH = getResources().getDimension(R.dimen.framePadding) * ratioH / 4;
            float framePadding = getResources().getDimension(R.dimen.framePadding);
            float halfCircleW = ratioW * circleWidth / 2;
            float halfCircleH = circleWidth * ratioH / 2;
            float paddingOffsetW = framePadding * ratioW / 4 / 2;
            float paddingOffsetH = paddingH / 2;
            // Converts handle positions into crop corners: left x gets 0.4 half-circles plus the
            // padding offset, right x gets 1.4 half-circles minus it. Top y gets 0.4 half-circles
            // plus paddingOffsetH, bottom y gets 1.8 half-circles minus it. With circleWidth 40,
            // framePadding 48 and ratioW 3.88, halfCircleW is 77.6, paddingOffsetW is 23.28, and
            // x1 = p0.x + 31.04 + 23.28.
            float x1 = points.get(0).x + 0.4F * halfCircleW + paddingOffsetW;
            float x2 = points.get(1).x + halfCircleW * 1.4F - paddingOffsetW;
            float x3 = points.get(2).x + 0.4F * halfCircleW + paddingOffsetW;
            float x4 = points.get(3).x + halfCircleW * 1.4F - paddingOffsetW;
            float y1 = points.get(0).y + 0.4F * halfCircleH + paddingOffsetH;
            float y2 = points.get(1).y + 0.4F * halfCircleH + paddingOffsetH;
            float y3 = points.get(2).y + halfCircleH * 1.8F - paddingOffsetH;
            float y4 = points.get(3).y + halfCircleH * 1.8F - paddingOffsetH;

            // A negative x on either left corner moves both left corners to column 0.
            if(x1 < 0 || x3 < 0){
                x1 = 0;
                x3 = 0;
            }
            Log.d("", "POints(" + x1 + "," + y1 + ")(" + x2 + "," + y2 + ")(" + x3 + "," + y3 + ")(" + x4 + "," + y4 + ")");
            // Corners are passed in the order top-left, top-right, bottom-left, bottom-right.
            localBitmap = scanActivity.cropPerspective(localBitmap, x1, y1, x2, y2, x3, y3, x4, y4);
            android.util.Log.e(ScanFragment.class.getName(),"Bitmap After scanning "+(localBitmap.getByteCount() / 1024)+" kb");
            // The integer division runs before the float conversion, so size counts whole 10 MiB
            // blocks. A 48 MiB result gives 4, then 4 * 2 / 3 ≈ 2.67, capped at 5; anything under
            // 10 MiB gives 0 and is not resized.
            float size = localBitmap.getByteCount() / (1024 * 1024 * 10);
            if(size >= 1){
                size = size *2 / 3;
                size = size > 5 ? 5 : size;
                localBitmap = scanActivity.resizeBitmap(size, localBitmap);
            }
            // The temp file's extension follows the format chosen above.
            String tempImagePath = PdfUtils.createTempImagePath(asJpeg ? "jpg" : "png", scanActivity);
            if(asJpeg) {
                PdfUtils.saveAsJpeg(localBitmap, tempImagePath);
            }else {
                PdfUtils.saveAsPng(localBitmap, tempImagePath);
            }
            // The saved file's URI is passed to the activity with selectedMode and the activity's
            // last filter.
            scanActivity.showScanResult(Uri.parse(tempImagePath), selectedMode, null,null, scanActivity.getLastFilter());
            return localBitmap;
        }

        /**
         * Releases the bitmap, hides the progress dialog and the controls.
         */
        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Runs on the UI thread, which the view changes in setControlsVisibility require.
            super.onPostExecute(bitmap);
            bitmap.recycle();
            AppUtils.dismissProgress();
            setControlsVisibility(View.GONE);
        }
    }
}
