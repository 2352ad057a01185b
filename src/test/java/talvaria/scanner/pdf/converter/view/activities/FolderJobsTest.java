/*
 * Drives folder create, rename and delete from the home screen and checks each change both in the
 * controller's stored tags and in on-screen text. submitName and foldersTab are shared with the
 * document tests: one fills and submits the folder-name dialog, the other reaches the folders tab
 * inside the home fragment. tagTitles reads stored folder titles straight from the controller, so
 * checks don't depend on list layout.
 */
package talvaria.scanner.pdf.converter.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.data.model.DocumentSummary;
import app.folder.ui.TagListFragment;
import app.folder.ui.HomeFragment;
import talvaria.scanner.pdf.converter.Launch;
import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.controller.ScannerController;

/** Create, rename and delete a folder from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class FolderJobsTest {
    /**
     * Robolectric's application cast to the controller, used to read stored tags.
     */
    private final ScannerController app = (ScannerController) RuntimeEnvironment.getApplication();

    static void submitName(String name) {
        // Works on whichever dialog opened last, so the folder-name dialog must already be
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_folder)).setText(name);
        dialog.findViewById(R.id.tv_submit_folder).performClick();
        // Idles so the save and the list refresh have run before the caller checks them.
        Launch.idle();
    }

    static TagListFragment foldersTab(Activity main) {
        // The folders tab of the home fragment's pager; fails with ClassCastException if the home
        // fragment isn't in the frame, and reaches it through m().G.
        return ((HomeFragment) ((MainActivity) main).m().G(R.id.home_activity_frame)).pagerAdapter.foldersTab;
    }

    /**
     * Titles of the stored tags, in the order getTags returns them.
     */
    private List<String> tagTitles() {
        List<String> titles = new ArrayList<>();
        for (DocumentSummary tag : app.getTags()) {
            titles.add(tag.title);
        }
        return titles;
    }

    @Test
    public void createFolderFromHomeMenuAndFromFoldersTab() {
        Activity main = Launch.start();
        main.findViewById(R.id.iv_add_more_options).performClick();
        Launch.clickMenu(R.id.add_folder);
        submitName("Taxes");
        assertTrue(tagTitles().contains("Taxes"));
        // The new folder must show on screen too, not only in storage.
        assertTrue(Launch.shown(main.getWindow().getDecorView()).contains("Taxes"));

        // Second entry point: the folders tab's own add button opens the same dialog.
        foldersTab(main).mView.findViewById(R.id.tv_add_folder).performClick();
        submitName("Receipts");
        assertTrue(tagTitles().contains("Receipts"));
        assertTrue(Launch.shown(main.getWindow().getDecorView()).contains("Receipts"));
    }

    @Test
    public void emptyFolderNameIsRefusedWithTheDialogsError() {
        Activity main = Launch.start();
        main.findViewById(R.id.iv_add_more_options).performClick();
        Launch.clickMenu(R.id.add_folder);
        // A single space counts as empty, so whitespace-only names are refused.
        submitName(" ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog stays open instead of closing on a refused name.
        assertTrue(dialog.isShowing());
        TextView error = dialog.findViewById(R.id.tv_folder);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(Launch.shown(dialog.getWindow().getDecorView()).contains(main.getString(R.string.folder_name_error)));
        // No tag is added; the count stays at the three present at start.
        assertEquals(3, app.getTags().size());
    }

    @Test
    public void renameFolderFromItsMoreMenu() {
        Activity main = Launch.start();
        // Acts on the first folder row, whatever its name.
        View row = foldersTab(main).recyclerView.getChildAt(0);
        String old = ((TextView) row.findViewById(R.id.folder_name)).getText().toString();
        row.findViewById(R.id.more).performClick();
        Launch.clickMenu(R.id.rename);
        // The rename dialog opens filled with the current name.
        assertEquals(old, ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_folder)).getText().toString());
        submitName("Papers");
        assertTrue(tagTitles().contains("Papers"));
        assertFalse(tagTitles().contains(old));
        // The first row shows the new name in place of the old one.
        assertEquals("Papers", ((TextView) foldersTab(main).recyclerView.getChildAt(0).findViewById(R.id.folder_name)).getText().toString());
    }

    @Test
    public void deleteFolderFromItsMoreMenuAfterConfirming() {
        Activity main = Launch.start();
        View row = foldersTab(main).recyclerView.getChildAt(0);
        String old = ((TextView) row.findViewById(R.id.folder_name)).getText().toString();
        row.findViewById(R.id.more).performClick();
        Launch.clickMenu(R.id.delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deleting takes effect only through the confirm dialog's positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle();
        // One tag fewer than the starting three.
        assertEquals(2, app.getTags().size());
        assertFalse(tagTitles().contains(old));
        assertFalse(Launch.shown(main.getWindow().getDecorView()).contains(old));
    }
}
