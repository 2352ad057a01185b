// Stand-in for PdfBox COSName: wraps org.apache.pdfbox COSName (X is HEIGHT and R0 is WIDTH, by the shrinker's name order).
package c.f.c.a;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.pdfbox.cos.COSName;

public class h_2 extends b_2 {
    public static final h_2 B = new h_2(COSName.COUNT);
    public static final h_2 S = new h_2(COSName.FONT);
    public static final h_2 X = new h_2(COSName.HEIGHT);
    public static final h_2 f0 = new h_2(COSName.KIDS);
    public static final h_2 p0 = new h_2(COSName.P);
    public static final h_2 r0 = new h_2(COSName.PAGES);
    public static final h_2 s0 = new h_2(COSName.PARENT);
    public static final h_2 x0 = new h_2(COSName.ROOT);
    public static final h_2 R0 = new h_2(COSName.WIDTH);

    public h_2(COSName name) {
        super(name);
    }

    /**
     * staticValue is ignored in this stub; the wrapped name is whatever COSName.getPDFName gives
     * for the string.
     */
    public h_2(String name, boolean staticValue) {
        super(COSName.getPDFName(name));
    }

    /** Writes the name in PDF syntax, e.g. /F1. */
    public void Y(OutputStream out) throws IOException {
        ((COSName) cos).writePDF(out);
    }
}
