/*
 * Worker that groups the pages of the chosen folders by title. It passes the grouped map to the
 * activity for image download. loadPages fills one list per title with each folder's pages.
 */
package app.folder.ui;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.data.model.DocumentInfo;
import app.data.model.PageEntry;

public class DownloadFoldersRunnable implements Runnable {
  public final List folders;
  public final FolderListFragment owner;

  public DownloadFoldersRunnable(FolderListFragment owner, List folders) {
    this.owner = owner;
    this.folders = folders;
  }

  @Override
  public void run() {
    // LinkedHashMap keeps folder order. Folders with equal titles share one entry, which holds
    // the pages of all of them.
    Map sharePath = new LinkedHashMap<>();
    for (DocumentInfo item : (List<DocumentInfo>) folders) {
      // For example, two folders both titled A produce one key A, and its single list receives the
      // pages of both folders.
      LinkedList<PageEntry> pic = sharePath.containsKey(item.getTitle()) ? (LinkedList<PageEntry>) sharePath.get(item.getTitle()) : new LinkedList<>();
      // This runs on a worker thread, keeping page loading off the UI thread.
      owner.activity.scannerController.loadPages(item.id, pic);
      sharePath.put(item.getTitle(), pic);
    }
    owner.activity.downloadImages(sharePath);
  }
}
