/*
 * Shows a scanned page with a row of selectable filters and exports the result to MainActivity.
 * onCreateView wires views and listeners, decodes "scannedResult", resets to the unfiltered view,
 * then restores a filter from arguments or Prefs by clicking its container, or clicks a default
 * one. Listeners share state through public fields: filterMode, imageFinalMode, the per-filter
 * click flags and filteredBitmap. On export, a background task saves the previewed bitmap as a
 * PNG, filters and saves any further pages by filterMode, and launches MainActivity with paths and
 * filter state as extras.
 */
package app.folder.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.analytics.AppUtils;
import app.analytics.ColorFilter;
import app.analytics.PdfUtils;
import app.prefs.Prefs;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;
import talvaria.scanner.pdf.converter.view.activities.ScanActivity;

import java.util.ArrayList;
import java.util.List;

public class ResultFragment extends Fragment {
    public ScanActivity activity;
    public View rootView;
    public RelativeLayout originalContainer;
    public ImageView originalIcon;
    public ImageView magicIcon;
    public ImageView magicWhiteIcon;
    public ImageView greyIcon;
    public ImageView bwIcon;
    public LinearLayout backLayout;
    public Bitmap originalBitmap; // store the original unmodified scan
    public Bitmap filteredBitmap; // store the current filtered version
    public ImageView previewImage; // the ImageView displaying filteredBitmap
    public ColorFilter lastFilter; // to track which filter was applied last
    public enum FilterMode {ORIGINAL, MAGIC, BW, GRAY, MAGICWHITE}
    /**
     * filterMode picks the filter export applies to pages after the first; ORIGINAL makes those
     * pages keep their input uri.
     */
    public FilterMode filterMode;
    public RelativeLayout magicContainer;
    public RelativeLayout greyContainer;
    public RelativeLayout magicWhiteContainer;
    public RelativeLayout bwContainer;
    public Button doneButton;
    /**
     * Pages from the "scannedResultList" argument. A non-empty list switches export to the
     * multi-page path, where slot 0 is filled from the preview bitmap rather than loaded from this
     * list.
     */
    public ArrayList<Uri> scannedUris;
    public Button goBackButton;
    public TextView filterMessage;
    /**
     * Each flag is set true by its filter's handler (bwClicked by BwFilterClickListener,
     * originalClicked by resetToOriginal) and is only forwarded as an extra on export; this class
     * never sets one back to false.
     */
    public boolean bwClicked, magicClicked, magicWhiteClicked, originalClicked,grayClicked;
    public View originalLine, magicLine, magicWhiteLine, greyLine, bwLine;
    /**
     * Starts as NONE and becomes ORIGINAL in resetToOriginal. On export it is sent by name, saved
     * to Prefs under "lastFilter" and compared with lastFilter to decide whether already filtered
     * pages can be reused.
     */
    public ColorFilter imageFinalMode = ColorFilter.NONE;
    public String selectedMode;
    public LinearLayout doneLayout;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.result_layout, null);

        LinearLayout topBar = rootView.findViewById(R.id.topBar);
        previewImage = rootView.findViewById(R.id.scannedImage);
        filterMessage = rootView.findViewById(R.id.filterMsg);
        originalIcon = rootView.findViewById(R.id.img_orig);
        magicIcon = rootView.findViewById(R.id.img_magic);
        greyIcon = rootView.findViewById(R.id.img_grey);
        bwIcon = rootView.findViewById(R.id.img_bw);
        magicWhiteIcon = rootView.findViewById(R.id.img_magic_white);
        bwLine = rootView.findViewById(R.id.line_bw);
        greyLine = rootView.findViewById(R.id.line_grey);
        magicLine = rootView.findViewById(R.id.line_magic);
        originalLine = rootView.findViewById(R.id.line_orig);
        magicWhiteLine = rootView.findViewById(R.id.line_magic_white);
        originalContainer = rootView.findViewById(R.id.rl_orig);
        magicContainer = rootView.findViewById(R.id.rl_magic);
        greyContainer = rootView.findViewById(R.id.rl_grey);
        bwContainer = rootView.findViewById(R.id.rl_bw);
        magicWhiteContainer = rootView.findViewById(R.id.rl_magic_white);
        doneButton = rootView.findViewById(R.id.doneButton);
        goBackButton = rootView.findViewById(R.id.goBack);
        backLayout = rootView.findViewById(R.id.ll_back);
        doneLayout = rootView.findViewById(R.id.ll_done);

        // The done button and the done layout each get their own ExportClickListener, so either
        // one starts the same export.
        doneButton.setOnClickListener(new ExportClickListener());
        originalContainer.setOnClickListener(new OriginalFilterClickListener(this));
        magicContainer.setOnClickListener(new MagicFilterClickListener(this));
        greyContainer.setOnClickListener(new GrayFilterClickListener(this));
        magicWhiteContainer.setOnClickListener(new MagicWhiteClickListener(this));
        bwContainer.setOnClickListener(new BwFilterClickListener(this));
        goBackButton.setOnClickListener(new GoBackClickListener(this));
        backLayout.setOnClickListener(new BackLayoutClickListener(this));
        doneLayout.setOnClickListener(new ExportClickListener());

        // Must be set before resetToOriginal, because highlightFilter loads every icon drawable
        // through this activity's application context.
        activity = (ScanActivity) h();
        selectedMode = g.getString("selectedMode");
        Uri scannedResult = g.getParcelable("scannedResult");

        try {
            // The GC runs first to free memory before a full-size decode. Only OutOfMemoryError is
            // caught, which leaves originalBitmap null and the preview blank, and says so in a
            // toast. A missing scannedResult is not caught here.
            System.gc();
            originalBitmap = AppUtils.loadBitmap(scannedResult.toString(), activity);
        } catch (OutOfMemoryError error){
            Toast.makeText(activity, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
        }

        // Runs before any restore, so every path starts from ORIGINAL: slot 0 highlighted and
        // filteredBitmap equal to originalBitmap. The restore below then clicks a filter on top of
        // this state.
        resetToOriginal();

        // original input list (may be null)
        scannedUris = g
                .getParcelableArrayList("scannedResultList");

        // The hint is shown only for a multi-page scan; otherwise it keeps its layout visibility.
        if (scannedUris != null && !scannedUris.isEmpty()) {
            filterMessage.setVisibility(View.VISIBLE);
        }

        // Restore last-used filter (if set). If none, click a default filter container.
        String savedFilterName = g.getString("lastFilter");
        // A name that matches no ColorFilter constant makes valueOf throw IllegalArgumentException
        // out of onCreateView.
        if (savedFilterName != null && !savedFilterName.isEmpty()) {
            lastFilter = ColorFilter.valueOf(savedFilterName);
            applyFilter(lastFilter);
            // Set after the click, so the restored name is what export sends. Example: a "NONE"
            // argument clicks nothing, so the preview stays original while imageFinalMode becomes
            // NONE instead of ORIGINAL. lastFilter stays non-null here, letting export reuse
            // "filteredResultList" when this filter is kept.
            imageFinalMode = lastFilter;
        } else {
            if (activity != null) {

                // Export stores this key, so the filter last exported is preselected whenever this
                // screen opens without a lastFilter argument.
                boolean hasLastFilter = Prefs.contains(activity.getApplication(), "lastFilter");
                if (hasLastFilter) {
                    String savedFilter = Prefs.get(activity.getApplication(), "lastFilter");
                    if (savedFilter != null) {
                        applyFilter(ColorFilter.valueOf(savedFilter));
                    } else {
                        // Trigger the appropriate default container click
                        if (!AppUtils.isSpecialDevice()) {
                            magicWhiteContainer.performClick();
                        } else {
                            magicContainer.performClick();
                        }
                    }
                } else {
                    // The default depends on AppUtils.isSpecialDevice(): magic white when it
                    // returns false, magic colour when it returns true.
                    if (!AppUtils.isSpecialDevice()) {
                        magicWhiteContainer.performClick();
                    } else {
                        magicContainer.performClick();
                    }
                }
            }
            // Cleared on every path without an argument, so export always refilters pages instead
            // of reusing "filteredResultList".
            lastFilter = null;
        }
        return rootView;
    }


    /**
     * Selects a filter by clicking its container, so the same listener code runs as for a user
     * tap. ORIGINAL and any other unlisted constant click nothing and leave the state that
     * resetToOriginal set. A null argument throws NullPointerException at the switch.
     */
    public final void applyFilter(ColorFilter colorFilter) {
        switch (colorFilter) {
            case MAGIC_WHITE:
                magicWhiteContainer.performClick();
                break;
            case BW:
                bwContainer.performClick();
                break;
            case MAGIC_COLOR:
                magicContainer.performClick();
                break;
            case GRAY:
                greyContainer.performClick();
                break;
            case NONE:
                // Do nothing
                break;
        }
    }


    public final class ExportClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AppUtils.showProgress(ResultFragment.this.activity, ResultFragment.this.t().getString(R.string.loading));
            // AsyncTask.execute queues this on AsyncTask's serial background executor. The failure
            // toast is therefore posted back with runOnUiThread.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent(activity, MainActivity.class);

                        intent.putExtra("scannedFolder", activity.folderId);
                        // The extra is left out entirely when imageId is null, rather than being
                        // sent as null.
                        if (activity.imageId != null) {
                            intent.putExtra("imageId", activity.imageId);
                        }
                        intent.putExtra("selectedMode", selectedMode);
                        intent.putExtra("buttonClickBW", bwClicked);
                        intent.putExtra("grayMode", grayClicked);
                        intent.putExtra("buttonClickMagicColor", magicClicked);
                        intent.putExtra("buttonClickMagicWhite", magicWhiteClicked);
                        intent.putExtra("buttonCLickOriginal", originalClicked);
                        intent.putExtra("imageFinalMode", imageFinalMode.name());
                        // Saved before any page is written, so the choice is remembered even if a
                        // later step fails.
                        Prefs.put(activity.getApplication(), "lastFilter", imageFinalMode.name());

                        if (scannedUris != null && !scannedUris.isEmpty()) {
                            // If the restored filter is still the final one, reuse the already filtered inputs
                            if ((lastFilter != null) && lastFilter.equals(imageFinalMode)) {
                                List<Uri> list = g.getParcelableArrayList("filteredResultList");

                                // Sized by scannedUris but filled from list by index, so path i is
                                // meant to stand for page i.
                                String[] pathArray = new String[scannedUris.size()];

                                for (int i = 0; i < list.size(); i++) {
                                    Uri uri = list.get(i);
                                    pathArray[i] = uri.getPath();
                                }

                                intent.putExtra("scannedResultList", pathArray);
                            } else {
                                // Build a filteredUris parallel list from inputs

                                String[] filteredUris = new String[scannedUris.size()];


                                // first page: the bitmap shown in the preview
                                Bitmap firstPageBitmap = (filteredBitmap != null) ? filteredBitmap : originalBitmap;
                                // Downscale when the bitmap is under 20 MB
                                int bitmapSizeMB = firstPageBitmap.getByteCount() / (10 * 1024 * 1024);

                                // The division counts whole 10 MiB units, so 0 and 1 mean under 20
                                // MiB. Example at 4 bytes per pixel: 2000x2500 gives 20,000,000
                                // bytes, which is 1 unit and is downscaled. 3000x4000 gives
                                // 48,000,000 bytes, which is 4 units and is saved at full size. If
                                // both bitmaps were null, getByteCount has already thrown and the
                                // catch shows the error toast.
                                if (bitmapSizeMB < 2) {
                                    firstPageBitmap = activity.downscaleBitmap(firstPageBitmap);
                                }

                                // Slot 0 is the bitmap currently in the preview, with whatever
                                // filter it shows, not a fresh decode of scannedUris.get(0).
                                String last = PdfUtils.createTempImagePath("png", activity);
                                PdfUtils.saveAsPng(firstPageBitmap, last);
                                filteredUris[0] = last;


                                // Process the rest of the captured pages (all i > 0)
                                if (scannedUris.size() > 1) {
                                    // Each later page is decoded from its uri and filtered here by
                                    // filterMode, independently of the preview. The slots hold
                                    // file paths, except ORIGINAL pages, which keep their input
                                    // uri string.
                                    for (int i = 1; i < scannedUris.size(); i++) {
                                        Bitmap bmpResize = AppUtils.loadBitmap(scannedUris.get(i).toString(), activity);

                                        // Apply filters
                                        Bitmap filteredFinalBitmap = null;
                                        // MAGICWHITE chains sharpenBitmap and then adjustContrast;
                                        // ORIGINAL has no case, so its result stays null.
                                        switch (filterMode) {
                                            case BW:
                                                filteredFinalBitmap = activity.enhanceBitmap(bmpResize);
                                                break;
                                            case GRAY:
                                                filteredFinalBitmap = activity.binarizeBitmap(bmpResize);
                                                break;
                                            case MAGIC:
                                                filteredFinalBitmap = activity.sharpenBitmap(bmpResize);
                                                break;
                                            case MAGICWHITE:
                                                Bitmap sharpened = activity.sharpenBitmap(bmpResize);
                                                filteredFinalBitmap = activity.adjustContrast(sharpened);
                                                break;
                                        }
                                        // if filteredFinalBitmap is null (e.g., ORIGINAL or unknown mode),
                                        // retry the same filter once; for ORIGINAL keep the input uri.
                                        if (filteredFinalBitmap == null) {
                                            switch (filterMode) {
                                                case BW:
                                                    filteredFinalBitmap = activity.enhanceBitmap(bmpResize);
                                                    break;
                                                case GRAY:
                                                    filteredFinalBitmap = activity.binarizeBitmap(bmpResize);
                                                    break;
                                                case MAGIC:
                                                    filteredFinalBitmap = activity.sharpenBitmap(bmpResize);
                                                    break;
                                                case MAGICWHITE:
                                                    Bitmap sharpened = activity.sharpenBitmap(bmpResize);
                                                    filteredFinalBitmap = activity.adjustContrast(sharpened);
                                                    break;
                                            }
                                            if (filteredFinalBitmap == null) {
                                                // For ORIGINAL both switches give null, so every
                                                // such page takes this branch and skips the recycle
                                                // and save below.
                                                if (filterMode.equals(FilterMode.ORIGINAL)) {
                                                    // last resort: keep original uri untouched
                                                    filteredUris[i] = scannedUris.get(i).toString();
                                                    continue;
                                                }
                                                // A filter that returns null twice leaves this slot
                                                // null and its source bitmap unrecycled.
                                                if (filteredFinalBitmap == null) continue;
                                            }

                                        }


                                        // Recycle original source bitmap
                                        bmpResize.recycle();

                                        // Downscale when the bitmap is under 20 MB
                                        bitmapSizeMB = filteredFinalBitmap.getByteCount() / (10 * 1024 * 1024);

                                        if (bitmapSizeMB < 2) {
                                            filteredFinalBitmap = activity.downscaleBitmap(filteredFinalBitmap);

                                        }

                                        // Save filtered bitmap as temporary PNG
                                        String tempPath = PdfUtils.createTempImagePath("png", activity);
                                        // Each page gets a new temp path, and the filtered bitmap
                                        // is recycled right after it is saved.
                                        PdfUtils.saveAsPng(filteredFinalBitmap, tempPath);

                                        // Recycle after saving
                                        filteredFinalBitmap.recycle();

                                        // Store the filtered path
                                        filteredUris[i] = tempPath;


                                    }
                                }
                                // For N pages the array has N entries, and slot 0 comes from the
                                // preview.
                                intent.putExtra("scannedResultList", filteredUris);
                            }
                        } else {
                            // single scanned result

                            Bitmap sourceBitmap = (filteredBitmap != null) ? filteredBitmap : originalBitmap;
                            // Downscale when the bitmap is under 20 MB
                            int bitmapSizeMB = sourceBitmap.getByteCount() / (10 * 1024 * 1024);
                            // Logs the size in 10 MiB units, the same measure the threshold below
                            // tests.
                            Log.e(ResultFragment.class.getName(), "Bitmap size in MB " + bitmapSizeMB);

                            // Recomputes the same value instead of using bitmapSizeMB; under 2
                            // units (20 MiB) the bitmap is downscaled before saving.
                            if (sourceBitmap.getByteCount() / (10 * 1024 * 1024) < 2) {
                                sourceBitmap = activity.downscaleBitmap(sourceBitmap);

                            }

                            Log.e(ResultFragment.class.getName(), "Bitmap after filter " + sourceBitmap.getByteCount() / 1024 + " kb");


                            String path = PdfUtils.createTempImagePath("png", activity);

                            PdfUtils.saveAsPng(sourceBitmap, path);

                            // A single page goes out as a Uri under "scannedResult", while
                            // multiple pages go out as a String array under "scannedResultList".
                            intent.putExtra("scannedResult", Uri.parse(path));
                        }

                        // Launch MainActivity
                        activity.startOrDeferIntent(intent);
                        // Freed only once the launch has finished the screen. A deferred launch
                        // keeps it, since the preview still shows it and done may be tapped again.
                        if (activity.isFinishing()) originalBitmap.recycle();

                        System.gc();
                    } catch (Exception e) {
                        // Only Exception is caught. An OutOfMemoryError while decoding or
                        // filtering passes through and also skips dismissProgress below.
                        e.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    // Reached on the background thread after both success and a caught Exception.
                    AppUtils.dismissProgress();
                }
            });
        }
    }

    /**
     * Reset to original scanned image: highlight the original filter, show original bitmap,
     * record currentMode=ORIGINAL.
     */
    public final void resetToOriginal() {
        try {
            originalClicked = true;
            filterMode = FilterMode.ORIGINAL;
            imageFinalMode = ColorFilter.ORIGINAL;
            highlightFilter(0);

            AppUtils.showProgress(activity, this.t().getString(R.string.applying_filter));
            // Both fields now refer to the same object. Export's preference for filteredBitmap
            // then picks this bitmap, and recycling one recycles the other.
            filteredBitmap = originalBitmap;
            // With a null originalBitmap, the preview keeps whatever image it already had.
            if (originalBitmap != null)
                previewImage.setImageBitmap(originalBitmap);
            AppUtils.dismissProgress();

        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            AppUtils.dismissProgress();
        }
    }

    /**
     * Marks one filter slot by index: 0 original, 1 magic, 2 grey, 3 black-and-white, 4 magic
     * white. All underlines are hidden and all icons set grey first, then the chosen slot gets its
     * line and white icon. For example, highlightFilter(2) leaves only greyLine visible. An index
     * outside 0 to 4 leaves every slot grey.
     */
    public final void highlightFilter(int filter) {


        originalLine.setVisibility(View.INVISIBLE);
        bwLine.setVisibility(View.INVISIBLE);
        greyLine.setVisibility(View.INVISIBLE);
        magicLine.setVisibility(View.INVISIBLE);
        magicWhiteLine.setVisibility(View.INVISIBLE);
        originalIcon.setImageDrawable(activity.getApplicationContext().getDrawable(R.drawable.ic_original_grey));
        magicIcon.setImageDrawable(activity.getApplicationContext().getDrawable(R.drawable.ic_magic_grey));
        greyIcon.setImageDrawable(activity.getApplicationContext().getDrawable(R.drawable.ic_cloud_grey));
        bwIcon.setImageDrawable(activity.getApplicationContext().getDrawable(R.drawable.ic_bw_grey));
        magicWhiteIcon.setImageDrawable(activity.getApplicationContext().getDrawable(R.drawable.ic_whitemagic_grey));
        switch (filter) {
            case 4:
                magicWhiteLine.setVisibility(View.VISIBLE);
                magicWhiteIcon.setImageDrawable(activity.getApplicationContext().getDrawable(R.drawable.ic_whitemagic_white));
                break;
            case 3:
                bwLine.setVisibility(View.VISIBLE);
                bwIcon.setImageDrawable(activity.getApplicationContext().getDrawable(R.drawable.ic_bw_white));
                break;
            case 2:
                greyLine.setVisibility(View.VISIBLE);
                greyIcon.setImageDrawable(activity.getApplicationContext().getDrawable(R.drawable.ic_cloud_white));
                break;
            case 1:
                magicLine.setVisibility(View.VISIBLE);
                magicIcon.setImageDrawable(activity.getApplicationContext().getDrawable(R.drawable.ic_magic_white));
                break;
            case 0:
                originalLine.setVisibility(View.VISIBLE);
                originalIcon.setImageDrawable(activity.getApplicationContext().getDrawable(R.drawable.ic_original_white));
        }
    }

}
