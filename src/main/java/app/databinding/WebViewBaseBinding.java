/*
 * Abstract base that stores a single WebView as the public final field webView; WebViewBinding
 * supplies it from slot 1 of its bindings array.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {
    public final WebView webView;

    public WebViewBaseBinding(Object bindingComponent, View root, int localFieldCount, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
