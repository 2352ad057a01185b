/*
 * Hosts the main screen: showFragment puts each screen's fragment into R.id.home_activity_frame,
 * and updateToolbar sets the shared toolbar icons and back handler for that screen. onCreate wires
 * the shared views, registers the install-state listener with the e_2 update manager, runs the
 * lock checks, and then acts on intent extras that carry scan results, a folder id, a PDF import
 * request, a message or a settings request. Slow work such as folder loading, PDF import, export
 * and deletion runs in AsyncTasks whose onPostExecute returns to the UI, mostly between
 * AppUtils.showProgress and dismissProgress. ShareRequest carries each export through ShareTask,
 * and the AtomicBoolean fields are read by onBackPressed, navigateToFolder and CreateFolderTask.
 */
package talvaria.scanner.pdf.converter.view.activities;

import a.b.c.f_2;
import a.n.b.a0;
import a.n.b.r;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.folder.ui.FolderFragment;
import app.folder.ui.TagListFragment;
import app.folder.ui.HomeFragment;
import app.folder.ui.PdfListFragment;
import app.folder.ui.SettingsFragment;
import app.folder.ui.WebViewFragment;
import app.ui.listeners.BaseBindingActivity;
import app.ui.listeners.DialogCancelListener;
import app.ui.listeners.DialogDismissCallbackListener;
import app.ui.listeners.DialogDismissRunnable;
import app.ui.listeners.DocRevisionPopupShareClickListener;
import app.ui.listeners.DocumentLoadClickListener;
import app.ui.listeners.FolderMenuOpenClickListener;
import app.ui.listeners.FolderRenameClickListener;
import app.ui.listeners.InAppReviewCallback;
import app.ui.listeners.InAppUpdateCallback;
import app.ui.listeners.DocRevisionIntentAnalyticsRunnable;
import app.ui.listeners.MainActivityDismissClick;
import app.ui.listeners.MainBackClickListener;
import app.ui.listeners.MainBackPressListener;
import app.ui.listeners.MainMoreMenuClickListener;
import app.ui.listeners.NavigationListener;
import app.ui.listeners.RenameDialogClickListener;
import app.ui.listeners.SaveFileTask;
import app.ui.listeners.SaveScanTask;
import app.ui.listeners.UpdateInstallClickListener;
import app.data.model.DocumentInfo;
import app.data.model.DocumentSummary;
import app.data.model.PageEntry;
import app.analytics.AppUtils;
import app.analytics.Constants;
import app.analytics.PdfUtils;

