// Stand-in for Iconics' IconicsDrawable: draws the icon as plain strokes (a check mark or a plus), no font needed.
package c.d.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class d_2 extends Drawable {
    private static final int SIZE = 24;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int sizePx;
    private IIcon icon;

    public d_2(Context context) {
        sizePx = Math.round(SIZE * context.getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    public d_2 h(IIcon icon) {
        this.icon = icon;
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float u = Math.min(b.width(), b.height()) / (float) SIZE;
        float x = b.left + (b.width() - SIZE * u) / 2f;
        float y = b.top + (b.height() - SIZE * u) / 2f;
        paint.setStrokeWidth(2 * u);
        // Only gmd_done and gmd_add are drawn; any other icon leaves the drawable blank, unlike
        // Iconics, which renders any glyph from its font.
        if (icon == GoogleMaterial.a_2.gmd_done) {
            canvas.drawLine(x + 5 * u, y + 12 * u, x + 9 * u, y + 16 * u, paint);
            canvas.drawLine(x + 9 * u, y + 16 * u, x + 19 * u, y + 6 * u, paint);
        } else if (icon == GoogleMaterial.a_2.gmd_add) {
            canvas.drawLine(x + 12 * u, y + 5 * u, x + 12 * u, y + 19 * u, paint);
            canvas.drawLine(x + 5 * u, y + 12 * u, x + 19 * u, y + 12 * u, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return sizePx;
    }

    @Override
    public int getIntrinsicHeight() {
        return sizePx;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
