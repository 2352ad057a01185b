// Stand-in for the framework's PdfRenderer on Robolectric (which has none): a shadow that hands on to Apache PDFBox's renderer.
package talvaria.scanner.pdf.converter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Robolectric routes PdfRenderer calls to these methods. The constructor parses the whole file
 * once with PDFBox, and every later call reads that PDDocument. openPage builds a real
 * PdfRenderer.Page; that construction is in turn handled by ShadowPage, which reaches this shadow
 * again through Shadow.extract.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * The PdfRenderer being shadowed. openPage passes it to the Page constructor so the page can
     * find this shadow.
     */
    @RealObject
    private PdfRenderer realObject;
    /**
     * The descriptor is kept only so close can release it together with the document.
     */
    private ParcelFileDescriptor input;
    private PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        // All bytes are read from the descriptor at once and parsed in memory, so page reads never
        // go back to the file.
        document = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // This invokes Page's constructor through reflection. With ShadowPage installed, that runs
        // ShadowPage.__constructor__ with this renderer and the index.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realObject), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        try {
            document.close();
            input.close();
        } catch (IOException e) {
            // close declares no IOException, so a failure closing the document or the descriptor
            // is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** The page: its size in points, and render, which draws it over the bitmap's pixels. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        /**
         * The owning renderer's shadow, which is where the parsed PDDocument lives.
         */
        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.renderer = Shadow.extract(renderer);
            this.index = index;
        }

        /**
         * Sizes come from the crop box, in PDF points.
         */
        private PDRectangle box() {
            return renderer.document.getPage(index).getCropBox();
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            // The cast truncates, so a 595.28 by 841.89 point page reports 595 by 841.
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        /** Only the whole-bitmap case (null clip and transform) is drawn, as the app calls it. */
        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) throws IOException {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            // PDFBox clears its area to the background first: render onto a transparent layer, then lay it over the pixels.
            BufferedImage page = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = page.createGraphics();
            // With a fully transparent background, PDFBox's initial clear leaves alpha 0 where the
            // page draws nothing.
            g.setBackground(new Color(0, 0, 0, 0));
            // Points are scaled to pixels on each axis separately. A 595-point-wide page rendered
            // into a 1190-pixel-wide bitmap scales by 2.0, and a bitmap of another aspect ratio
            // stretches the page.
            g.scale(w / box().getWidth(), h / box().getHeight());
            new PDFRenderer(renderer.document).renderPageToGraphics(index, g);
            g.dispose();
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            // The bitmap's existing pixels go into an ARGB image first, so the page can be drawn
            // over them instead of replacing them.
            image.setRGB(0, 0, w, h, pixels, 0, w);
            g = image.createGraphics();
            // The default source-over compositing keeps the original pixels wherever the rendered
            // layer is transparent.
            g.drawImage(page, 0, 0, null);
            g.dispose();
            image.getRGB(0, 0, w, h, pixels, 0, w);
            // The combined pixels are copied back into the caller's bitmap, which is the only
            // output of render.
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        }

        @Implementation
        protected void close() {
        }
    }
}
