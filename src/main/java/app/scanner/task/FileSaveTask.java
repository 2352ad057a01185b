package app.scanner.task;

import talvaria.scanner.pdf.converter.controller.ScannerController;

import java.io.File;

/**
 * Everything is captured at construction, so the save can run later on another thread.
 */
public class FileSaveTask implements Runnable {
    public final ScannerController controller;
    public final String sourcePath;
    public final String fileName;
    public final File directory;

    public FileSaveTask(ScannerController controller, String sourcePath, String fileName, File directory) {

        this.controller = controller;
        this.sourcePath = sourcePath;
        this.fileName = fileName;
        this.directory = directory;
    }

    @Override
    public void run() {
        // Only the directory's name is passed, not its path; directory must be non-null when this
        // runs.
        ScannerController.saveImage(controller, sourcePath, fileName, directory.getName());
    }
}
