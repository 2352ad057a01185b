/*
 * Runnable holding a controller, a path and a label; each run calls controller.exportFolder with
 * the stored path, so controller must be non-null by then.
 */
package app.scanner.task;

import talvaria.scanner.pdf.converter.controller.ScannerController;

public class PathActionTask implements Runnable {
    public final ScannerController controller;
    public final String path;
    public final String label;

    @Override
    public void run() {
        controller.exportFolder(path);
    }

    public PathActionTask(ScannerController controller, String path,String label) {
        this.controller = controller;
        this.path = path;
        this.label = label;
    }
}
