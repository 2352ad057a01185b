// Stand-in for PdfBox PDResources: hands on to org.apache.pdfbox PDResources.
package c.f.c.e;

import c.f.c.a.h_2;
import c.f.c.e.j.i_2;

import org.apache.pdfbox.pdmodel.PDResources;

public class g_2 {
    public final PDResources r;

    public g_2(PDResources r) {
        this.r = r;
    }

    /** Adds the font under a new key (F1, F2, ...) and returns that key. */
    public h_2 a(h_2 kind, String prefix, i_2 font) {
        // kind and prefix are ignored in this stub.
        return new h_2(r.add(font.pd));
    }
}
