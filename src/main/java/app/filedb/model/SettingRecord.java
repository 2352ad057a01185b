package app.filedb.model;

public class SettingRecord {
    public Long id;

    public Boolean enabled;

    public String label;

    public Long ownerId;

    public SettingRecord() {
    }

    /**
     * The boolean argument is boxed into enabled; id stays null until assigned.
     */
    public SettingRecord(boolean enabled, String label, Long ownerId) {
        this.enabled = enabled;
        this.label = label;
        this.ownerId = ownerId;
    }

}
