// Stand-in for Glide's RequestBuilder: decodes the model (file path or Uri) with BitmapFactory, sizes it, sets it on the view and calls the listener.
package c.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.InputStream;

import c.b.a.l.u.r;

@SuppressWarnings({"unchecked", "rawtypes"})
public class g_2<T> extends c.b.a.p.a_2<g_2<T>> {
    public Object G;
    public boolean J;

    private final Context context;
    private Object listener;

    public g_2(b_2 glide, h_2 manager, Class<T> transcodeClass, Context context) {
        this.context = context;
    }

    public g_2<T> v(c.b.a.p.d_2 requestListener) {
        listener = requestListener;
        return this;
    }

    public g_2<T> v(RequestListener<T> requestListener) {
        listener = requestListener;
        return this;
    }

    public g_2<T> override(int width, int height) {
        return h(width, height);
    }

    public Object into(ImageView view) {
        return u(view);
    }

    // Decodes on the calling thread before returning, whereas Glide loads in the background and
    // returns its Target.
    public Object u(ImageView view) {
        ViewTarget target = new ViewTarget(view);
        Bitmap bitmap;
        try {
            bitmap = decode();
        } catch (Exception e) {
            failed(new r("Failed to load resource " + G, e), target);
            return target;
        }
        if (bitmap == null) {
            failed(new r("Failed to decode " + G, null), target);
            return target;
        }
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        boolean handled = false;
        if (listener instanceof c.b.a.p.d_2) {
            handled = ((c.b.a.p.d_2) listener).a(drawable, G, target, c.b.a.l.a_2.LOCAL, true);
        } else if (listener instanceof RequestListener) {
            handled = ((RequestListener) listener).onResourceReady(drawable, G, target, DataSource.LOCAL, true);
        }
        if (!handled) {
            view.setImageDrawable(drawable);
        }
        return target;
    }

    private void failed(r e, ViewTarget target) {
        if (listener instanceof c.b.a.p.d_2) {
            ((c.b.a.p.d_2) listener).b(e, G, target, true);
        } else if (listener instanceof RequestListener) {
            ((RequestListener) listener).onLoadFailed(e, G, target, true);
        }
    }

    private Bitmap decode() throws Exception {
        if (!J || G == null) {
            return null;
        }
        Uri uri = null;
        String path = null;
        if (G instanceof Uri) {
            uri = (Uri) G;
        } else {
            String s = G.toString();
            if (s.contains("://")) {
                uri = Uri.parse(s);
            } else {
                path = s;
            }
        }
        if (uri != null && (uri.getScheme() == null || "file".equals(uri.getScheme()))) {
            path = uri.getPath();
            uri = null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The downsample strategy set with o() is never read; sampling always keeps both sides at
        // least the override size. For example, 4000x3000 with an override of 500x500 stops at
        // sample 4 (1000x750), because sample 8 would give a height of 375.
        if (overrideWidth > 0 && overrideHeight > 0) {
            options.inJustDecodeBounds = true;
            decode(uri, path, options);
            // Largest power-of-two reduction that keeps both sides at least the requested size.
            int sample = 1;
            while (options.outWidth / (sample * 2) >= overrideWidth && options.outHeight / (sample * 2) >= overrideHeight) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        Bitmap bitmap = decode(uri, path, options);
        if (bitmap == null || overrideWidth <= 0 || overrideHeight <= 0) {
            return bitmap;
        }
        if (transformation != null) {
            return transformation.transform(bitmap, overrideWidth, overrideHeight);
        }
        // No transformation: fit inside the requested box, keeping the aspect ratio.
        float scale = Math.min(overrideWidth / (float) bitmap.getWidth(), overrideHeight / (float) bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private Bitmap decode(Uri uri, String path, BitmapFactory.Options options) throws Exception {
        if (uri == null) {
            return BitmapFactory.decodeFile(path, options);
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static final class ViewTarget implements c.b.a.p.h.h_2, Target<Object> {
        final ImageView view;

        ViewTarget(ImageView view) {
            this.view = view;
        }
    }
}
