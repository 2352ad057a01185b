/*
 * Saves one image into a folder in the background, returns the folder id, and then opens that
 * folder in the activity. The input is a string array: an image URI, then optional folder and
 * parent ids. With a parent id the work goes to ScannerController.saveFile. Without one, the task
 * writes a compressed JPEG itself, records the file and the folder change through the repository
 * database, and starts helper threads. onPreExecute and onPostExecute bracket the run with the
 * activity's isBusy flag and a progress dialog.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import app.analytics.AppUtils;
import app.analytics.Constants;
import app.filedb.dao.FileDaoImpl;
import app.filedb.model.DocumentRecord;
import app.filedb.model.FolderRecord;
import app.scanner.task.FileSaveTask;
import app.scanner.task.PathActionTask;

import talvaria.scanner.pdf.converter.controller.ScannerController;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

/**
 * Task for saving files
 */
public class SaveFileTask extends AsyncTask {

    public final MainActivity activity;

    public SaveFileTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Object[] args) {
        String[] params = (String[]) args;
        Uri uri = Uri.parse(params[0]);
        Long result = null;
        // A missing id, null or the text "null" becomes null; other non-numeric text makes
        // Long.valueOf throw NumberFormatException. Example: {uri, "12"} gives folderId 12 and
        // parentId null.
        Long folderId = (params.length <= 1 || params[1] == null || "null".equalsIgnoreCase(params[1])) ? null : Long.valueOf(params[1]);
        Long parentId = (params.length <= 2 || params[2] == null || "null".equalsIgnoreCase(params[2])) ? null : Long.valueOf(params[2]);
        if (parentId == null) {
            ScannerController controller = activity.scannerController;
            try {
                // Without a target folder a new one named after the current date is created
                if (folderId == null) {
                    FolderRecord newFolder = new FolderRecord(Constants.fileStampFormat.format(new Date()));
                    folderId = controller.repository.database.folderDao().insert(newFolder);
                }
                // A folder id that matches no row ends the task with null, which onPostExecute
                // then receives.
                FolderRecord folder = controller.repository.database.folderDao().getFolderById(folderId);
                if (folder == null) {
                    return result;
                }
                // Files go under the app's external files dir in IndianTalvaRia/<folder name>;
                // mkdirs creates both levels when needed.
                File directory = new File(controller.getApplicationContext().getExternalFilesDir(null) + "/IndianTalvaRia", folder.name);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // The millisecond timestamp names the image, and the same name goes to
                // FileSaveTask and to the stream below.
                String fileName = System.currentTimeMillis() + ".jpg";
                try {
                    // An empty imagePaths list throws here, and the swallowed exception only skips
                    // FileSaveTask.
                    String sourcePath = controller.imagePaths.get(0);
                    new Thread(new FileSaveTask(controller, sourcePath, fileName, directory)).start();
                } catch (Exception e) {
                }
                try (OutputStream stream = new FileOutputStream(new File(directory.getAbsolutePath(), fileName))) {
                    // The count is taken before the insert, so the new page's order equals the
                    // number of files already in the folder; 3 existing files give order 3.
                    int order = ((FileDaoImpl) controller.repository.database.fileDao()).countFilesInFolder(folderId);
                    Bitmap bitmap = AppUtils.loadBitmap(uri.toString(), activity);
                    if (bitmap != null) {
                        // Larger images get a stronger compression
                        int sizeKb = bitmap.getByteCount() / 1024;
                        // getByteCount is the uncompressed size. Example: 1000x1000 ARGB_8888 is
                        // 4,000,000 bytes, or 3906 KB, giving quality 80 on API 24+ and 90 below.
                        // Under 300 KB uses 100, and 300 to 599 KB uses 90.
                        if (sizeKb < 600) {
                            if (sizeKb < 300) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            } else {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                        } else {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                        }
                        // The stream is flushed and closed before the record is written; the later
                        // try-with-resources close then has nothing left to do.
                        stream.flush();
                        stream.close();
                        bitmap.recycle();
                        DocumentRecord document = new DocumentRecord(folderId, fileName, order);
                        // The label keeps the file name with an orig_ prefix, separate from the
                        // stored fileName.
                        document.label = "orig_" + fileName;
                        ((FileDaoImpl) controller.repository.database.fileDao()).insertFile(document);
                        folder.modifiedDate = new Date();
                        controller.repository.database.folderDao().update(folder);
                        new Thread(new PathActionTask(controller, directory.getAbsolutePath(), folder.displayName)).start();
                    }
                }
                // This line is also reached when the bitmap is null. In that case no record or
                // folder update is written, but the folder still opens.
                return folderId;
            } catch (IOException e) {
                // After an IOException the task falls through and returns null.
                Log.e(ScannerController.class.getSimpleName() + "/saveFile", e.getMessage());
            }
        } else {
            // With a parent id, all saving is delegated and its result is returned as it is.
            result = activity.scannerController.saveFile(uri, folderId, parentId, activity);
        }
        return result;
    }

    @Override
    public void onPostExecute(Object folderId) {
        super.onPostExecute(folderId);
        // Runs on the UI thread; folderId may be null after a failure or a missing folder and is
        // passed on unchanged.
        activity.openFolderById((Long) folderId, "scanComplete");
        AppUtils.dismissProgress();
        new Thread(new SaveFileCleanupRunnable(this)).start();
        // isBusy is cleared last, after the progress is dismissed and the cleanup thread has
        // started.
        activity.isBusy.set(false);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Set before the background work starts; onPostExecute clears it again.
        activity.isBusy.set(true);
        AppUtils.showProgress(activity, null);
    }
}
