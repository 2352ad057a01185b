/*
 * Abstract base that only stores the MainActivity; subclasses supply doInBackground, taking Long
 * ids and yielding a DocumentInfo, which AsyncTask runs off the main thread.
 */
package talvaria.scanner.pdf.converter.view.activities;

import android.os.AsyncTask;

import app.data.model.DocumentInfo;

/**
 * The task openFolderById runs to load a document; the toolbar listeners it wires keep it to reach
 * the activity.
 */
public abstract class MainActivityTaskHolder extends AsyncTask<Long, Void, DocumentInfo> {
    public final MainActivity mainActivity;

    public MainActivityTaskHolder(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
