/*
 * Shows one scanned page for review and routes the user's actions on it: the image at `path` goes
 * into the zoom view, and each button gets a listener object built with this activity. The share
 * and download menus offer the page as an image or as a PDF. The PDF choice builds a one-page PDF
 * in an AsyncTask, then either opens a share chooser or copies the file into Downloads. Brightness
 * and contrast fields are turned into a colour matrix by buildColorFilter. The back key steps back
 * through the bottom-icon, second-edit and edit panels by their visibility.
 */
package talvaria.scanner.pdf.converter.view.activities;

import a.b.c.g_2;
import a.u.m;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.databinding.EditScreenBaseBinding;
import app.analytics.AppUtils;
import app.analytics.PdfUtils;
import app.ui.listeners.DocRevisionBackToMainClickListener;
import app.ui.listeners.DocRevisionRetakeClick;
import app.ui.listeners.DocRevisionDownloadClickListener;
import app.ui.listeners.DocRevisionEditTextClickListener;
import app.folder.ui.ImageLoadListener;
import app.ui.listeners.DocRevisionIntentAnalyticsRunnable;
import app.ui.listeners.DocRevisionSaveScanTask;
import app.ui.listeners.DocRevisionShareClickListener;
import app.ui.listeners.DocRevisionContrastSeekBarListener;
import app.ui.listeners.DocRevisionSaveTask;
import app.ui.listeners.DocRevisionEditClickListener;
import app.ui.listeners.DocRevisionShareTask;
import app.ui.listeners.DocRevisionDoneClickListener;
import app.ui.listeners.DocRevisionBrightnessSeekBarListener;
import app.ui.listeners.DocRevisionDownloadLayoutClickListener;
import app.ui.listeners.DocRevisionCropClickListener;
import app.ui.listeners.MediaScanLogListener;
import app.ui.listeners.RevisionAdjustClickListener;
import app.ui.listeners.RevisionEditBackListener;
import app.ui.listeners.RevisionPostClickListener;
import app.ui.listeners.RevisionDeleteLayoutClickListener;
import app.ui.listeners.RevisionDeleteClickListener;
import app.ui.listeners.RevisionModifyClickListener;
import app.ui.listeners.RevisionShareIconClickListener;
import app.ui.listeners.RevisionViewSwitchListener;
import app.data.model.PageEntry;
import app.data.model.RecordIds;

import c.b.a.e_2;
import c.b.a.l.u.k;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.controller.ScannerController;
import talvaria.scanner.pdf.converter.view.drawable.PDFZoomImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Its state is kept in public fields so code outside the class can read and change it; every
 * listener set up in onCreate is given this activity.
 */
public class DocRevisionActivity extends g_2 {

    /**
     * Zero stands for "absent": a scanned-folder or image id of 0 becomes null in onCreate, and a
     * page size of 0 or less leaves the size suffix off the menu titles.
     */
    public static final int NO_FLAG = 0;

    public EditScreenBaseBinding binding;
    /**
     * Neutral contrast: at 50, buildColorFilter uses a scale of exactly 1, and the contrast seek
     * bar starts here.
     */
    public int contrast=50;
    /**
     * Neutral brightness: buildColorFilter subtracts 255 from this, so 255 adds no offset, and the
     * brightness seek bar starts here.
     */
    public int brightness = 255;
    public long folderId;
    public String displayName;
    public Long imageId;
    /**
     * Page shown on this screen, read from the "folderElm" extra; its size labels the menus, its
     * id goes into the delete request, and the PDF actions pass it to sharePdf.
     */
    public PageEntry folderElm;
    /**
     * `path` is the image shown in the preview; `origImage` is a name relative to the app's
     * IndianTalvaRia directory, used by openScanner and showOriginalImage.
     */
    public String path, origImage;
    public Intent intent;
    public int position;
    public ScannerController scannerController;
    /**
     * Page list taken from the Bundle stored under the "allFiles" extra.
     */
    public List<PageEntry> files;
    public PDFZoomImageView pdfZoomView;


