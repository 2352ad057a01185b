/*
 * Static helpers shared across screens: they log Firebase Analytics events, match the device name
 * against a fixed list, copy files and folder trees, load bitmaps from app storage or content
 * URIs, hide the soft keyboard, and show or dismiss one blocking progress dialog. The dialog lives
 * in a single static field, so showProgress and dismissProgress act on whichever dialog was shown
 * last, from any screen. copyRecursively and the dialog methods catch exceptions and the bitmap
 * loaders catch IOException, returning null or skipping the step, while copyFile throws
 * IOException to its caller.
 */
package app.analytics;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import talvaria.scanner.pdf.converter.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.List;

public class AppUtils {
    /**
     * Shared by showProgress and dismissProgress; a new dialog replaces it only when the previous
     * one is no longer showing.
     */
    public static ProgressDialog progressDialog;

    static public void logEvent(Context context, final String event, final String value, final String category){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        // The event name doubles as the parameter key, so logEvent(ctx, "scan", "pdf", null) sends
        // event scan with scan=pdf; the category is added under ITEM_CATEGORY only when non-null.
        params.putString(event, value);
        if (category != null)
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        firebaseAnalytics.logEvent(event, params);
    }

    static public boolean isSpecialDevice(){
        List<String> specialDeviceNames = Arrays.asList("galaxy j7", "realme 6", "moto g",
                "addison", "potter", "cedric", "montana", "sanders");
        // The match is exact after lower-casing Build.DEVICE: "POTTER" matches, but "potter_x" or
        // a name with a trailing space does not.
        return android.os.Build.DEVICE != null && specialDeviceNames.contains(android.os.Build.DEVICE.toLowerCase());
    }

    public static void copyFile(File sourceFile, File destFile) throws IOException {
        // Missing parent folders are created first so the output stream below can open the
        // destination.
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // Copies the whole source from position 0 in one transferFrom call; opening the
            // FileOutputStream has already truncated any existing destination.
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    public static void copyRecursively(String sourceFilePath, String destinationFolder){
        try{
            File src = new File(sourceFilePath);
            // The source's own name is appended to destinationFolder, so copying /a/docs into /b
            // yields /b/docs, and each child recurses with that new folder as its destination.
            File dest = new File(destinationFolder, src.getName());
            if (src.isDirectory()) {
                String files[] = src.list();
                int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    String childPath = (new File(src, files[i]).getPath());
                    // An exception in one child is caught inside that child's own call, so its
                    // siblings are still copied.
                    copyRecursively(childPath, dest.getPath());
                }
            } else {
                copyFile(src, dest);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static Bitmap loadBitmap(String imagePath, Activity activity) {
        String imageUriMaybe = imagePath;
        // Concatenating with an empty string turns the app's external files dir into its path text
        // for the prefix check below.
        String myDir = "" + activity.getApplicationContext().getExternalFilesDir(null);
        // Paths inside that dir are decoded straight from disk, giving null if the file is gone;
        // anything else is parsed as a URI and read through the content resolver.
        if (imageUriMaybe.startsWith(myDir)){
            File file = new File(imageUriMaybe);
            if (file.exists())
                return BitmapFactory.decodeFile(file.getAbsolutePath());
            else
                return null;
        }else{
            Bitmap image;
            try {
                image =
                        MediaStore.Images.Media.getBitmap(activity.getApplicationContext().getContentResolver(), Uri.parse(imageUriMaybe));
                return image;
            } catch (IOException e) {
                return null;
            }
        }
    }
    public static Bitmap loadBitmapFromContext(String imagePath, Context context) {
        String imageUriMaybe = imagePath;
        String myDir = "" + context.getApplicationContext().getExternalFilesDir(null);
        if (imageUriMaybe.startsWith(myDir)){
            File file = new File(imageUriMaybe);
            if (file.exists())
                return BitmapFactory.decodeFile(file.getAbsolutePath());
            else
                return null;
        }else{
            Bitmap image;
            try {
                image =
                        MediaStore.Images.Media.getBitmap(context.getApplicationContext().getContentResolver(), Uri.parse(imageUriMaybe));
                return image;
            } catch (IOException e) {
                return null;
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, a fresh View created on this activity supplies the window
            // token passed to hideSoftInputFromWindow.
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void dismissProgress(){
        // Only a dialog that is still showing is dismissed, and an exception from dismiss is
        // ignored.
        if(progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            }catch (Exception ignored){}
        }
    }

    public static boolean isNotBlank(String string){
        // Only plain spaces are stripped, so "   " is blank, but a string of tabs or newlines
        // counts as not blank.
        return string != null && !string.isEmpty() && !string.replaceAll(" ", "").isEmpty();
    }

    public static void showProgress(Activity activity, String message){
        // A dialog already on screen is kept with its message unchanged, so nested calls show a
        // single spinner.
        if(progressDialog != null && progressDialog.isShowing())
            return;
        if (activity != null){
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // A null message falls back to the please_wait string resource.
            if (message == null)
                progressDialog.setMessage(activity.getString(R.string.please_wait));
            else
                progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            try {
                // A failing show is ignored, but progressDialog already points to the new dialog.
                progressDialog.show();
            }catch (Exception ignored){}
        }
    }
}
