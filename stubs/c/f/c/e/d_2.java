// Stand-in for PdfBox PDPage: hands on to org.apache.pdfbox PDPage; b is its dictionary.
package c.f.c.e;

import c.f.c.e.h.c_2;

import org.apache.pdfbox.pdmodel.PDPage;

public class d_2 {
    public final PDPage page;
    public final c.f.c.a.d_2 b;

    public d_2(c_2 box) {
        page = new PDPage(box.r);
        b = new c.f.c.a.d_2(page.getCOSObject());
    }
}
