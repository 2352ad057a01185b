/*
 * Decides where links from the fragment's WebView go and reacts to load results. Mailto and
 * whatsapp links are handed to another app through an ACTION_VIEW intent, and any other URL is
 * loaded in the same view. Both overloads return true, so WebView never navigates by itself. When
 * a page finishes, the client clears the fragment's loading flag, hides the shared progress
 * indicator and shows the activity intent's "showToast" text once. On an error it loads a bundled
 * error page unless the failing URL is a download.
 */
package app.folder.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.analytics.AppUtils;

public class AppWebViewClient extends WebViewClient {

    public final WebViewFragment fragment;

    public AppWebViewClient(WebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Mailto and whatsapp links open in an outside app. Any other URL is loaded in this view.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        //Handle for lollipop
        if (request.getUrl().toString().startsWith("mailto:") || request.getUrl().toString().startsWith("whatsapp://")) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(request.getUrl()))));
        } else {
            view.loadUrl(request.getUrl().toString());

        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //Handle for older versions

        if (url != null && url.startsWith("whatsapp://")) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } else if (url.startsWith("mailto:")) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        CookieManager.getInstance().setAcceptCookie(true);
        // Clearing the flag lets WebProgressClient show progress again for later navigations.
        fragment.loading = false;
        AppUtils.dismissProgress();

        if(fragment.getActivity()!=null && fragment.getActivity().getIntent()!=null &&
                fragment.getActivity().getIntent().hasExtra("showToast")) {

            Toast.makeText(fragment.getContext(), fragment.getActivity().getIntent().
                    getStringExtra("showToast"), Toast.LENGTH_LONG).show();

            // Removing the extra keeps the toast from showing again when a later page finishes.
            fragment.getActivity().getIntent().removeExtra("showToast");
        }
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        if ( !failingUrl.contains( "/download")){

            fragment.webView.loadUrl("file:///android_asset/errorpage.html");
            fragment.loading = false ;

        }
        AppUtils.dismissProgress();

    }

}
