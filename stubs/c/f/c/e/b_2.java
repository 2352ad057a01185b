// Stand-in for PdfBox PDDocument: hands on to org.apache.pdfbox PDDocument.
package c.f.c.e;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import c.f.c.e.j.i_2;

import org.apache.pdfbox.pdmodel.PDDocument;

public class b_2 {
    /** COSDocument: f is the trailer. */
    public static class Cos {
        public final c.f.c.a.d_2 f;

        Cos(c.f.c.a.d_2 trailer) {
            f = trailer;
        }
    }

    public final PDDocument pd = new PDDocument();
    public final Cos b = new Cos(new c.f.c.a.d_2(pd.getDocument().getTrailer()));
    public c_2 c_4;
    /**
     * This stub's save never reads this set, while PDFBox subsets each font in it when saving.
     */
    public final Set<i_2> e = new HashSet<>();

    public void b(String path) throws IOException {
        pd.save(path);
    }

    public void close() throws IOException {
        pd.close();
    }
}
