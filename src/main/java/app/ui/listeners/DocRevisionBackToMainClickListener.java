/*
 * Click handler that leaves the document revision screen for the main screen and passes the
 * revision activity's folderId along as the "folderId" extra.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import java.util.Objects;

public final class DocRevisionBackToMainClickListener implements View.OnClickListener {

    public final DocRevisionActivity activity;

    public DocRevisionBackToMainClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        Intent mainActivityIntent = new Intent(activity, MainActivity.class);
        mainActivityIntent.putExtra("folderId", activity.folderId);
        activity.startActivity(mainActivityIntent);
        // Finishing after the start takes the revision screen off the back stack, so Back does not
        // return to it.
        activity.finish();
    }
}
