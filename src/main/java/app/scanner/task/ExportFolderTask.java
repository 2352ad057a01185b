package app.scanner.task;

import a.u.m;

import app.analytics.PdfUtils;

import app.filedb.model.FolderRecord;

import talvaria.scanner.pdf.converter.controller.ScannerController;

import java.io.File;
import java.util.ArrayList;

/**
 * Builds a PDF for one folder from a single image file.
 */
public class ExportFolderTask implements Runnable {
    public final ScannerController controller;
    public final FolderRecord folder;
    public final File file;

    @Override
    public void run() {
        ArrayList paths = new ArrayList();
        // Only the file's name is kept and is placed under the folder named folder.name. For
        // example, folder "Docs" and file "/tmp/p1.jpg" give "<external files
        // dir>/IndianTalvaRia/Docs/p1.jpg".
        String path = controller.getApplicationContext().getExternalFilesDir(null) + "/IndianTalvaRia/" + this.folder.name + "/" + file.getName();
        // The list always holds exactly one path here.
        paths.add(path);
        PdfUtils.makeFolderPdf(folder.name, folder.displayName, controller.getApplicationContext(), paths, m.b(controller, "watermark"));
    }

    public ExportFolderTask(ScannerController controller, FolderRecord folder, File file) {
        this.controller = controller;
        this.folder = folder;
        this.file = file;
    }
}
