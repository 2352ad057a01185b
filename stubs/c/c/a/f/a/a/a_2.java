// Stand-in for Play Core's AppUpdateInfo: o() = updateAvailability (1 NOT_AVAILABLE, 2 AVAILABLE, 3 DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS).
package c.c.a.f.a.a;

public class a_2 {
    private final int availability;

    public a_2(int availability) {
        this.availability = availability;
    }

    public int o() {
        return availability;
    }
}
