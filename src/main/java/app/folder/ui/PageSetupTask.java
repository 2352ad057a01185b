/*
 * Prepares MultiScanFragment for cropping several images. It finds its views, adds a PageData per
 * image path, labels and shows the current page, then creates the pending queue, a ScanNotifier
 * observed by a new ScanWorker, and an empty result map. pageList is filled first because the
 * label and the bitmap lookup both index it.
 */
package app.folder.ui;

import android.graphics.Bitmap;

import talvaria.scanner.pdf.converter.R;

import app.analytics.PdfUtils;

import app.text.StringHelper;

import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;

public class PageSetupTask implements Runnable {
    public final MultiScanFragment state;

    public PageSetupTask(MultiScanFragment state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.polygonView = state.rootView.findViewById(R.id.polygonView);
        state.sourceImage = state.rootView.findViewById(R.id.sourceImageView);
        for(int i = 0; i < state.imagePaths.size(); i++) {
            // Only the first page takes the polygon view's current points; the rest start with
            // null.
            state.pageList.add(
                    i != 0 ?
                            state.new PageData(state.imagePaths.get(i), null, state.imagePaths.get(i), false, null, 1f, 1f, null) :
                            state.new PageData(state.imagePaths.get(i), state.polygonView.getPoints(), state.imagePaths.get(i), false, null, 1f, 1f, null)
            );
        }

        // With currentIndex 0 and three paths the label reads "Page 1 of 3".
        state.pageLabel.setText(StringHelper.newBuilderWith("Page ").append(state.currentIndex + 1).append(" of ").append(state.pageList.size()).toString());

        Bitmap bitmap = state.loadBitmap(state.pageList.get(state.currentIndex).sourcePath);
        if (null != bitmap) {
            boolean landscape;

            if (!"camera".equalsIgnoreCase(state.selectedMode)) {
                Bitmap rotated = PdfUtils.rotateIfLandscape(bitmap);
                landscape = !bitmap.equals(rotated);
                if (landscape) {
                    state.rotation = 90.f;
                    state.rotatedBitmap = Bitmap.createBitmap(rotated);
                    bitmap = Bitmap.createBitmap(rotated);
                    // createBitmap can return its argument itself, and recycling rotated in that
                    // case would free the bitmap about to be shown.
                    if (bitmap != rotated) rotated.recycle();
                }
            }

            state.showPage(bitmap, state.pageList.get(state.currentIndex));
        }

        // Capacity is one and a half times the path count, rounded down: 5 paths give 5 + 2 = 7.
        int queueSize = state.imagePaths.size() + state.imagePaths.size() / 2;
        state.pendingQueue = new ArrayBlockingQueue(queueSize);
        state.scanNotifier = state.new ScanNotifier();
        state.scanNotifier.addObserver(state.scanWorker = state.new ScanWorker());
        state.pageResults = new TreeMap<>();
    }
}
