package talvaria.scanner.pdf.converter.model;

import a.w.g_2;

import app.filedb.dao.FileDao;
import app.filedb.dao.FolderTagDao;
import app.filedb.dao.TagDao;
import app.filedb.dao.TagDao2;

public abstract class DB extends g_2 {
    public abstract FileDao folderDao();

    public abstract FolderTagDao fileDao();

    public abstract TagDao folderTagDao();

    public abstract TagDao2 tagDao();
}
