package app.folder.ui;

import app.filedb.dao.FileDaoImpl;
import app.filedb.model.DocumentRecord;
import talvaria.scanner.pdf.converter.controller.ScannerController;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import java.util.Map;
import java.util.Set;

/**
 * Writes each page's new position into the type field (the filessequence column) of its stored
 * record, keyed by record id.
 */
public class UpdatePagesTask implements Runnable {
    public final FolderFragment.PageUpdateHolder owner;
    public final Map entries;

    public UpdatePagesTask(FolderFragment.PageUpdateHolder owner, Map entries) {
        this.owner = owner;
        this.entries = entries;
    }

    @Override
    public void run() {
        // The raw map is cast, so each key must be a Long record id and each value an Integer
        // position. A null value throws when it is unboxed to int.
        for (Map.Entry<Long, Integer> entry:
             (Set<Map.Entry<Long,Integer>>) entries.entrySet()) {
            MainActivity activity = owner.owner.activity;
            Long pageId = entry.getKey();
            int position = entry.getValue();
            ScannerController controller = activity.scannerController;
            DocumentRecord record = ((FileDaoImpl) controller.repository.database.fileDao()).getFileById(pageId);
            record.type = position;
            ((FileDaoImpl) controller.repository.database.fileDao()).updateFile(record);
        }
    }
}
