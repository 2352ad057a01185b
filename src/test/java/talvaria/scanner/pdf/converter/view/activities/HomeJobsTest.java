/*
 * Drives MainActivity's home screen under Robolectric through browsing, folders, search, sorting,
 * the drawer, the help web page, sharing the app, the what's-new and update prompts, and
 * double-back exit. Each test seeds documents straight into ScannerController with scanPages. It
 * then starts the activity with Launch.start and reads what is on screen through Launch.shown, the
 * fragment in home_activity_frame, or the intents the activity started. Seeding has to happen
 * before a launch, which is why tests start the activity again after adding documents. Launch.idle
 * follows clicks that swap fragments or post work, so the assertions see the finished state.
 */
package talvaria.scanner.pdf.converter.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import a.u.m;
import app.analytics.Constants;
import app.data.model.DocumentInfo;
import app.data.model.DocumentSummary;
import app.folder.ui.FolderFragment;
import app.folder.ui.HomeFragment;
import app.folder.ui.SettingsFragment;
import app.folder.ui.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import talvaria.scanner.pdf.converter.Launch;
import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.controller.ScannerController;

/** The home screen: browse, search, sort, drawer, share the app, what's new, update, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * The Robolectric application cast to ScannerController; doc() writes into it and tests read
     * tags and document lists back from it, so whatever is seeded here is what the next
     * Launch.start displays.
     */
    private final ScannerController app = (ScannerController) RuntimeEnvironment.getApplication();

    /**
     * Encodes a 20x30 bitmap as a JPEG temp file and scans it in as a one-page document titled
     * title, returning the id scanPages gives back.
     */
    private Long doc(String title) throws Exception {
        File page = File.createTempFile("page", ".jpg");
        try (FileOutputStream out = new FileOutputStream(page)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Long id = app.scanPages(new String[]{page.getPath()}, null, app, title);
        // The date-order assertions, newest first, depend on this pause; with equal timestamps the
        // order of two documents would be left undecided.
        Thread.sleep(2); // the next document's modified time falls in a later millisecond
        return id;
    }

    /**
     * Depth-first search for the first visible TextView whose text equals text exactly. A view
     * that is not VISIBLE cuts off its whole subtree, so text on closed panels never matches.
     * Returns null when nothing matches, and callers that click the result then fail with a
     * NullPointerException.
     */
    private static View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a plain view skips the loop and falls
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }


    /**
     * The index-order assertions in the tests rely on the order of this list.
     */
    private static List<String> shown(MainActivity main) {
        return Launch.shown(main.getWindow().getDecorView());
    }

    private static List<String> titles(List<DocumentInfo> docs) {
        List<String> titles = new ArrayList<>();
        for (DocumentInfo doc : docs) {
            titles.add(doc.getTitle());
        }
        return titles;
    }

    /**
     * Tests check the type of this fragment to tell which screen is up after a navigation.
     */
    private static Fragment shownFragment(MainActivity main) {
        return main.m().G(R.id.home_activity_frame);
    }

    @Test
    public void browseDocumentsShowsWelcomeWhenEmptyThenThumbnailTitleAndDate() throws Exception {
        // With no documents the empty-state panel rl_nodocs is visible next to the welcome
        // buttons; after two documents are seeded the activity is started again so it loads them.
        MainActivity main = (MainActivity) Launch.start();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_nodocs).getVisibility());
        assertTrue(shown(main).containsAll(List.of("Share app", "Watermark", "Language")));

        doc("Bills May");
        doc("Passport and visa pages");
        main = (MainActivity) Launch.start();
        List<String> shown = shown(main);
        String today = Constants.displayDateFormat.format(new Date());
        // The 23-character title is listed as its first 20 characters plus three dots, "Passport
        // and visa pa...", and the short "Bills May" is kept whole; the newer document comes
        // first.
        assertTrue(shown.containsAll(List.of("Passport and visa pa...", today, "Bills May")));
        assertTrue(shown.indexOf("Passport and visa pa...") < shown.indexOf("Bills May"));
        assertEquals(View.GONE, main.findViewById(R.id.rl_nodocs).getVisibility());
        assertNotNull(((ImageView) main.findViewById(R.id.docs_item_image_internal)).getDrawable());
    }

    @Test
    public void browseFoldersOpensFolderAndSubfolderAndBackReturns() throws Exception {
        Long doc = doc("Electricity");
        MainActivity main = (MainActivity) Launch.start();
        Long notes = null;
        // Keeps the id of the tag titled Notes; other tags keep the previous value, so notes stays
        // null if no tag matches.
        for (DocumentSummary tag : app.getTags()) {
            notes = "Notes".equals(tag.title) ? tag.id : notes;
        }
        // Passing notes as the last argument puts Receipts, holding doc, inside Notes, as the walk
        // below shows.
        app.insertTag(true, "Receipts", doc, notes);
        View root = main.getWindow().getDecorView();

        byText(root, "Folders").performClick();
        byText(root, "Notes").performClick();
        Launch.idle();
        assertEquals("Notes", main.pageNameAltView.getText().toString());
        // The Notes screen lists Receipts with the count 1 for the one document inside it.
        assertTrue(shown(main).containsAll(List.of("Receipts", "1")));

        byText(root, "Receipts").performClick();
        Launch.idle();
        assertEquals("Receipts", main.pageNameAltView.getText().toString());
        assertTrue(shown(main).contains("Electricity"));

        // iv_back goes up one level to Notes, and the system back from there returns to
        // HomeFragment with its pager on index 1, where Folders was opened.
        main.findViewById(R.id.iv_back).performClick();
        Launch.idle();
        assertEquals("Notes", main.pageNameAltView.getText().toString());
        main.onBackPressed();
        Launch.idle();
        assertTrue(shownFragment(main) instanceof HomeFragment);
        assertEquals(1, ((HomeFragment) shownFragment(main)).viewPager.getCurrentItem());
    }

    @Test
    public void searchFiltersByTitleActsOnShownRowAndCloseRestores() throws Exception {
        Long zeta = doc("Zeta receipt");
        doc("Alpha letter");
        doc("Beta bill");
        MainActivity main = (MainActivity) Launch.start();
        View root = main.getWindow().getDecorView();
        // The child at index 2 of this group is clicked at the end to leave search.
        ViewGroup search = main.findViewById(R.id.iv_search);

        main.findViewById(R.id.search_button).performClick();
        // Opening search hides the title pageNameView.
        assertEquals(View.GONE, main.pageNameView.getVisibility());
        ((TextView) main.findViewById(R.id.search_src_text)).setText("RECEIPT");
        // Matching ignores case, so RECEIPT finds "Zeta receipt" and leaves "Beta bill" out.
        assertTrue(shown(main).contains("Zeta receipt"));
        assertFalse(shown(main).contains("Beta bill"));

        // the only row shown is position 0 of the filtered list; its tap opens that document
        byText(root, "Zeta receipt").performClick();
        Launch.idle();
        assertTrue(shownFragment(main) instanceof FolderFragment);
        assertEquals("Zeta receipt", main.pageNameView.getText().toString());
        main.onBackPressed();
        Launch.idle();

        // Search is opened again after coming back; the row's grandparent view holds its ll_more
        // button.
        main.findViewById(R.id.search_button).performClick();
        ((TextView) main.findViewById(R.id.search_src_text)).setText("receipt");
        ((View) byText(root, "Zeta receipt").getParent().getParent()).findViewById(R.id.ll_more).performClick();
        // Move-to-folder starts an activity for a result with the tapped row's id in docIds.
        // Newest first, the full list runs Beta, Alpha, Zeta, so position 0 would be Beta; getting
        // Zeta proves the position is taken from the filtered list.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_movefolder).performClick();
        Intent move = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(zeta.longValue(), move.getLongArrayExtra("docIds")[0]);
        // The sheet is still the latest dialog after the move starts, so delete is reached through
        // it. Confirming the alert removes Zeta and leaves the other two, newest first.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Launch.idle();
        assertEquals(List.of("Beta bill", "Alpha letter"), titles(app.listFolders(4)));

        // Two clicks on that child bring the title back and the full list returns.
        search.getChildAt(2).performClick();
        search.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, main.pageNameView.getVisibility());
        assertTrue(shown(main).containsAll(List.of("Beta bill", "Alpha letter")));
    }

    @Test
    public void sortByNameThenDate() throws Exception {
        // Created in the order Beta, Alpha, Gamma: by name they read Alpha, Beta, Gamma; by date
        // the newest, Gamma, comes first, then Alpha, then Beta.
        doc("Beta");
        doc("Alpha");
        doc("Gamma");
        MainActivity main = (MainActivity) Launch.start();

        // The more-options popup and its sort submenu have to be opened anew for each choice.
        main.findViewById(R.id.iv_add_more_options).performClick();
        Launch.clickMenu(R.id.sort);
        Launch.clickMenu(R.id.sort_by_name);
        List<String> shown = shown(main);
        assertTrue(shown.indexOf("Alpha") < shown.indexOf("Beta") && shown.indexOf("Beta") < shown.indexOf("Gamma"));

        main.findViewById(R.id.iv_add_more_options).performClick();
        Launch.clickMenu(R.id.sort);
        Launch.clickMenu(R.id.sort_by_date);
        shown = shown(main);
        assertTrue(shown.indexOf("Gamma") < shown.indexOf("Alpha") && shown.indexOf("Alpha") < shown.indexOf("Beta"));
    }

    @Test
    public void drawerOpensSettingsAndHelpPageWithOfflineErrorPage() {
        MainActivity main = (MainActivity) Launch.start();
        View drawer = main.findViewById(R.id.nav_view_main);

        // The profile logo opens the drawer. Choosing Settings swaps in SettingsFragment and
        // leaves the drawer INVISIBLE, so it is opened again before Help.
        main.findViewById(R.id.iv_logo_profile).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        byText(drawer, "Settings").performClick();
        Launch.idle();
        assertTrue(shownFragment(main) instanceof SettingsFragment);
        assertEquals(View.INVISIBLE, drawer.getVisibility());

        main.findViewById(R.id.iv_logo_profile).performClick();
        byText(drawer, "Help").performClick();
        Launch.idle();
        WebViewFragment page = (WebViewFragment) shownFragment(main);
        assertEquals(main.getString(R.string.help_url), shadowOf(page.webView).getLastLoadedUrl());
        // A failed load reported through the older onReceivedError form for the page's own url
        // makes the view load the bundled error page asset.
        shadowOf(page.webView).getWebViewClient().onReceivedError(page.webView, -2, "offline", page.url);
        assertEquals("file:///android_asset/errorpage.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void helpPageLoadsOrdinaryLinksInPlaceAndOpensWhatsappOutside() {
        MainActivity main = (MainActivity) Launch.start();
        main.findViewById(R.id.iv_logo_profile).performClick();
        byText(main.findViewById(R.id.nav_view_main), "Help").performClick();
        Launch.idle();
        WebView view = ((WebViewFragment) shownFragment(main)).webView;
        // Links are handed straight to the page's WebViewClient: an https link loads in the same
        // WebView, while a link with another scheme starts an outside activity whose data is that
        // link.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link("https://example.com/faq"));
        assertEquals("https://example.com/faq", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link("whatsapp://send?text=hi"));
        assertEquals("whatsapp://send?text=hi", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** A tapped link as the web view hands it to its client. */
    private static WebResourceRequest link(String url) {
        // A dynamic proxy that answers only getUrl; every other method returns null, so this works
        // only as long as the client reads nothing but the url.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> "getUrl".equals(method.getName()) ? Uri.parse(url) : null);
    }

    @Test
    public void shareAppOpensTextChooser() {
        MainActivity main = (MainActivity) Launch.start();
        // The card_view_docs welcome button shares the app as plain text inside a chooser, and the
        // inner ACTION_SEND intent is read from EXTRA_INTENT.
        main.findViewById(R.id.card_view_docs).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(main.getString(R.string.app_share_message), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsNewShowsWhenUnsetAndUpdateCheckRunsAgainstTheStandIn() {
        // A first launch runs before the keys are given new values. The second launch then leaves
        // sessionCount at "5", one more than the "4" given, and shows the what's-new dialog, which
        // its cancel button closes.
        Launch.start();
        m.d(app, "sessionCount", "4");
        m.d(app, "sessionDate", "2000-01-01");
        m.c(app, Constants.updateTag, false);
        MainActivity main = (MainActivity) Launch.start();
        assertEquals("5", m.b(app, "sessionCount"));
        assertTrue(main.whatsNewDialog.isShowing());
        main.whatsNewDialog.findViewById(R.id.cancel).performClick();
        assertFalse(main.whatsNewDialog.isShowing());

        // The value is 2 only around the third launch and goes back to 1 in finally, so later
        // tests start from 1 even if the launch throws. After that launch there is no what's-new
        // dialog and sessionCount reads "0".
        c.c.a.f.a.a.e_2.setUpdateAvailability(2);
        try {
            main = (MainActivity) Launch.start();
        } finally {
            c.c.a.f.a.a.e_2.setUpdateAvailability(1);
        }
        assertNull(main.whatsNewDialog);
        assertEquals("0", m.b(app, "sessionCount"));

        // Every listener held by the activity's appUpdateManager gets an object built from 11.
        // After idle the screen offers the install prompt and inAppUpdate reads false.
        for (c.c.a.f.a.d.c_2 listener : ((c.c.a.f.a.a.e_2) main.appUpdateManager).b.d) {
            listener.a(new c.c.a.f.a.d.b_2(11));
        }
        Launch.idle();
        assertTrue(shown(main).containsAll(List.of("New app is ready!", "Install")));
        assertFalse(m.a(app, "inAppUpdate"));
    }

    @Test
    public void doubleBackOnHomeExits() {
        // The first back press only shows the exit message and keeps the activity; the second
        // finishes it.
        MainActivity main = (MainActivity) Launch.start();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertTrue(shown(main).contains(main.getString(R.string.toast_exit)));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
