/*
 * Shows a web page inside a fragment. onCreateView inflates the layout, turns on JavaScript, DOM
 * storage and app cache, sets a fixed mobile user agent, starts the load and shows progress. It
 * then limits file and mixed-content access and attaches the chrome and view clients. The public
 * webView and loading fields are shared with those clients: loading is true during the first load,
 * AppWebViewClient clears it on finish or error, and WebProgressClient reads it to decide whether
 * to show progress.
 */
package app.folder.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.analytics.AppUtils;
import app.databinding.WebViewBaseBinding;
import talvaria.scanner.pdf.converter.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts a WebView for the URL given at construction. The URL is kept in the arguments, so a
 * fragment that Android re-creates through the no-arg constructor loads it too.
 */
public class WebViewFragment<W extends ViewDataBinding> extends Fragment {

    public WebViewBaseBinding binding;
    public WebView webView;
    /**
     * Set in onCreateView and cleared by AppWebViewClient; while true, WebProgressClient shows no
     * progress.
     */
    public boolean loading = false ;
    public String url ;


    public WebViewFragment() {}

    public WebViewFragment(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        u0(args);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview,container, false);
        // This is the same key the one-argument constructor writes.
        url = g.getString("url");
        webView = binding.webView;

        loading = true ;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19");

        Map<String, String> extraHeaders = new HashMap<String, String>();

        // An empty header map adds no request headers.
        webView.loadUrl(url,extraHeaders);
        // The indicator stays until AppWebViewClient dismisses it when the page finishes or fails.
        AppUtils.showProgress(getActivity(),null);

        Activity act = getActivity();
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);
        // An HTTPS page will not load HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new ErrorWebViewClient());

        webView.setWebChromeClient(new WebProgressClient(this, act));
        webView.setWebViewClient(new AppWebViewClient(this));


        return binding.getRoot();
    }

    /**
     * Toasts a short message on load errors; its start and finish hooks only call the default
     * behaviour.
     */
    public class ErrorWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(getActivity().getApplicationContext(), "Failed loading app!", Toast.LENGTH_SHORT).show();
        }
    }

}
