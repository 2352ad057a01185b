/*
 * Runs after the done click and bakes the seek-bar color filter into the page file. It decodes the
 * file at activity.path, draws it through a Paint carrying activity.buildColorFilter onto a new
 * bitmap of the same size, and overwrites the file as a JPEG. Whether the save works, fails or is
 * skipped, it then opens MainActivity for activity.folderId and finishes the activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the page back with the brightness/contrast filter from the seek bars applied, then
 * returns to the page's document in MainActivity.
 */
public class DocRevisionSaveEditedTask implements Runnable {
    public final DocRevisionActivity activity;

    public DocRevisionSaveEditedTask(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Returns null for a missing or unreadable file; the whole write is then skipped, but the
        // navigation below still runs.
        Bitmap source = BitmapFactory.decodeFile(activity.path);
        if (source != null) {
            Bitmap edited = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(activity.buildColorFilter());
            // Drawing through the paint is what applies the brightness and contrast filter; pixels
            // are copied at the origin, unscaled.
            new Canvas(edited).drawBitmap(source, 0, 0, paint);
            // Freed as soon as it has been drawn, so both full-size bitmaps are held in memory
            // only briefly.
            source.recycle();
            // Overwrites the same file it was read from; try-with-resources closes the stream
            // whether compressing succeeds or throws.
            try (OutputStream out = new FileOutputStream(activity.path)) {
                edited.compress(Bitmap.CompressFormat.JPEG, 100, out);
                DocRevisionActivity.showToast(activity, activity.getString(R.string.toast_file_save));
            } catch (IOException e) {
                DocRevisionActivity.showToast(activity, activity.getString(R.string.toast_something_went_wrong));
            }
            edited.recycle();
        }
        // Reached on every path, including a null decode or an IOException, so the user always
        // leaves the editor.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("folderId", activity.folderId);
        activity.startActivity(intent);
        activity.finish();
    }
}
