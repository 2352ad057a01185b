/*
 * Background task that stores a scan result, then reopens its document. doInBackground decodes
 * three string parameters and picks one of two scannerController paths, either replacing an
 * existing page or adding new pages. After either path it deletes marked URIs through PdfUtils.
 * The id it gets back becomes the folderId extra when onPostExecute opens MainActivity on the main
 * thread and finishes the activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import app.analytics.PdfUtils;
import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

/**
 * Saves a scan result: takes a URI string, then the folder id and the page id as text ("null" =
 * none). With a page id that page's image is replaced, otherwise the image is added as a new page
 * (to a new document when there is no folder). Then the document is reopened in MainActivity.
 */
public class DocRevisionSaveScanTask extends AsyncTask<String, Void, Long> {
    public final DocRevisionActivity activity;

    public DocRevisionSaveScanTask(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Long doInBackground(String... params) {
        Uri uri = Uri.parse(params[0]);
        // Only the exact text "null" gives no id; anything else goes through Long.valueOf, which
        // throws NumberFormatException for non-numeric text, so "12" becomes 12L.
        Long folderId = "null".equals(params[1]) ? null : Long.valueOf(params[1]);
        Long imageId = "null".equals(params[2]) ? null : Long.valueOf(params[2]);
        Long result;
        // Example: parameters of (uri, "12", "null") skip this branch and add the page to folder
        // 12 through scanPages.
        if (imageId != null) {
            result = activity.scannerController.saveFile(uri, folderId, imageId, activity);
        } else {
            // Only the URI's path goes in, wrapped in a one-element array.
            result = activity.scannerController.scanPages(new String[]{uri.getPath()}, folderId, activity, null);
        }
        PdfUtils.deleteMarkedUris(activity.getApplication(), activity.getContentResolver());
        return result;
    }

    @Override
    protected void onPostExecute(Long folderId) {
        Intent intent = new Intent(activity, MainActivity.class);
        // A null result opens MainActivity with no folderId extra at all, rather than a default
        // value.
        if (folderId != null) {
            intent.putExtra("folderId", folderId.longValue());
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
