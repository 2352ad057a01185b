/*
 * Dialog click handler that closes the dialog and logs a select_item event with the stored tag and
 * "threeDot". It then starts the activity's DeleteEntryTask on one FolderInfo built from the
 * stored id, parentId and name.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.analytics.AppUtils;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;

/**
 * Listener for item action dialog
 */
public class ItemActionClickListener implements DialogInterface.OnClickListener{

    public final MainActivity activity;
    public final String tag;
    public final Long id;
    public final Long parentId;
    public final String name;

    /**
     * The name is passed on unchanged.
     */
    public ItemActionClickListener(MainActivity activity, String tag, Long id, Long parentId, String name){
        this.activity = activity;
        this.tag = tag;
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        // The button index is ignored, so every button routed to this listener triggers the
        // delete.
        dialog.dismiss();
        AppUtils.logEvent(activity.getApplicationContext(),"select_item",tag,"threeDot");
        MainActivity.FolderInfo info = activity.new FolderInfo(id,parentId,name);
        activity.new DeleteEntryTask().execute(new MainActivity.FolderInfo[]{info});
    }
}