    /**
     * Static, so the anonymous tasks and listeners can show a short toast through the activity
     * they hold.
     */
    public static void showToast(DocRevisionActivity docRevisionActivity, String message) {
        Toast.makeText(docRevisionActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Popup anchored to the share icon; both entries get the page size appended, and the chosen
     * work runs on a new thread.
     */
    public final void showShareMenu() {

        PopupMenu popup = new PopupMenu(this,binding.shareIcon );
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());
        String fileSize = "";
        // Size in bytes divided by 1024², for example 1572864 bytes gives "(1.5 MB)"; with "#.##"
        // there are at most two decimals.
        if(folderElm.size>NO_FLAG){
            fileSize =  "(" + new DecimalFormat("#.##").format(folderElm.size/(1024.0*1024)) + " MB)";
        }

        MenuItem pngItem = popup.getMenu().findItem(R.id.menu_pngShare);
        pngItem.setTitle(pngItem.getTitle() + fileSize);

        MenuItem pdfItem = popup.getMenu().findItem(R.id.menu_pdfShare);
        pdfItem.setTitle(pdfItem.getTitle() + fileSize);

        // Returns true in every case, so the click always counts as handled, even for an id that
        // is neither share entry.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Thread thread;
                switch (item.getItemId()) {
                    case R.id.menu_pngShare:
                         // The image share is done by DocRevisionShareTask on its own thread,
                         // which is given this activity.
                         thread =  new Thread(new DocRevisionShareTask(DocRevisionActivity.this));
                        break;
                    case R.id.menu_pdfShare:

                         // The folder name is looked up on this worker thread before sharePdf,
                         // which then uses it as the PDF's file name.
                         thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String folderName = scannerController.getFolderName(folderId);
                                sharePdf(folderElm, false, folderName);
                            }
                        });
                        break;
                    default:return true;
                }

                thread.start();
                return true;
            }

        });

        popup.show();

    }

    /**
     * Builds a PDF of one page in the background and then either copies it into Downloads
     * (fromDownloads true) or offers it through a share chooser. The PDF is named after fName with
     * every "/" replaced by "-".
     */
    public void sharePdf(PageEntry page, boolean fromDownloads, String fName) {

        AppUtils.logEvent(getApplicationContext(), "select_item", "shareImageAsPDF", null );

        // Takes the second-to-last path segment, for example ".../IndianTalvaRia/abc/page1.jpg"
        // gives "abc". The entry's name must contain at least one "/", or the index is out of
        // range.
        String extractedFolderName = page.name.split("/")[page.name.split("/").length - 2];

        // Folder that will hold the PDF: the app's external files dir, then IndianTalvaRia, then
        // the folder taken from the page name.
        String file = getApplicationContext().getExternalFilesDir(null) + "/" + "IndianTalvaRia" + "/" + extractedFolderName;

        AsyncTask<PageEntry,Void, PageEntry> makeFolderToPDF = new AsyncTask<PageEntry, Void, PageEntry>() {

            @Override
            protected PageEntry doInBackground(PageEntry... pageEntries) {

                // Only the first argument is used; execute passes exactly one page.
                PageEntry entry = pageEntries[0];

                if(entry!=null) {

                    // Slashes would add path levels, so "Home/Bills" becomes "Home-Bills.pdf".
                    String cleanfName = fName.replaceAll("/", "-");
                    // Source image path, formed from the entry's name relative to the app's
                    // IndianTalvaRia directory.
                    String imagePath = getApplicationContext().getExternalFilesDir(null) + "/IndianTalvaRia/" + entry.name;
                    String watermarkText = m.b(getApplication(), "watermark");
                    c.f.c.e.b_2 pdfWriter = new c.f.c.e.b_2();
                    // Adds the page image as page 1, with the string returned for "watermark" as
                    // the watermark text.
                    PdfUtils.addPage(pdfWriter,imagePath, 1, watermarkText);
                    // Same path that onPostExecute rebuilds from `file` and the clean name to find
                    // the PDF.
                    String fdFname =  file + "/" + cleanfName ;
                    try {
                        pdfWriter.b(fdFname + ".pdf");
                        pdfWriter.close();
                        return entry;
                    } catch (FileNotFoundException e) {
                        Log.e(PdfUtils.class.getName() + "/makeFOlderToPdf1", e.getMessage());
                    } catch (IOException e) {
                        Log.e(PdfUtils.class.getName() + "/makeFOlderToPdf1", e.getMessage());
                    }
                }

                // The entry comes back only when its PDF was written; otherwise null.
                return null;
            }

            @Override
            protected void onPostExecute(PageEntry pageEntry) {
                // A null result means the entry was null or writing failed; only the toast is
                // shown and no share or copy is tried.
                if (pageEntry == null) {
                    showToast(DocRevisionActivity.this, getString(R.string.toast_something_went_wrong));
                    return;
                }

                String cleanfName = fName.replaceAll("/", "-");

                // Download path: the PDF is copied to the public Downloads directory under the
                // same clean name, replacing any file already there.
                if(fromDownloads) {

                    String pdfPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + cleanfName + ".pdf";
                    File newPath = new File(pdfPath);
                    // The target is created empty first if missing; a failure here is ignored, and
                    // the copy below decides success or failure.
                    if (!newPath.exists()) {
                        try {
                            newPath.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    // Points at the PDF that doInBackground wrote.
                    File fdFile =  new File( file + "/" + cleanfName + ".pdf");
                    try {
                        AppUtils.copyFile(fdFile, newPath);
                        showToast(DocRevisionActivity.this,getString(R.string.toast_pdf_save_downloads));
                    } catch (IOException e) {
                        showToast(DocRevisionActivity.this,getString(R.string.toast_something_went_wrong));
                    }
                } else {

                    // The URI that PdfUtils.getFileUri builds for the PDF is attached as the
                    // stream, with the app's share text and subject.
                    Uri pdfFileUri = PdfUtils.getFileUri(file + "/" + cleanfName + ".pdf",DocRevisionActivity.this);
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("application/pdf");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, pdfFileUri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message));
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title));
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title));
                    // A null title leaves the chooser's heading to the system.
                    Intent chooser = Intent.createChooser(shareIntent, null);
                    startActivity(chooser);
                }

                super.onPostExecute(pageEntry);
            }
        };

            // For a null entry no PDF is written, and onPostExecute only reports the failure.
            makeFolderToPDF.execute(page);
        }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Application object must be a ScannerController, or this cast throws.
        scannerController = (ScannerController)getApplicationContext();
        binding = a.k.d_2.d(this, R.layout.activity_doc_revision);
        // When an extra is missing, folderId, position and imageId fall back to 0, and the string
        // extras to null.
        folderId = getIntent().getLongExtra("folderId", 0);
        displayName = getIntent().getStringExtra("displayName");
        folderElm = (PageEntry) getIntent().getSerializableExtra("folderElm");
        path = getIntent().getStringExtra("path");
        position = getIntent().getIntExtra("position", 0);
        origImage = getIntent().getStringExtra("origImage");
        imageId = getIntent().getLongExtra("imageId",0);
        // The intent must carry a Bundle under "allFiles", or this line throws.
        files = (List<PageEntry>) getIntent().getBundleExtra("allFiles").getSerializable("allFiles");
        pdfZoomView = binding.previewImage;
        pdfZoomView.setActivity(this);
        intent = getIntent();

        // Either key lets this block run, but only "scannedResult" starts analytics and the save
        // task below.
        if(getIntent() != null && getIntent().getExtras()!= null && (getIntent().getExtras().containsKey("scannedResult") || getIntent().getExtras().containsKey("scannedResultList"))) {

            Intent callerIntent = getIntent();
            Long scannedFolder = callerIntent.getExtras().getLong("scannedFolder");
            // A 0 id becomes null, so the task gets the string "null" rather than "0" for it, and
            // the analytics label becomes "single".
            if (scannedFolder == NO_FLAG ) scannedFolder = null;
            Long imageId = callerIntent.getExtras().getLong("imageId");
            if (imageId == NO_FLAG) imageId = null;

            if (callerIntent.getExtras().containsKey("scannedResult")) {

                // The new scan arrives as a Uri and is handed on as a string together with the
                // folder and image ids.
                final Uri fileUri = callerIntent.getExtras().getParcelable("scannedResult");

                AppUtils.logEvent(getApplicationContext(), "select_content", "scanType",
                        scannedFolder == null ? "single" : "single-folder");
                AppUtils.logEvent(getApplicationContext(), "select_content", "pageNum", "1");

                // DocRevisionIntentAnalyticsRunnable runs on AsyncTask's shared executor, apart
                // from the save task.
                AsyncTask.execute(new DocRevisionIntentAnalyticsRunnable(this,callerIntent));

                (new DocRevisionSaveScanTask(this)).execute(new String[]{fileUri.toString(), scannedFolder + "", imageId + ""});

            }
        }


        c.b.a.g_2 requestBuilder =

                c.b.a.b_2.b(DocRevisionActivity.this)
                        .g.c(this)
                        .m(path)

                .i(e_2.IMMEDIATE).e(k.a).m(true);
        requestBuilder.v(new ImageLoadListener(null));

        requestBuilder.u(binding.previewImage);

        // Most actions are wired to their layout, icon and text views with the same listener
        // class, so a tap on any of them does the same thing.
        binding.backIcon.setOnClickListener(new DocRevisionBackToMainClickListener(this));

        binding.modifyLayout.setOnClickListener(new RevisionModifyClickListener(this));
        binding.editText.setOnClickListener(new DocRevisionEditTextClickListener(this));

        binding.editIcon.setOnClickListener(new DocRevisionEditClickListener(this));

        binding.editScreenLayout.setOnClickListener(new DocRevisionEditClickListener(this));
        binding.modifyText.setOnClickListener(new RevisionModifyClickListener(this));
        binding.adjustButton.setOnClickListener(new RevisionAdjustClickListener(this));



        // Progress is set before the listeners are attached, so these first values don't reach
        // them.
        binding.brightnessSeekBar.setProgress(brightness);
        binding.brightnessSeekBar.setOnSeekBarChangeListener(new DocRevisionBrightnessSeekBarListener(this));

        binding.contrastSeekBar.setProgress(contrast);
        binding.contrastSeekBar.setOnSeekBarChangeListener(new DocRevisionContrastSeekBarListener(this));

        binding.doneLayout.setOnClickListener(new RevisionPostClickListener(this));
        binding.doneButton.setOnClickListener(new DocRevisionDoneClickListener(this));

        binding.backLayout.setOnClickListener(new RevisionEditBackListener(this));

        binding.goBackButton.setOnClickListener(new RevisionEditBackListener(this));
        binding.secondBackLayout.setOnClickListener(new RevisionViewSwitchListener(this));
        binding.goBackSecondaryButton.setOnClickListener(new RevisionViewSwitchListener(this));

        binding.downloadLayout.setOnClickListener(new DocRevisionDownloadLayoutClickListener(this));
        binding.downloadText.setOnClickListener(new DocRevisionDownloadClickListener(this));

        binding.downloadIcon.setOnClickListener(new DocRevisionDownloadClickListener(this));

        binding.shareLayout.setOnClickListener(new DocRevisionShareClickListener(this));
        binding.shareText.setOnClickListener(new DocRevisionShareClickListener(this));

        binding.shareIcon.setOnClickListener(new RevisionShareIconClickListener(this));

        binding.deleteLayout.setOnClickListener(new RevisionDeleteLayoutClickListener(this));
        binding.deleteText.setOnClickListener(new RevisionDeleteClickListener(this));

        binding.deleteIcon.setOnClickListener(new RevisionDeleteClickListener(this));

        // position is zero-based, so position 0 shows "Page 1".
        binding.pageHeading.setText("Page " + (position+1));

        binding.cropLayout.setOnClickListener(new DocRevisionCropClickListener(this));
        binding.cropButton.setOnClickListener(new DocRevisionCropClickListener(this));

        binding.cropText.setOnClickListener(new DocRevisionCropClickListener(this));

        binding.retakeLayout.setOnClickListener(new DocRevisionRetakeClick(this));
        binding.retakeButton.setOnClickListener(new DocRevisionRetakeClick(this));
        binding.retakeText.setOnClickListener(new DocRevisionRetakeClick(this));

    }


    /**
     * Copies the page from the app directory to
     * Documents/IndianTalvaRia/images/<target>-<page>.jpg and registers it with the media
     * scanner. For example, "Receipts" and 3 give "Receipts-3.jpg". A failed copy is only logged,
     * and the URI for the target path is still returned.
     */
    public final Uri prepareImageUri(String sourceFileName, String targetFileName, int pageNumber) {

        File fromFile = new File(getApplicationContext().getExternalFilesDir(null) + "/" + "IndianTalvaRia" + "/" + sourceFileName);
        File toFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)+ "/IndianTalvaRia/images/" + targetFileName+"-"+pageNumber+".jpg");
        try {
            AppUtils.copyFile(fromFile, toFile);
        } catch (IOException e) {
            Log.e(MainActivity.class.getName()+"/shareMultipleImages", e.getMessage());

        }

        // The media scan runs asynchronously; the URI is returned without waiting for it, and
        // MediaScanLogListener gets the result.
        MediaScannerConnection.scanFile(this, new String[] {toFile.getAbsolutePath()}, null, MediaScanLogListener.instance);
        return PdfUtils.getFileUri(toFile.getAbsolutePath(),this);
    }

    /**
     * Same menu as showShareMenu, but the titles become the download strings plus the size, and
     * both actions save instead of share.
     */
    public final void showDownloadMenu() {

        PopupMenu popup = new PopupMenu(this,binding.downloadIcon );
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());
        String fileSize = "";
        if(folderElm.size>NO_FLAG){
            fileSize =  "(" + new DecimalFormat("#.##").format(folderElm.size/(1024.0*1024)) + " MB)";
        }

        MenuItem pngItem = popup.getMenu().findItem(R.id.menu_pngShare);
        pngItem.setTitle(getString(R.string.image_download) + fileSize);

        MenuItem pdfItem = popup.getMenu().findItem(R.id.menu_pdfShare);
        pdfItem.setTitle(getString(R.string.pdf_download) + fileSize);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Thread thread;
                switch (item.getItemId()) {
                    case R.id.menu_pngShare:
                        // The image is saved by DocRevisionSaveTask on its own thread.
                        thread = new Thread(new DocRevisionSaveTask(DocRevisionActivity.this));
                        break;
                    case R.id.menu_pdfShare:
                         thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String folderName = scannerController.getFolderName(folderId);
                                // Passing true makes sharePdf copy the PDF into Downloads instead
                                // of opening the chooser.
                                sharePdf(folderElm, true, folderName);
                            }
                        });
                        break;
                    default:
                        return true;
                }

                thread.start();
                return true;
            }

        });

        popup.show();

    }


    /**
     * Builds a 4x5 colour matrix that scales R, G and B by the same factor and adds one offset to
     * each; alpha is kept.
     */
    public final ColorMatrixColorFilter buildColorFilter() {
        // For example brightness 200 gives an offset of -55 on each colour channel, and 255 gives
        // 0.
        int brightnessOffset = brightness - 255;
        float scale;
        if (contrast == 50){
            scale = 1f;
        } else {
            // Below 50 the scale is contrast/50 (25 gives 0.5); above 50 it is contrast/40 (80
            // gives 2.0), so the scale jumps from 1.0 to about 1.28 at 51.
            scale = (contrast < 50) ? contrast / 50f : contrast / 40f;
        }
        // Rows are R, G, B, A; the fifth column is the offset added after scaling.
        float[] matrix = { scale, 0f, 0f, 0f, brightnessOffset,
                0f, scale, 0f, 0f, brightnessOffset,
                0f, 0f, scale, 0f, brightnessOffset,
                0f, 0f, 0f, 1f, 0f };
        ColorMatrix colorMatrix = new ColorMatrix(matrix);
        return new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * If the seek bars are on screen it only hides them; otherwise it shows the seek and edit
     * panels and hides the second edit panel and bottom icons.
     */
    public final void toggleEditPanel(){
        // isShown is true only when the view and all its ancestors are visible, so a hidden parent
        // also leads to the opening branch.
        if(binding.seekLayout.isShown()){
            binding.seekLayout.setVisibility(View.GONE);
        } else {
            AppUtils.logEvent(getApplicationContext(), "select_item", "modifyScan", null );
            binding.seekLayout.setVisibility(View.VISIBLE);
            binding.editLayout.setVisibility(View.VISIBLE);
            binding.secondEditLayout.setVisibility(View.GONE);
            binding.bottomIcons.setVisibility(View.GONE);
        }
    }

    /**
     * Re-opens ScanActivity in re-edit mode for this image and folder; with useOriginal true, the
     * original image's path is added only when that file exists.
     */
    public final void openScanner(boolean useOriginal) {
        Intent intent = new Intent(getApplicationContext(), ScanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_REEDIT", true);
        bundle.putLong("imageId", imageId);

        if(useOriginal) {

            // Built from origImage without a null check; with a null origImage the path ends in
            // "null", which usually does not exist, so no original is sent.
            File origFile = new File(getApplicationContext().getExternalFilesDir(null) + "/IndianTalvaRia/" + origImage);

            if (origFile.exists()) {
                bundle.putString("ORIG_BUNDLE_IMAGES", origFile.getPath());
            }
        }
        intent.putExtra("scannedFolder", folderId);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
        // This screen is closed, so going back from the scanner does not return here.
        finish();
    }

    /**
     * Back steps through the panels: bottom icons go to MainActivity for this folder; the second
     * edit panel returns to the bottom icons; the edit panel returns to the second edit panel and
     * hides the seek bars. When none of them is visible, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if(binding.bottomIcons.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("folderId",folderId );
            startActivity(intent);
            finish();
        } else if(binding.secondEditLayout.getVisibility() == View.VISIBLE){

            binding.secondEditLayout.setVisibility(View.GONE);
            binding.bottomIcons.setVisibility(View.VISIBLE);

        } else if(binding.editLayout.getVisibility() == View.VISIBLE){


            binding.editLayout.setVisibility(View.GONE);
            binding.seekLayout.setVisibility(View.GONE);
            binding.secondEditLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Confirm dialog; "yes" starts deletion on a new thread and goes straight to MainActivity for
     * this folder, and "no" only cancels the dialog.
     */
    public final void showDeleteDialog() {

        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(R.string.delete_file);
        adb.setMessage(R.string.confirm_delete);
        adb.setPositiveButton(getString(R.string.yes_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                AppUtils.logEvent(getApplicationContext(), "select_item", "delFile", null );

                // Built from the page id, folder id and display name; the run method below reads
                // its id and parentId.
                final RecordIds recordIds = new RecordIds(folderElm.id, folderId,
                        displayName, null);
                // Delete the page, or the folder when no page id is set

                Thread fileEraseThread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        if(recordIds.id!=null) {
                            scannerController.deletePage(recordIds.id);
                        } else {
                            if(recordIds.parentId!=null) {
                                scannerController.deleteFolder(recordIds.parentId);
                            }
                        }
                    }
                });

                // MainActivity is started without waiting for this thread, so deletion may still
                // be running when the list opens.
                fileEraseThread.start();
                dialog.dismiss();
                Intent intent = new Intent(DocRevisionActivity.this, MainActivity.class);
                intent.putExtra("folderId",folderId);
                startActivity(intent);
                finish();
            }
        });

        adb.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        adb.show();

    }

    /**
     * Switches from the bottom icons to the second edit panel, and shows the crop option only when
     * the original image file is present.
     */
    public final void showOriginalImage(){

        binding.bottomIcons.setVisibility(View.GONE);
        binding.secondEditLayout.setVisibility(View.VISIBLE);

        // With no original, cropLayout keeps the visibility it already had.
        if(origImage!=null && !origImage.isEmpty()) {
            File origFile = new File(getApplicationContext().getExternalFilesDir(null) + "/IndianTalvaRia/" + origImage);
            if(origFile.exists()) {
                binding.cropLayout.setVisibility(View.VISIBLE);
            }
        }

    }

}
