/*
 * Shows the shared progress indicator while a page loads. It does so only when the fragment's
 * loading flag is false, the page is below 100 percent and the current URL does not start with
 * "whatsapp".
 */
package app.folder.ui;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.analytics.AppUtils;

public class WebProgressClient extends WebChromeClient {

    public final WebViewFragment fragment;
    public final Activity activity;


    public WebProgressClient(WebViewFragment fragment, Activity activity) {
        super();
        this.fragment = fragment;
        this.activity = activity;

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // While loading is true, the fragment has already shown progress for its first load.
        if (!fragment.loading &&
                newProgress < 100 && !view.getUrl().startsWith("whatsapp")) {

            AppUtils.showProgress(activity,null);

        }
    }

}
