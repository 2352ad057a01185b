/*
 * Binds a layout with a RelativeLayout root, kept as rootLayout, and one WebView in slot 1 that is
 * passed up to WebViewBaseBinding. After the casts it clears the root's plain tag, attaches itself
 * under R.id.dataBinding and marks dirtyFlags as 1 before calling k().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import talvaria.scanner.pdf.converter.R;

public class WebViewBinding extends WebViewBaseBinding {

    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.web_view, 1);
    }

    public WebViewBinding(a.k.c_2 bindingComponent, View root) {
        this(bindingComponent, root, i(bindingComponent, root, 2, null, viewIds));
    }

    private WebViewBinding(a.k.c_2 bindingComponent, View root, Object[] bindings) {
        // A root that is not a RelativeLayout, or a slot-1 view that is not a WebView, fails with
        // ClassCastException in this constructor.
        super(bindingComponent, root, 0, (WebView)bindings[1]);

        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        k();
    }

    @Override
    public void a() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean e() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void f() {
        synchronized(this) {
            // f() sets the flag back to 1 before calling k(), so e() returns true again until a()
            // clears it.
            this.dirtyFlags = 1L;
        }

        k();
    }
}
