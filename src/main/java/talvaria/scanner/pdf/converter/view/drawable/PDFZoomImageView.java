/*
 * Touch events feed a ScaleGestureDetector and a GestureDetector, whose callbacks lead into zoomBy
 * for pinch and double-tap and into a direct translate for drags. zoomMatrix holds the zoomed
 * transform and scale its factor relative to the fitted image; both matter only while scale > 1,
 * when the view is in MATRIX mode. settle runs after every change to pull the image back into
 * place, and resetZoom returns to the saved fitted scale type.
 */
package talvaria.scanner.pdf.converter.view.drawable;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

/**
 * Page image that can be pinch-zoomed (up to 4x), panned while zoomed, and double-tapped to zoom in
 * or back to the fitted size. A new image starts unzoomed.
 */
public class PDFZoomImageView extends AppCompatImageView {

    public static final float MAX_SCALE = 4f;

    public DocRevisionActivity activity;
    /**
     * 1 means fitted and unzoomed; zoomBy keeps it between 1 and MAX_SCALE.
     */
    public float scale = 1f;
    public final Matrix zoomMatrix = new Matrix();
    /**
     * The scale type in use before zooming began, put back by resetZoom.
     */
    private ScaleType fitType;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PDFZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While unzoomed, drags are not consumed, so nothing pans.
                if (scale <= 1f) {
                    return false;
                }
                // distanceX and distanceY are the previous position minus the current one, so
                // negating them moves the image with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                settle();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoomed in, the factor 1/scale brings it back to exactly 1 (e.g. 2.5 × 0.4);
                // unzoomed, it doubles to 2 around the tap.
                zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setActivity(DocRevisionActivity activity) {
        this.activity = activity;
    }

    /**
     * Scales around (x, y), keeping the scale between 1 and MAX_SCALE. Leaving scale 1 switches from
     * the fitted scale type to the matrix; coming back to 1 restores the fitted type.
     */
    public void zoomBy(float factor, float x, float y) {
        Drawable drawable = getDrawable();
        // Without a drawable of real size there is nothing to map, and settle would work on empty
        // bounds.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Clamping is applied to the product: at scale 3 a factor of 2 gives 6, clamped to 4.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        if (scale <= 1f) {
            if (target <= 1f) {
                return;
            }
            // On first leaving 1, the fitted image matrix is copied, so zooming starts from what
            // is on screen.
            fitType = getScaleType();
            zoomMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        // Scaling by target/scale moves from the old factor to the new one, e.g. 3 to 4 scales by
        // 4/3; the focus is shifted into the padded content's coordinates.
        zoomMatrix.postScale(target / scale, target / scale, x - getPaddingLeft(), y - getPaddingTop());
        scale = target;
        // Reaching 1 leaves the matrix and returns to the fitted scale type instead of settling.
        if (scale <= 1f) {
            resetZoom();
        } else {
            settle();
        }
    }

    public void resetZoom() {
        // The guard makes this a no-op while unzoomed, so fitType, which is set only when a zoom
        // starts, is never applied before one.
        if (scale > 1f) {
            scale = 1f;
            setScaleType(fitType);
        }
    }

    // Along each axis the zoomed image is centred when it is smaller than the view, otherwise no
    // gap is left at its edges.
    private void settle() {
        // The drawable's full bounds are mapped through the matrix to find where the image now
        // lies in content coordinates.
        RectF bounds = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        zoomMatrix.mapRect(bounds);
        zoomMatrix.postTranslate(
                shift(bounds.left, bounds.right, getWidth() - getPaddingLeft() - getPaddingRight()),
                shift(bounds.top, bounds.bottom, getHeight() - getPaddingTop() - getPaddingBottom()));
        // The view is in MATRIX mode whenever this runs, so the matrix takes effect at once.
        setImageMatrix(zoomMatrix);
    }

    private static float shift(float start, float end, int size) {
        // Smaller than the view: the centring offset, e.g. size 100, start 10, end 50 gives (100 -
        // 10 - 50) / 2 = 20, moving it to 30..70.
        if (end - start <= size) {
            return (size - start - end) / 2;
        }
        // Larger than the view: a gap at the start shifts it back by that gap, a gap at the end
        // shifts it forward to close it, otherwise no shift.
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Zoom is cleared before the new image is set, so the old matrix and scale never apply to
        // it.
        resetZoom();
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageURI(Uri uri) {
        resetZoom();
        super.setImageURI(uri);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the whole gesture coming to
        // this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // A scrolling parent must not take the gesture while the page is zoomed or pinched.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        return true;
    }
}
