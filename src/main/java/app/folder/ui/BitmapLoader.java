/*
 * Loads the bitmap named by the "selectedBitmap" string in the owner's g, rotates it with
 * PdfUtils.rotateIfLandscape unless selectedMode is "camera", stores it as originalBitmap and
 * passes it, possibly null, to ScanFragment.setupPolygon.
 */
package app.folder.ui;

import android.net.Uri;

import app.analytics.AppUtils;
import app.analytics.PdfUtils;

public class BitmapLoader implements Runnable {
    public final ScanFragment owner;

    public BitmapLoader(ScanFragment owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        ScanFragment scan = this.owner;
        Uri source = Uri.parse(scan.g.getString("selectedBitmap"));
        scan.originalBitmap = source != null && scan.scanActivity != null ? AppUtils.loadBitmap(source.toString(), scan.scanActivity) : null;
        if (scan.originalBitmap != null && !"camera".equalsIgnoreCase(scan.selectedMode)) {
            scan.originalBitmap = PdfUtils.rotateIfLandscape(scan.originalBitmap);
        }
        ScanFragment.setupPolygon(scan, scan.originalBitmap);
    }
}
