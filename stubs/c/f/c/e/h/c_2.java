// Stand-in for PdfBox PDRectangle: wraps org.apache.pdfbox PDRectangle.
package c.f.c.e.h;

import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class c_2 {
    public static final c_2 d = new c_2(PDRectangle.A4);

    public final PDRectangle r;

    public c_2(PDRectangle r) {
        this.r = r;
    }
}
