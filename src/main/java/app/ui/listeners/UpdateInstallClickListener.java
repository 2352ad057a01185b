/*
 * Tap handler that does nothing when the activity has no appUpdateManager. Otherwise it casts the
 * manager to e_2 and works with its service field and the package name from its c_4 context.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;

public final class UpdateInstallClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UpdateInstallClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        c.c.a.f.a.a.b_2 appUpdateManager = activity.appUpdateManager;
        if (appUpdateManager != null) {
            c.c.a.f.a.a.e_2 manager = (c.c.a.f.a.a.e_2) appUpdateManager;
            c.c.a.f.a.a.l service = manager.a;
            String packageName = manager.c_4.getPackageName();
            // Completes a downloaded flexible update
            if (service.a != null) {
                // The package name fills the %s in the format string.
                c.c.a.f.a.a.l.e.a(4, "completeUpdate(%s)", new Object[]{packageName});
                // One fresh task source is passed twice into h_2 together with the service and
                // package name, and that h_2 goes to service.a.b.
                c.c.a.f.a.h.k taskSource = new c.c.a.f.a.h.k<>();
                service.a.b(new c.c.a.f.a.a.h_2(service, taskSource, taskSource, packageName));
            } else {
                // When service.a is null, only the static l.b() runs.
                c.c.a.f.a.a.l.b();
            }
        }
    }
}
