/*
 * Abstract database type, built on g_2, that hands out one data-access object each for folders,
 * files, folder-tag links and tags.
 */
package talvaria.scanner.pdf.converter.model;

import a.w.g_2;

import app.filedb.dao.FileDao;
import app.filedb.dao.FolderDao;
import app.filedb.dao.FolderTagDao;
import app.filedb.dao.TagDao;

public abstract class DB extends g_2 {
    public abstract FolderDao folderDao();

    public abstract FileDao fileDao();

    public abstract FolderTagDao folderTagDao();

    public abstract TagDao tagDao();
}
