package app.filedb.model;

public class SettingRecord {
    public Long id;

    public Boolean isFolder;

    public String name;

    public Long parentId;

    public SettingRecord() {
    }

    /**
     * The boolean argument is boxed into isFolder; id stays null until assigned.
     */
    public SettingRecord(boolean isFolder, String name, Long parentId) {
        this.isFolder = isFolder;
        this.name = name;
        this.parentId = parentId;
    }

}
