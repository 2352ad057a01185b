// Stand-in for PdfBox PDDocumentCatalog: b is the root dictionary of the org.apache.pdfbox document.
package c.f.c.e;

public class c_2 {
    public final c.f.c.a.d_2 b;

    /**
     * doc is ignored in this stub.
     */
    public c_2(b_2 doc, c.f.c.a.d_2 root) {
        b = root;
    }

    public c_2(b_2 doc) {
        b = new c.f.c.a.d_2(doc.pd.getDocumentCatalog().getCOSObject());
    }
}