import c.c.a.f.a.a.e_2;
import c.c.a.f.a.d.c_2;
import c.c.a.f.a.h.o;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.controller.ScannerController;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends BaseBindingActivity {
    /**
     * Taken from the application context in onCreate. Tag, page, folder and import work all goes
     * through it, both here and in CreateFolderTask.
     */
    public ScannerController scannerController;
    /**
     * Holds the e_2 built in onCreate. onResume casts it back to e_2, and the install-state
     * listener unregisters from it.
     */
    public c.c.a.f.a.a.b_2 appUpdateManager;
    public c_2 appUpdateListener;
    public SearchView searchView;
    public Dialog whatsNewDialog;
    /**
     * While this is true, onBackPressed returns at once and does nothing.
     */
    public AtomicBoolean isBusy;
    /**
     * Created false in onCreate and set true by CreateFolderTask. It only changes how
     * navigateToFolder treats a null folder id.
     */
    public AtomicBoolean homeReady;
    public RelativeLayout appBar;

    /**
     * Armed by the first back press that reaches the exit step and cleared 2000 ms later. A second
     * press while it is set finishes the activity.
     */
    public boolean exitPending = false;

    public RelativeLayout altTopBar;

    public TextView pageNameView;
    public TextView pageNameAltView;

    public AppCompatImageView addMoreButton;

    public DrawerLayout drawerLayout;

    public FolderFragment folderFragment;

    public int selectedTab = 1;

    /**
     * Stored by startScanIfPermitted so that the 10023 permission result can start the scan for
     * the same folder. It is cleared only after a grant.
     */
    public Long pendingFolderId;

    /**
     * Created true in onCreate. It is true after onStart or onResume and false after onPause or
     * onStop, so it reads false from onPause until the activity returns.
     */
    public AtomicBoolean isResumed;

    public KeyguardManager keyguardManager;

    /**
     * When true, the next back press clears it and clicks R.id.iv_back_alt instead of leaving the
     * current screen.
     */
    public boolean isAltBarVisible = false;

    public boolean appLockEnabled;

    public MainActivity() {
        // The install-state listener is built here, before onCreate. onCreate registers it, and it
        // can later remove itself from the same manager.
        appUpdateListener = new c_2() {
            @Override
            public void a(Object state) {
                c.c.a.f.a.d.b_2 installState = (c.c.a.f.a.d.b_2) state;
                // Nothing happens unless a.u.m.a returns true for "inAppUpdate". In that case,
                // status 11 shows the install snackbar, status 4 unregisters this listener, and
                // any other status is logged and returns before the flag call at the end.
                if (a.u.m.a(MainActivity.this.getApplication(), "inAppUpdate")) {
                    if (installState.c() == 11) {
                        popupSnackbarForCompleteUpdate();
                    } else if (installState.c() == 4) {
                        // With no manager there is nothing to unregister, and returning here also
                        // skips the a.u.m.c call below.
                        if (MainActivity.this.appUpdateManager == null) {
                            return;
                        }
                        c_2 listener = MainActivity.this.appUpdateListener;
                        e_2 manager = (e_2) MainActivity.this.appUpdateManager;
                        // unregister this listener from the update manager
                        synchronized (manager) {
                            // The manager lock is taken before the registry lock, the same nesting
                            // kept below. The listener is removed from registry.d and then
                            // registry.c() is called, mirroring how onCreate adds it.
                            c.c.a.f.a.f.c_2 registry = manager.b;
                            synchronized (registry) {
                                registry.a.a(4, "unregisterListener", new Object[0]);
                                c.c.a.e.a_2.h(listener, "Unregistered Play Core listener should not be null.");
                                registry.d.remove(listener);
                                registry.c();
                            }
                        }
                    } else {
                        Log.i("In-app update", "InstallStateUpdatedListener: state: " + installState.c());
                        return;
                    }
                    // Reached only after the status 11 or status 4 handling, because every other
                    // status returns earlier.
                    a.u.m.c(MainActivity.this.getApplication(), "inAppUpdate", false);
                }
            }
        };

    }

    /**
     * Shows a TagListFragment for folderId. pageNameView goes to the constructor and
     * pageNameAltView becomes titleView; navigateToFolder passes pageNameAltView in both places.
     */
    public void showFolderEditor(Long folderId) {
        TagListFragment foldersFragment = new TagListFragment(folderId, this.appBar, this.altTopBar, this.pageNameView);
        foldersFragment.titleView = pageNameAltView;
        showFragment(foldersFragment, true);
    }

    /**
     * Builds one ShareRequest per document and hands them all to a single ShareTask. folderName
     * comes from subtitle for a DocumentInfo and from title for a DocumentSummary. The logged
     * event name follows the download flag.
     */
    public void exportMultipleDocs(List<DocumentInfo> selectedDocs, boolean download, List<DocumentSummary> docsSync) {
        AppUtils.logEvent(getApplicationContext(), "select_item", (download ? "downloadMultipleDocs" : "shareMultipleDocs"), null);
        // A non-empty selectedDocs wins and docsSync is then ignored. Otherwise docsSync supplies
        // the count, so it must be non-null when selectedDocs is null or empty. For example, 3
        // selected docs give an array of 3.
        int count = (selectedDocs != null && !selectedDocs.isEmpty() ? selectedDocs.size() : docsSync.size());
        ShareRequest[] sharedRequests = new ShareRequest[count];
        if (selectedDocs != null && !selectedDocs.isEmpty()) {
            for (int i = 0; i < selectedDocs.size(); i++) {
                DocumentInfo di = selectedDocs.get(i);
                sharedRequests[i] = new ShareRequest(di.id, di.subtitle, di.getTitle(), di.pageCount, null, download);
            }
        } else {
            for (int i = 0; i < docsSync.size(); i++) {
                DocumentSummary ds = docsSync.get(i);
                sharedRequests[i] = new ShareRequest(ds.id, ds.title, ds.getTitle(), ds.pageCount, null, download);
            }
        }
        new ShareTask().execute(sharedRequests);
    }

    /**
     * Copies every page of every folder batch to the public Documents images folder through
     * exportImage, then shares all the resulting Uris in one ACTION_SEND_MULTIPLE chooser.
     */
    public void shareImages(Map<String, List<PageEntry>> folderImages) {
        AppUtils.logEvent(getApplicationContext(), "select_item", "shareImg", null);
        List<Uri> imgUris = new ArrayList<Uri>();
        for (Map.Entry<String, List<PageEntry>> batch : folderImages.entrySet()) {
            // Slashes become dashes so the folder name stays a single path segment. Pages are
            // numbered from 1, so folder "A/B" with two pages yields "A-B-1.jpg" and "A-B-2.jpg".
            String name = batch.getKey().replaceAll("/", "-");
            List<PageEntry> pes = batch.getValue();
            for (int i = 0; i < pes.size(); i++) {
                imgUris.add(exportImage(pes.get(i).name, name, i + 1));
            }
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/*");
        // The cast holds because imgUris was created as an ArrayList. It selects the putExtra
        // overload that takes an ArrayList of Parcelables, which ACTION_SEND_MULTIPLE reads from
        // EXTRA_STREAM.
        shareIntent.putExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>) imgUris);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title));
        startActivity(Intent.createChooser(shareIntent, null));
    }

    /**
     * Exports the chosen pages of one folder as a single PDF: ShareTask keeps only pages whose id
     * is in selectedIds, and an empty list means every page. selectedIds must be non-null because
     * its size is read here.
     */
    public void exportScans(List<Long> selectedIds, Long folderId, String exportFolderName, String title, boolean download) {
        AppUtils.logEvent(getApplicationContext(), "select_item", (download ? "downloadMultipleScans" : "shareMultipleScans"), null);
        ShareRequest sr = new ShareRequest(folderId, exportFolderName, title, selectedIds.size(), null, download);
        sr.selectedIds = selectedIds;
        new ShareTask().execute(sr);
    }

    /**
     * Shows a single-choice list of four languages with the saved "My_Lang" code pre-selected.
     * Picking a row passes the matching code to setAppLanguage, logs it, and then restarts the
     * app.
     */
    public void showLanguageDialog() {
        // Row order fixes the codes: 0 is "hi", 1 is "en", 2 is "mr" and 3 is "gj". Both switches
        // in this method rely on that order.
        final String[] items = {"हिन्दी", "English", "मराठी", "ગુજરાતી"};
        int checkedItem = -1;

        f_2.a_2 builder = new f_2.a_2(this);
        builder.a_5.d = "Choose Language...";

        String savedLang = a.u.m.b(getApplication(), "My_Lang");
        // With no saved code, checkedItem stays -1. Any saved code other than "hi", "mr" or "gj"
        // maps to row 1.
        if (savedLang != null) {
            switch (savedLang) {
                case "hi":
                    checkedItem = 0;
                    break;
                case "mr":
                    checkedItem = 2;
                    break;
                case "gj":
                    checkedItem = 3;
                    break;
                default:
                    checkedItem = 1;
                    break;
            }
        }

        DialogInterface.OnClickListener languageListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String lang = null;
                AppUtils.showProgress(MainActivity.this,null);
                // A which value outside 0–3 leaves lang null and skips setAppLanguage. The dialog
                // is still dismissed and the delayed restart still runs.
                switch (which) {
                    case 1: //English
                        lang = "en";
                        setAppLanguage(lang);
                        AppUtils.logEvent(getApplicationContext(), "select_item", "languageChange", lang);
                        break;
                    case 0: //Hindi
                        lang = "hi";
                        setAppLanguage(lang);
                        AppUtils.logEvent(getApplicationContext(), "select_item", "languageChange", lang);
                        break;
                    case 2:  //mr
                        lang = "mr";
                        setAppLanguage(lang);
                        AppUtils.logEvent(getApplicationContext(), "select_item", "languageChange", lang);
                        break;
                    case 3://gj
                        lang = "gj";
                        setAppLanguage(lang);
                        AppUtils.logEvent(getApplicationContext(), "select_item", "languageChange", lang);
                        break;
                }
                // Dismiss the dialog
                dialog.dismiss();
                // After 2 s, without blocking the main thread, dismisses the progress and restarts
                // through SplashActivity, so the screens are rebuilt under the new locale.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.dismissProgress();
                        Intent splashScrn = new Intent(MainActivity.this, SplashActivity.class);
                        startActivity(splashScrn);
                        finish();
                    }
                }, 2000);
            }
        };
        AlertController.b_2 params = builder.a_5;
        params.m = items;
        params.o = languageListener;
        params.t = checkedItem;
        params.s = true;
        // Display the alert dialog on interface
        builder.a().show();

    }

    /**
     * Runs a fixed chain of checks, and the first one that applies handles the press and returns.
     * The order is isBusy, drawerLayout.l on either side, searchView.R being false,
     * isAltBarVisible, m().J() above 1, and the home tab check. Only when none of them applies
     * does the double-press exit step run.
     */
    @Override
    public void onBackPressed() {
        if (this.isBusy.get()) {
            return;
        }

        if (this.drawerLayout != null && (this.drawerLayout.l(Gravity.RIGHT) ||
                this.drawerLayout.l(Gravity.LEFT))) {
            this.drawerLayout.c(false);
            return;
        }

        if (!this.searchView.R) {
            this.searchView.e();

            this.pageNameView.setVisibility(View.VISIBLE);

            return;
        }

        if (this.isAltBarVisible) {
            isAltBarVisible = false;
            // The flag is cleared before the click, so the alt bar's back handler already sees it
            // as false.
            this.altTopBar.findViewById(R.id.iv_back_alt).performClick();
            return;
        }

        if (this.m().J() > 1) {
            // The saved "My_Lang" value is reapplied before Y() is called, so the screen that
            // comes back is built under it.
            String customLang = a.u.m.b(getApplication(), "My_Lang");
            this.setAppLanguage(customLang);

            // Above 2, the toolbar follows the class of the last entry in M() after Y().
            // FolderFragment gives FOLDER, TagListFragment gives ADDFOLDER, PdfListFragment gives
            // PDF, and anything else gives DEFAULT; HOME is never chosen on this path.
            if (this.m().J() > 2) {
                this.m().Y();
                Fragment currentFragment = this.m().M().get(m().M().size() - 1);
                Constants.Screen screen = Constants.Screen.DEFAULT;
                if (currentFragment.getClass().equals(FolderFragment.class)) {
                    screen = Constants.Screen.FOLDER;
                } else if (currentFragment.getClass().equals(TagListFragment.class)) {
                    screen = Constants.Screen.ADDFOLDER;
                } else if(currentFragment.getClass().equals(PdfListFragment.class)) {
                    screen = Constants.Screen.PDF;
                }
                this.updateToolbar(screen);
            } else {
                // The last element is read before Y(). If it is a TagListFragment, home
                // reopens on tab 1; otherwise it reopens on tab 0.
                Fragment currentFragment = this.m().M().get(m().M().size() - 1);
                boolean pdfSelected = false;
                if (currentFragment != null && currentFragment.getClass().equals(TagListFragment.class)) {
                    pdfSelected = true;
                }
                this.m().Y();
                // showHome is called with animate false, so HomeFragment receives true as its last
                // constructor argument.
                this.showHome(4, false, pdfSelected ? 1:0);
            }
            return;
        } else {
            // When m().J() is 1 or less, only a HomeFragment on top is checked. If
            // tabLayout.h(1).a() is true, h(0).b() is called and the press ends there.
            Fragment currentFragment = this.m().M().get(m().M().size() - 1);
            if (currentFragment != null && currentFragment.getClass().equals(HomeFragment.class)) {
                HomeFragment hf = (HomeFragment)currentFragment;
                TabLayout tabLayout = hf.tabLayout;
                if (tabLayout != null && tabLayout.h(1).a()) {
                    tabLayout.h(0).b();
                    return;
                }
            }
        }

        // Example of the timing: presses at 0 ms and 1500 ms run exitListener.onExit() and finish.
        // Presses at 0 ms and 2500 ms only show the exit snackbar twice, because the reset has
        // already run.
        if (this.exitPending) {
            exitListener.onExit();
            AppUtils.dismissProgress();
            finish();
        } else {
            AppUtils.dismissProgress();
            this.exitPending = true;
            showSnackbar(getString(R.string.toast_exit));

            // new Handler() binds to the calling thread's Looper, the main thread here, so the
            // reset runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast only succeeds because the Application object is a ScannerController.
        this.scannerController = (ScannerController) getApplicationContext();
        // startScan calls finish(), but finish() does not stop onCreate, so the setup below still
        // runs.
        boolean scanPaused = a.u.m.a(getApplication(), "scanPause");
        if(scanPaused) {
            startScan(null);
        }
        // These flags are created before showHome and before any task can start, because
        // onBackPressed, navigateToFolder and CreateFolderTask read them.
        this.isBusy = new AtomicBoolean(false);
        this.homeReady = new AtomicBoolean(false);
        this.searchView = this.findViewById(R.id.iv_search);
        this.appBar = this.findViewById(R.id.appbar);
        this.altTopBar = this.findViewById(R.id.altTopBar);

        this.pageNameView = this.findViewById(R.id.pageName);
        this.pageNameAltView = this.findViewById(R.id.pageNameAlt);

        ImageView searchBtnIcon = this.searchView.findViewById(R.id.search_button);
        searchBtnIcon.setImageDrawable(getDrawable(R.drawable.ic_search_24));

        TextView searchPlate = this.searchView.findViewById(R.id.search_src_text);
        searchPlate.setTextColor(getColor(R.color.white));

        this.addMoreButton = findViewById(R.id.iv_add_more_options);
        addMoreButton.setOnClickListener(new MainMoreMenuClickListener(this));

        // The what's-new dialog is built only while a.u.m.a returns false for Constants.updateTag.
        // a.u.m.c is called with true for that key before the dialog is created, and
        // setCancelable(false) leaves the R.id.cancel listener to handle closing.
        if (!a.u.m.a(getApplication(), Constants.updateTag)) {
            a.u.m.c(getApplication(),Constants.updateTag, true);
            this.whatsNewDialog = new Dialog(this);
            this.whatsNewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            this.whatsNewDialog.setContentView(R.layout.whats_new);
            this.whatsNewDialog.setCancelable(false);
            ((TextView) this.whatsNewDialog.findViewById(R.id.whats_new_app_ver)).setText("App ver. 1.0");
            ((TextView) this.whatsNewDialog.findViewById(R.id.whats_new)).setText("1. Make custom folders like Notes, ID Cards etc. Add your documents to relevant folders\n2. New Home Screen Layout\n3. App available in Bengali now.\n4. Bug fixes and optimizations");

            ImageView close = this.whatsNewDialog.findViewById(R.id.cancel);
            close.setOnClickListener(new MainActivityDismissClick(this));
            this.whatsNewDialog.show();
        }


        // Home is shown before drawerLayout is assigned. showFragment checks drawerLayout for
        // null, so the call is tolerated at this point.
        this.showHome(4, true, 0);

        this.drawerLayout = this.findViewById(R.id.drawer_layout_main);
        NavigationView navigationView = findViewById(R.id.nav_view_main);
        navigationView.setItemIconTintList(null);
        ((TextView) navigationView.findViewById(R.id.footer_item_1)).setText("V1.0");
        navigationView.setNavigationItemSelectedListener(new NavigationListener(this));

        // The listener from the constructor is added to b.d, then b.c() is called, the reverse of
        // the removal done inside that listener.
        e_2 updateManager = new e_2(new c.c.a.f.a.a.l(this), this);
        this.appUpdateManager = updateManager;
        // register the install-state listener built in the constructor
        updateManager.b.d.add(this.appUpdateListener);
        updateManager.b.c();


        // The same a() query runs twice: once here with InAppReviewCallback, and on every onResume
        // with InAppUpdateCallback.
        o<c.c.a.f.a.a.a_2> appUpdateInfoTask = updateManager.a();
        InAppReviewCallback inAppReviewCallback = new InAppReviewCallback(this);
        appUpdateInfoTask.c(c.c.a.f.a.h.d_2.a, inAppReviewCallback);

        String currentLang = a.u.m.b(getApplication(), "My_Lang");
        this.setAppLanguage(currentLang);
        this.isResumed = new AtomicBoolean(true);
        // The lock checks run only while a.u.m.a returns false for "lockPass". A successful unlock
        // in onActivityResult passes true for that key, which skips this block on later launches.
        boolean isSecured = a.u.m.a(getApplication(), "lockPass");
        if(!isSecured) {
            this.appLockEnabled = a.u.m.a(getApplication(), "appLock");
            final String password = a.u.m.b(getApplication(), "password");
            a.u.m.c(getApplication(), "firstLogin",false);
            a.u.m.c(getApplication(), "keyLockPass",false);
            boolean newAppFeatureExists = a.u.m.i(getApplication(), "newAppFeature_1.5.3");
            if(!newAppFeatureExists) {
               a.u.m.c(getApplication(), "newAppFeature_1.5.3", true);
            }
            // The device-credential screen is started with request code 221. If starting it
            // throws, the security settings screen is tried with code 233, and onActivityResult
            // treats both codes the same way.
            if (appLockEnabled) {
                this.keyguardManager = (KeyguardManager)
                        this.getSystemService(Context.KEYGUARD_SERVICE);
                Intent intent = this.keyguardManager.createConfirmDeviceCredentialIntent(getResources().getString(R.string.unlock), getResources().getString(R.string.confirm_pattern));
                try {
                    startActivityForResult(intent, 221);
                } catch (Exception e) {
                    Intent settingsIntent = new Intent("android.settings.SECURITY_SETTINGS");
                    try {
                        startActivityForResult(settingsIntent, 233);
                    } catch (Exception e2) {
                        getResources().getString(R.string.setting_label);
                        throw null;
                    }
                }
            } else {
                // Without appLock, a non-blank "password" value hands control to
                // EnterPasswordActivity and finishes this activity. The rest of onCreate still
                // runs.
                if (AppUtils.isNotBlank(password)) {
                    startActivity(new Intent(getApplicationContext(), EnterPasswordActivity.class));
                    finish();
                }
            }
        }

        // "scannedResult" carries one Uri for SaveFileTask, and "scannedResultList" carries a
        // String array for SaveScanTask. If both keys are present, only "scannedResult" is used.
        if (this.getIntent() != null && this.getIntent().getExtras() != null &&
                (this.getIntent().getExtras().containsKey("scannedResult")||this.getIntent().getExtras().containsKey("scannedResultList"))) {
            Intent intent = this.getIntent();
            // getLong gives 0 for a missing key, so 0 is turned back into null to mean no folder
            // or no image. For example, an intent without "scannedFolder" logs scanType "single".
            Long folderId = intent.getExtras().getLong("scannedFolder");
            if (folderId == 0l) {
                folderId = null;
            }
            Long imageId = intent.getExtras().getLong("imageId");
            if (imageId == 0l) {
                imageId = null;
            }

            AsyncTask.execute(new DocRevisionIntentAnalyticsRunnable(this, intent));

            if (intent.getExtras().containsKey("scannedResult")) {
                Uri uri = intent.getExtras().getParcelable("scannedResult");
                AppUtils.logEvent(getApplicationContext(), "select_content", "scanType", folderId == null ? "single" : "single-folder");
                AppUtils.logEvent(getApplicationContext(), "select_content", "pageNum","1");
                SaveFileTask sft = new SaveFileTask(this);
                // The ids are passed as strings, so a null id arrives as the text "null".
                sft.execute(new String[]{uri.toString(), "" + folderId, "" + imageId});
            } else if (intent.getExtras().containsKey("scannedResultList")) {
                String[] imageCoords = intent.getExtras().getStringArray("scannedResultList");
                AppUtils.logEvent(getApplicationContext(), "select_content", "scanType", folderId == null ? "multiple" : "multiple-folder");
                AppUtils.logEvent(getApplicationContext(), "select_content", "pageNum",String.valueOf(imageCoords.length));
                SaveScanTask sft = new SaveScanTask(this, folderId);
                sft.execute(imageCoords);
            }
        }

        // Only one of "folderId", "pdfImport" and the key_show_message key is acted on, in that
        // priority. "settingsTab" is checked separately afterwards.
        if (this.getIntent() != null && this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("folderId")) {
            this.openFolderById(this.getIntent().getExtras().getLong("folderId"), null);
        } else if (this.getIntent() != null && this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("pdfImport")) {
            this.openPdfPicker();
        } else if (this.getIntent() != null && this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey(getString(R.string.key_show_message))) {
            String message = this.getIntent().getStringExtra(getString(R.string.key_show_message));
            f_2.a_2 builder = new f_2.a_2(this);
            View alertDialogView = this.getLayoutInflater().inflate(R.layout.alertdialog_text, null);
            TextView thankYouText = alertDialogView.findViewById(R.id.tv_thankyou);
            thankYouText.setText(message);

            AlertController.b_2 params = builder.a_5;
            params.p = alertDialogView;
            params.k = true;
            f_2 alertDialog = builder.a();
            alertDialog.show();
            // DialogDismissRunnable is posted to close the message after 2000 ms. The dismiss
            // listener is given the same handler and runnable.
            final Handler handler  = new Handler();
            final DialogDismissRunnable runnable = new DialogDismissRunnable(this, alertDialog);

            alertDialog.setOnDismissListener(new DialogDismissCallbackListener(this, handler, runnable));

            handler.postDelayed(runnable, 2000);
        }
        // This runs after any of the branches above, so SettingsFragment is the last fragment
        // shown.
        if (this.getIntent() != null && this.getIntent().getBooleanExtra("settingsTab", false)) {
            this.showFragment(new SettingsFragment(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks for an update on every resume. The cast assumes onCreate already stored an e_2 in
        // appUpdateManager.
        o<c.c.a.f.a.a.a_2> appUpdateInfoTask = ((e_2) this.appUpdateManager).a();
        InAppUpdateCallback iaUpdateCallback = new InAppUpdateCallback(this);
        appUpdateInfoTask.c(c.c.a.f.a.h.d_2.a, iaUpdateCallback);

        this.isResumed.set(true);
    }

    public void openDrawer(View view) {
        // Throws IllegalArgumentException, naming the gravity through DrawerLayout.i, when
        // drawer.d(Gravity.LEFT) finds no view. Otherwise the view goes to drawer.p with true.
        DrawerLayout drawer = this.drawerLayout;
        View drawerView = drawer.d(Gravity.LEFT);
        if (drawerView == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.i(Gravity.LEFT));
        }
        drawer.p(drawerView, true);
    }

    public void navigateToFolder(Long folderId, boolean animate) {
        // A null id while homeReady is still false opens the add-folder dialog. Every other case
        // shows a TagListFragment with pageNameAltView as both its constructor title and
        // titleView. For example, (null, …) at start-up opens the dialog, but it shows the
        // fragment once CreateFolderTask has run.
        if (!this.homeReady.get() && folderId == null) {
            this.showAddFolderDialog(folderId);
        } else {
            TagListFragment foldersFragment = new TagListFragment(folderId, this.appBar, this.altTopBar, this.pageNameAltView);
            foldersFragment.titleView = pageNameAltView;
            showFragment(foldersFragment, animate);
        }
    }

    public static void showRenameDialog(MainActivity mainActivity, Long folderId, TextView titleView, String title) {
        // Opens an edit dialog prefilled with title, all of it selected. Save passes the EditText,
        // folderId and titleView to RenameDialogClickListener, and Cancel goes to
        // DialogCancelListener.
        f_2.a_2 builder = new f_2.a_2(mainActivity);
        builder.a_5.d = "Edit File Name";

        final EditText nameInput = new EditText(mainActivity);
        nameInput.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        nameInput.setText(title);
        nameInput.setSelectAllOnFocus(true);
        nameInput.selectAll();

        AlertController.b_2 params = builder.a_5;
        params.p = nameInput;

        // Set the positive/yes button click listener
        RenameDialogClickListener saveListener = new RenameDialogClickListener(mainActivity, nameInput, folderId, titleView);
        params.g = "Save";
        params.h = saveListener;

        // Set the negative/no button click listener
        DialogCancelListener cancelListener = new DialogCancelListener(mainActivity);
        params.i = "Cancel";
        params.j = cancelListener;

        // Display the alert dialog
        builder.d();
    }

    public void showFragment(Fragment f, boolean animate) {
        // Class checks here and below use equals rather than instanceof, so a subclass of
        // HomeFragment gets none of the shared views and falls through to HOME.
        if (f.getClass().equals(HomeFragment.class)) {
            // HomeFragment receives the shared search, app-bar, alt-bar and title views before the
            // transaction. So does its documents tab, when one exists.
            HomeFragment homeFragment = (HomeFragment) f;
            homeFragment.searchView = this.searchView;
            if (homeFragment.pagerAdapter != null && homeFragment.pagerAdapter.documentsTab != null) {
                homeFragment.pagerAdapter.documentsTab.setSearchView(this.searchView);
            }
            homeFragment.topBar = this.appBar;
            if (homeFragment.pagerAdapter != null && homeFragment.pagerAdapter.documentsTab != null) {
                homeFragment.pagerAdapter.documentsTab.topBar = this.appBar;
            }
            homeFragment.altTopBar = this.altTopBar;
            if (homeFragment.pagerAdapter != null && homeFragment.pagerAdapter.documentsTab != null) {
                homeFragment.pagerAdapter.documentsTab.setAltTopBar(this.altTopBar);
            }

            homeFragment.titleView = this.pageNameView;
        }

        // The fragment is placed into R.id.home_activity_frame with a transaction on m(), and f.y
        // goes to ft.d only when animate is true.
        r fragmentManager = this.m();
        a.n.b.a_2 ft = new a.n.b.a_2(fragmentManager);
        ft.i(R.id.home_activity_frame, f, null);
        if (animate) {
            ft.d(f.y);
        }
        // A fragment already held by a different manager is rejected with IllegalStateException
        // before the two a0.a_2 operations are queued.
        r attachedManager = f.s_2;
        if (attachedManager != null && attachedManager != ft.q) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                    + f.toString() + " is already attached to a FragmentManager.");
        }
        // detach and re-attach the fragment
        ft.c(new a0.a_2(6, f));
        ft.c(new a0.a_2(7, f));
        // An IllegalStateException from ft.e() is swallowed, so the toolbar and drawer code below
        // still runs.
        try {
            ft.e();
        } catch (IllegalStateException e) {
        }

        // HOME is the fallback for HomeFragment and for any class not listed. WebViewFragment maps
        // to DEFAULT.
        Constants.Screen screen = Constants.Screen.HOME;
        if (f.getClass().equals(FolderFragment.class)) {
            screen = Constants.Screen.FOLDER;
        } else if (f.getClass().equals(PdfListFragment.class)) {
            screen = Constants.Screen.PDF;
        } else if (f.getClass().equals(SettingsFragment.class)) {
            screen = Constants.Screen.SETTINGS;
        } else if (f.getClass().equals(TagListFragment.class)) {
            screen = Constants.Screen.ADDFOLDER;
        } else if (f.getClass().equals(WebViewFragment.class)) {
            screen = Constants.Screen.DEFAULT;
        }

        this.updateToolbar(screen);

        // After any screen change, drawerLayout.c(false) is called when drawerLayout.l reports
        // either side.
        if (this.drawerLayout != null && (this.drawerLayout.l(Gravity.RIGHT) ||
                this.drawerLayout.l(Gravity.LEFT))) {
            this.drawerLayout.c(false);
        }
    }

    /**
     * Copies each page into Downloads as <folder>-<i>.jpg, with i counted from 0; exportImage
     * counts from 1. Folder "A/B" with two pages gives "A-B-0.jpg" and "A-B-1.jpg".
     */
    public void downloadImages(Map<String, List<PageEntry>> folderImages) {
        AppUtils.logEvent(getApplicationContext(), "select_item", "downloadImg", "scanMultipleSelectImg");
        for (Map.Entry<String, List<PageEntry>> batch : folderImages.entrySet()) {
            String name = batch.getKey().replaceAll("/", "-");
            boolean failed = false;

            List<PageEntry> pes = batch.getValue();
            // The failed flag is reset for each folder, so one snackbar is shown per folder. It
            // reports failure if any page copy in that folder threw IOException.
            for (int i = 0; i < pes.size(); i++) {
                File sourceFile = new File(getApplicationContext().getExternalFilesDir(null) + "/IndianTalvaRia/" + pes.get(i).name);
                String newFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + name + "-" + i + ".jpg";
                File newFile = new File(newFilePath);
                try {
                    if (!newFile.exists()) {
                        newFile.createNewFile();
                    }
                    // A failed copy for one page is noted, and the loop carries on with the next
                    // page.
                    AppUtils.copyFile(sourceFile, newFile);
                    this.scanMediaFile(newFilePath);
                } catch (IOException e) {
                    failed = true;
                }
            }
            showSnackbar(getString(failed ? R.string.toast_something_went_wrong : R.string.file_save_downloads));
        }
    }

    /**
     * Returns true only when write storage, read storage and camera all compare equal to
     * PERMISSION_GRANTED. Otherwise it calls b(whichPermissions), requests just the missing ones
     * with whichPermissions as the request code, and returns false. The answer arrives in
     * onRequestPermissionsResult. For example, with only camera granted, the request is [WRITE,
     * READ] and grantResults[0] is the write result.
     */
    public final boolean checkPermissions(int whichPermissions) {
        int readStoragePermission = a.h.c.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = a.h.c.a_2.a(this, Manifest.permission.CAMERA);
        int writeStoragePermission = a.h.c.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permissions = new ArrayList<String>();

        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);

            b(whichPermissions);

            requestPermissions(params, whichPermissions);
        } else {
            return true;
        }

        return false;
    }

    /**
     * Looks up the toolbar icons on every call. MainBackClickListener handles back on FOLDER and
     * ADDFOLDER, and MainBackPressListener handles it on PDF.
     */
    public final void updateToolbar(Constants.Screen screen) {
        final AppCompatImageView shareIcon = this.findViewById(R.id.iv_share);
        final AppCompatImageView logoIcon = this.findViewById(R.id.iv_logo_profile);
        final AppCompatImageView backBtn = this.findViewById(R.id.iv_back);
        final AppCompatImageView moreIcon = this.findViewById(R.id.iv_more);
        final AppCompatImageView pdfdownloadIcon = this.findViewById(R.id.iv_pdfdownload);
        final AppCompatImageView sharepdfIcon = this.findViewById(R.id.iv_sharepdf);
        final AppCompatImageView pdfIcon = this.findViewById(R.id.iv_pdf);

        switch (screen) {
            // HOME, FOLDER and PDF break and fall through to hide pageNameAltView at the end.
            // SETTINGS, ADDFOLDER and the default return early and set that view themselves.
            case HOME:
                shareIcon.setVisibility(View.GONE);
                pdfIcon.setVisibility(View.GONE);
                this.addMoreButton.setVisibility(View.VISIBLE);
                logoIcon.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.GONE);
                // On HOME the back button is hidden but is still given a listener that calls
                // onBackPressed.
                backBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity.this.onBackPressed();
                    }
                });
                moreIcon.setVisibility(View.GONE);
                sharepdfIcon.setVisibility(View.GONE);
                pdfdownloadIcon.setVisibility(View.GONE);
                this.searchView.setVisibility(View.VISIBLE);
                this.pageNameView.setText(getString(R.string.appname_text));
                this.pageNameView.setVisibility(View.VISIBLE);
                break;
            case FOLDER:
                shareIcon.setVisibility(View.VISIBLE);
                logoIcon.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                pdfIcon.setVisibility(View.VISIBLE);
                moreIcon.setVisibility(View.VISIBLE);
                sharepdfIcon.setVisibility(View.GONE);
                pdfdownloadIcon.setVisibility(View.GONE);
                this.searchView.setVisibility(View.GONE);
                this.addMoreButton.setVisibility(View.GONE);
                backBtn.setOnClickListener(new MainBackClickListener(this));
                // FOLDER, PDF and ADDFOLDER each call searchView.e() when searchView.R is false,
                // the same test onBackPressed uses.
                if (!this.searchView.R) {
                    this.searchView.e();
                }
                this.pageNameView.setVisibility(View.VISIBLE);
                break;
            case PDF:
                shareIcon.setVisibility(View.GONE);
                logoIcon.setVisibility(View.GONE);
                this.addMoreButton.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                pdfIcon.setVisibility(View.GONE);
                moreIcon.setVisibility(View.GONE);
                sharepdfIcon.setVisibility(View.VISIBLE);
                pdfdownloadIcon.setVisibility(View.VISIBLE);
                this.searchView.setVisibility(View.GONE);
                if (!this.searchView.R) {
                    this.searchView.e();
                }
                backBtn.setOnClickListener(new MainBackPressListener(this));
                break;
            case SETTINGS:
                // hideToolbarButtons also sets the logo drawable to ic_menu_white and the app-bar
                // elevation to 5. The other cases only change the logo's visibility, not its
                // drawable.
                this.hideToolbarButtons(shareIcon, logoIcon, backBtn, moreIcon, pdfdownloadIcon, sharepdfIcon, this.pageNameView, pdfIcon, this.addMoreButton);
                return;
            case ADDFOLDER:
                shareIcon.setVisibility(View.GONE);
                this.addMoreButton.setVisibility(View.GONE);
                logoIcon.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                pdfIcon.setVisibility(View.GONE);
                moreIcon.setVisibility(View.GONE);
                sharepdfIcon.setVisibility(View.GONE);
                pdfdownloadIcon.setVisibility(View.GONE);
                this.searchView.setVisibility(View.GONE);
                backBtn.setOnClickListener(new MainBackClickListener(this));
                backBtn.bringToFront();
                if (!this.searchView.R) {
                    this.searchView.e();
                }
                this.pageNameView.setVisibility(View.GONE);
                this.pageNameAltView.setVisibility(View.VISIBLE);
                return;
            // RECOGNITIONS and DEFAULT land here.
            default:
                // pageNameView is set to GONE twice in this case.
                shareIcon.setVisibility(View.GONE);
                pdfIcon.setVisibility(View.GONE);
                this.pageNameView.setVisibility(View.GONE);
                this.pageNameAltView.setVisibility(View.GONE);
                logoIcon.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.GONE);
                moreIcon.setVisibility(View.GONE);
                sharepdfIcon.setVisibility(View.GONE);
                pdfdownloadIcon.setVisibility(View.GONE);
                this.searchView.setVisibility(View.GONE);
                this.pageNameView.setVisibility(View.GONE);
                this.addMoreButton.setVisibility(View.GONE);
                return;
        }
        this.pageNameAltView.setVisibility(View.GONE);
    }

    /**
     * Loads the folder document off the main thread, then wires the toolbar actions to it and
     * shows a FolderFragment. A null document dismisses the progress and stops there.
     */
    public void openFolderById(final Long folderId, final String source) {

        if (source != null) {
            AppUtils.logEvent(getApplicationContext(), "select_content", "openFolder", source);
        }

        new MainActivityTaskHolder(MainActivity.this) {
            @Override
            protected DocumentInfo doInBackground(Long... folderIds) {
                return MainActivity.this.scannerController.getFolderDocument(folderId);
            }

            @Override
            protected void onPostExecute(DocumentInfo folderDoc) {
                super.onPostExecute(folderDoc);
                if (folderDoc == null) {
                    AppUtils.dismissProgress();
                    return;
                }
                final String titleValue = folderDoc.getTitle();
                final TextView pageNameViewLocal = MainActivity.this.findViewById(R.id.pageName);
                // A title longer than 20 characters is cut to its first 20 plus "...". A
                // 25-character title becomes 20 characters and "...", while a title of exactly 20
                // is shown whole.
                if(titleValue.length() > 20) {
                    pageNameViewLocal.setText(titleValue.substring(0,20) + "...");
                } else {
                    pageNameViewLocal.setText(titleValue);
                }
                pageNameViewLocal.setVisibility(View.VISIBLE);
                AppCompatImageView moreIcon = MainActivity.this.findViewById(R.id.iv_more);
                // Inside the anonymous task, this is the MainActivityTaskHolder, so these
                // listeners receive the task object and not MainActivity.this.
                pageNameViewLocal.setOnClickListener(new FolderRenameClickListener(this, folderId, pageNameViewLocal, titleValue));
                moreIcon.setOnClickListener(new FolderMenuOpenClickListener(this, moreIcon, folderId, pageNameViewLocal, titleValue));
                AppCompatImageView shareIcon = MainActivity.this.findViewById(R.id.iv_share);
                shareIcon.setOnClickListener(new DocRevisionPopupShareClickListener(this, shareIcon, folderDoc));
                AppCompatImageView pdfIcon = MainActivity.this.findViewById(R.id.iv_pdf);
                pdfIcon.setOnClickListener(new DocumentLoadClickListener(this, folderDoc));
                // The fragment is kept in the folderFragment field before it is shown, after the
                // app bar and alt top bar are attached.
                MainActivity.this.folderFragment = new FolderFragment(folderDoc.id, folderDoc.subtitle);
                MainActivity.this.folderFragment.normalHeader = MainActivity.this.appBar;
                MainActivity.this.folderFragment.initSelectionHeader(MainActivity.this.altTopBar);
                MainActivity.this.showFragment(MainActivity.this.folderFragment, true);
                AppUtils.dismissProgress();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                AppUtils.showProgress(MainActivity.this,null);
            }
        }.execute(folderId);

    }

    public void openPdfPicker() {
        // Request code 101 sends the picked document to the import branch of onActivityResult.
        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        this.startActivityForResult(intent, 101);
    }

    public void startScan(Long folderId) {

        // finish() follows the launch, so this activity does not stay behind ScanActivity.
        Intent intent = new Intent(this, ScanActivity.class);
        // A Long argument binds to putExtra(String, Serializable), so a null folderId is stored as
        // a null value rather than unboxed.
        intent.putExtra("scannedFolder", folderId);
        startActivity(intent);
        finish();
    }

    public void saveImage(String image, boolean shareImg, String eventType, String value, String folderName, int imgCount) {
        // Slashes become dashes in the file name. The Uri returned by exportImage is discarded,
        // and the snackbar appears only when shareImg is true.
        String imageNameForDownload = folderName.replaceAll("/", "-");
        AppUtils.logEvent(getApplicationContext(), "select_item", eventType, value);
        exportImage(image, imageNameForDownload, imgCount);
        if (shareImg) {
            showSnackbar(getString(R.string.toast_file_save));
        }
    }

    /**
     * Copies from the app's files directory to Documents/IndianTalvaRia/images/<name>-<i>.jpg;
     * name "Bills" with i 3 gives "Bills-3.jpg".
     */
    public final Uri exportImage(String imageName, String name, int i) {

        File sourceFile = new File(this.getApplicationContext().getExternalFilesDir(null) + "/" + "IndianTalvaRia" + "/" + imageName);
        File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + "IndianTalvaRia" + "/" + "images" + "/" + name + "-" + i + ".jpg");
        // A failed copy is only logged. The media scan and the returned Uri are produced for the
        // target path either way.
        try {
            AppUtils.copyFile(sourceFile, newFile);
        } catch (IOException e) {
            Log.e(MainActivity.class.getName() + "/shareMultipleImages", e.getMessage());
        }
        this.scanMediaFile(newFile.getAbsolutePath());

        return PdfUtils.getFileUri(newFile.getAbsolutePath(), this);
    }


    public void showHome(Integer listKey, boolean animate, int initTab) {
        // A new HomeFragment is built on every call, receiving the shared views, initTab and
        // !animate. listKey goes into a Bundle passed to u0. For example, onCreate's showHome(4,
        // true, 0) passes false as the last constructor argument.
        Fragment f = new HomeFragment(this.searchView, this.altTopBar, this.appBar, this.pageNameView, initTab, !animate);
        Bundle args = new Bundle();
        args.putInt("listKey", listKey);
        f.u0(args);
        this.showFragment(f, animate);
    }

    public void startScanIfPermitted(Long folderId) {

        // Saved before the check because, when permissions are missing, the scan is started later
        // from onRequestPermissionsResult with code 10023 using this field. The logged source is
        // "green_button" for a null folder and "folder_file_upload" otherwise.
        this.pendingFolderId = folderId;
        if (this.checkPermissions(10023)) {
            AppUtils.logEvent(getApplicationContext(), "select_item", "scan_begin", (folderId == null ? "green_button" : "folder_file_upload"));
            this.startScan(folderId);
        } else {
            showSnackbar(getString(R.string.toast_permission));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d("", "onActivityResult" + resultCode);


       // Codes 221 and 233 come from the lock step in onCreate. RESULT_OK passes true for
       // "keyLockPass", "appLock" and "lockPass" to a.u.m.c, and "lockPass" is the key onCreate
       // tests. RESULT_CANCELED passes false for "keyLockPass" and finishes; any other result code
       // does nothing.
       if (requestCode == 221 || requestCode == 233) {
            if (resultCode == Activity.RESULT_OK) {
                a.u.m.c(getApplication(), "keyLockPass",true);
                a.u.m.c(getApplication(), "appLock", true);
                a.u.m.c(getApplication(), "lockPass", true);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                a.u.m.c(getApplication(), "keyLockPass",false);
                finish();
            }
        } else if (requestCode == 101) {
            // Only RESULT_OK reads intent.getData(); any other result leaves the import untouched.
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = intent.getData();
                // Renders the picked PDF's pages with PdfUtils and imports each map entry through
                // importImages, keyed by the entry name. The task returns the id from the last
                // entry, or null when the map is empty or rendering throws IOException.
                // openFolderById is called with that value either way.
                AsyncTask<Uri, Void, Long> importTask = new AsyncTask<Uri, Void, Long>() {
                    @Override
                    protected Long doInBackground(Uri... uris) {
                        Long folderId = null;
                        try {
                            for(Uri pdfScan:uris){
                                Map<String, String[]> returnedMap = PdfUtils.renderPdfPages(pdfScan, MainActivity.this);
                                for (Map.Entry<String, String[]> pages : returnedMap.entrySet()) {
                                    folderId = MainActivity.this.scannerController.importImages(pages.getValue(), null, MainActivity.this, pages.getKey());
                                }
                            }
                        } catch (IOException ie) {
                            ie.printStackTrace();
                        }
                        return folderId;
                    }

                    @Override
                    protected void onPostExecute(Long folderId) {
                        super.onPostExecute(folderId);
                        AppUtils.dismissProgress();
                        MainActivity.this.openFolderById(folderId, "importPDF");
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        AppUtils.showProgress(MainActivity.this,null);
                    }
                };

                importTask.execute(uri);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // onPause and onStop both clear isResumed, and onStart and onResume both set it.
        this.isResumed.set(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 10025 creates scanSample under the app's external files directory if it is
            // missing, then opens the PDF picker.
            case 10025: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    File scanSample = new File(getApplicationContext().getExternalFilesDir(null) + "/" + "scanSample");
                    if (!scanSample.exists()) {
                        scanSample.mkdirs();
                    }
                    openPdfPicker();
                }
                break;
            }
            // Code 10023 starts the scan saved by startScanIfPermitted. Both cases read only
            // grantResults[0], and a denial leaves pendingFolderId unchanged.
            case 10023 : {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.startScan(this.pendingFolderId);
                    this.pendingFolderId = null;
                }
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        this.isResumed.set(true);
    }

    @Override
    public void onStop() {
        super.onStop();

        this.isResumed.set(false);
    }


    public void showAddFolderDialog(final Long folderId) {
        // Builds a cancelable add_new_folder dialog. Submit goes to FolderNameClickListener with
        // folderId, and the close image only dismisses the dialog.
        final Dialog addFolder = new Dialog(this);
        addFolder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addFolder.setContentView(R.layout.add_new_folder);
        addFolder.setCancelable(true);
        EditText et_folder = addFolder.findViewById(R.id.et_folder);
        Button tv_submit = addFolder.findViewById(R.id.tv_submit_folder);
        TextView tv_folder = addFolder.findViewById(R.id.tv_folder);
        tv_submit.setOnClickListener(new FolderNameClickListener(this, tv_folder,et_folder,folderId, addFolder));

        ImageView close = addFolder.findViewById(R.id.cancel_folder);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFolder.dismiss();
            }
        });

        addFolder.show();
    }

    private void popupSnackbarForCompleteUpdate() {
        // Shows an indefinite snackbar whose Install action is wired to UpdateInstallClickListener
        // through c.c.a.e.y.o, with the action text coloured brandColor.
        Snackbar snackbar =
                Snackbar.j(
                        findViewById(R.id.coordinatorLayout),
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);

        UpdateInstallClickListener uic = new UpdateInstallClickListener(this);
        TextView snackbarActionTextView = ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getActionView();
        CharSequence actionText = "Install";
        if (TextUtils.isEmpty(actionText)) {
            snackbarActionTextView.setVisibility(View.GONE);
            snackbarActionTextView.setOnClickListener(null);
            snackbar.r = false;
        } else {
            snackbar.r = true;
            snackbarActionTextView.setVisibility(View.VISIBLE);
            snackbarActionTextView.setText(actionText);
            snackbarActionTextView.setOnClickListener(new c.c.a.e.y.o(snackbar, uic));
        }

        int actionColor = this.getResources().getColor(R.color.brandColor);
        ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getActionView().setTextColor(actionColor);
        snackbar.k();
    }

    public final void setAppLanguage(String appLanguage) {
        // Sets the JVM default Locale and pushes a fresh Configuration, holding only this locale,
        // into the base context's resources. The code is then passed to a.u.m.d under "My_Lang"
        // exactly as given.
        Locale locale = new Locale(appLanguage);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        a.u.m.d(getApplication(), "My_Lang", appLanguage);
    }

    public void exportPdf(Long folderId, String folderName, String title, int pageCount, String idVal, boolean download, String eventType) {
        // Progress is shown here, and ShareTask's onPostExecute dismisses it on both the share and
        // the download paths.
        AppUtils.logEvent(getApplicationContext(), "select_item", eventType, idVal);
        AppUtils.showProgress(MainActivity.this,null);
        ShareRequest folderSR = new ShareRequest(folderId, folderName, title, pageCount, null, download);
        new ShareTask().execute(folderSR);
    }

    public final void hideToolbarButtons(AppCompatImageView shareIcon, AppCompatImageView logoIcon, AppCompatImageView backBtn, AppCompatImageView moreIcon, AppCompatImageView pdfdownloadIcon, AppCompatImageView sharepdfIcon, TextView pageNameViewLocal, AppCompatImageView pdfIcon, AppCompatImageView addMoreButton) {
        // Hides the passed icons along with searchView and pageNameAltView, and shows only the
        // logo, now with ic_menu_white.
        shareIcon.setVisibility(View.GONE);
        pdfIcon.setVisibility(View.GONE);
        logoIcon.setVisibility(View.VISIBLE);
        logoIcon.setImageDrawable(getDrawable(R.drawable.ic_menu_white));

        backBtn.setVisibility(View.GONE);
        moreIcon.setVisibility(View.GONE);
        sharepdfIcon.setVisibility(View.GONE);
        pdfdownloadIcon.setVisibility(View.GONE);
        this.searchView.setVisibility(View.GONE);
        this.appBar.setElevation(5);
        this.pageNameAltView.setVisibility(View.GONE);
        addMoreButton.setVisibility(View.GONE);
        pageNameViewLocal.setVisibility(View.GONE);
    }

    public final void scanMediaFile(String path){

        // A null MIME type lets the scanner infer the type from the file extension. Completion is
        // only logged.
        MediaScannerConnection.scanFile(this,
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("TAG", "Finished scanning " + path);
                    }
                });
    }

    /**
     * Carries one export through ShareTask. folderId and folderName pick the pages and the output
     * folder, title names the file, selectedIds can filter the pages, and download chooses copying
     * to Downloads over sharing.
     */
    public class ShareRequest {
        public Long folderId;
        public String folderName;
        public String title;
        /**
         * Stays null until ShareTask's doInBackground sets it.
         */
        public String pdfPath;
        public boolean download;
        public List<Long> selectedIds;
        public ShareRequest(Long folderId, String folderName, String title, int length, String pdf, boolean download) {
            this.folderId = folderId;
            this.folderName = folderName;
            this.title = title;
            this.pdfPath = null;
            this.download = download;
        }
    }

    public class ShareTask extends AsyncTask<ShareRequest, Object, List<ShareRequest>> {
        @Override
        protected List<ShareRequest> doInBackground(ShareRequest... requests) {
            List<ShareRequest> shared = new ArrayList<>();
            for (ShareRequest request : requests) {
                List<PageEntry> allPages = new LinkedList<PageEntry>();
                scannerController.collectPages(request.folderId, allPages);
                List<String> papers = new LinkedList<String>();
                for (PageEntry pe : allPages) {
                    // A null or empty selectedIds keeps every page. Otherwise a page is kept only
                    // if its id is in the list.
                    if (request.selectedIds == null || request.selectedIds.isEmpty() || request.selectedIds.contains(pe.id)) {
                        papers.add(getApplicationContext().getExternalFilesDir(null) + "/" + "IndianTalvaRia" + "/" + pe.name);
                    }
                }

                // The "watermark" value from a.u.m.b is passed to makeFolderPdf unchanged.
                String watermarkStatus = a.u.m.b(getApplication(), "watermark");

                PdfUtils.makeFolderPdf(request.folderName, request.title, getApplicationContext(), papers, watermarkStatus);
                request.pdfPath = getApplicationContext().getExternalFilesDir(null) +
                        "/" + "IndianTalvaRia" + "/" + request.folderName + "/" + request.title.replaceAll("/", "-") + ".pdf";
                shared.add(request);
            }
            return shared;
        }

        @Override
        protected void onPostExecute(List<ShareRequest> shared) {
            super.onPostExecute(shared);
            if (shared == null || shared.isEmpty()) {
                return;
            }

            // The first request decides share or download for the whole batch. Every caller in
            // this class gives all of its requests the same download flag.
            ShareRequest first = shared.get(0);
            if (!first.download) {
                Intent intent = new Intent();
                intent.setType("application/pdf");
                String shareMessage = getResources().getString(R.string.share_message);
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                intent.putExtra(Intent.EXTRA_SUBJECT, first.title);
                // One PDF uses ACTION_SEND with a single stream, and more than one uses
                // ACTION_SEND_MULTIPLE with a Uri list. EXTRA_SUBJECT is the first request's title
                // either way.
                if(shared.size() == 1) {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, PdfUtils.getFileUri(first.pdfPath, MainActivity.this));
                } else {
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    ArrayList<Uri> uriArrayList = new ArrayList<>();
                    for (ShareRequest request : shared) {
                        uriArrayList.add(PdfUtils.getFileUri(request.pdfPath, MainActivity.this));
                    }
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArrayList);
                }
                // The read grant lets the app chosen in the chooser open the stream Uris.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent chooser = Intent.createChooser(intent, null);
                AppUtils.dismissProgress();
                startActivity(chooser);
            } else {
                // Each PDF is copied into Downloads under its own file name. A failed copy is
                // logged and the loop continues, and the same success snackbar follows in every
                // case.
                for (ShareRequest download : shared) {
                    File pdfFile = new File(download.pdfPath);
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                            + "/" + pdfFile.getName();
                    try {
                        File newFile = new File(path);
                        if (!newFile.exists()) {
                            newFile.createNewFile();
                        }
                        AppUtils.copyFile(pdfFile, newFile);
                        MainActivity.this.scanMediaFile(path);
                    } catch (IOException ex) {
                        Log.e(MainActivity.class.getSimpleName() + "/downloadPDF", ex.getMessage());
                    }
                }
                AppUtils.dismissProgress();
                showSnackbar(getString(R.string.file_save_downloads));
            }
        }
    }

    /**
     * Describes what DeleteEntryTask removes: a non-null id means a page, otherwise parentId names
     * a folder. name is the title used for the FolderFragment shown after a page is deleted.
     */
    public class FolderInfo {
        public Long id;
        public Long parentId;
        public String name;
        public FolderInfo(Long id, Long parentId, String name) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
        }
    }

    public class DeleteEntryTask extends AsyncTask<FolderInfo,Object,FolderInfo> {
        @Override
        protected FolderInfo doInBackground(FolderInfo... params) {
            // Only params[0] is used. With id set, the page is deleted; with id null and parentId
            // set, the folder is deleted; with both null, nothing is deleted.
            FolderInfo fi = params[0];
            if (fi != null) {
                if (fi.id != null) {
                    MainActivity.this.scannerController.deletePage(fi.id);
                } else if (fi.parentId != null) {
                    MainActivity.this.scannerController.deleteFolder(fi.parentId);
                }
            }
            return fi;
        }

        @Override
        protected void onPostExecute(FolderInfo fi) {
            super.onPostExecute(fi);
            // A deleted page reopens its folder as a new FolderFragment. Any other non-null
            // FolderInfo, including one with both ids null, calls onBackPressed.
            if (fi != null) {
                if (fi.id != null) {
                    FolderFragment folderFragment = new FolderFragment(fi.parentId, fi.name);
                    folderFragment.initSelectionHeader(MainActivity.this.altTopBar);
                    folderFragment.normalHeader = MainActivity.this.appBar;
                    MainActivity.this.showFragment(folderFragment, true);
                } else {
                    MainActivity.this.onBackPressed();
                }
            }
            // Progress shown in onPreExecute is dismissed for every outcome, including a null
            // FolderInfo.
            AppUtils.dismissProgress();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AppUtils.showProgress(MainActivity.this,null);
        }
    }


}
