/*
 * Scan-completion callback for MediaScannerConnection that only writes an info log line naming the
 * scanned path.
 */
package app.ui.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanLogListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * One stateless shared instance can serve every scan, so callers need not create their own.
     */
    public static final MediaScanLogListener instance = new MediaScanLogListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        logScanned(path, uri);
    }

    private void logScanned(String path, Uri uri) {
        Log.i("TAG", "Finished scanning " + path);
    }
}
