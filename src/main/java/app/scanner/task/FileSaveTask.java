package app.scanner.task;

import talvaria.scanner.pdf.converter.controller.ScannerController;

import java.io.File;

/**
 * Everything is captured at construction, so the save can run later on another thread.
 */
public class FileSaveTask implements Runnable {
    public final ScannerController controller;
    public final String folderName;
    public final String title;
    public final File file;

    public FileSaveTask(ScannerController controller, String folderName, String title, File file) {

        this.controller = controller;
        this.folderName = folderName;
        this.title = title;
        this.file = file;
    }

    @Override
    public void run() {
        // Only the file's name is passed, not its directory, and file must be non-null when this
        // runs.
        ScannerController.saveImage(controller, folderName, title, file.getName());
    }
}
