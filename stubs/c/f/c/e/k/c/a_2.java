// Stand-in for PdfBox PDImageXObject: hands on to org.apache.pdfbox PDImageXObject.
package c.f.c.e.k.c;

import java.io.IOException;

import c.f.c.e.b_2;

import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class a_2 {
    /** PDStream: b is the image stream dictionary. */
    public static class Stream {
        public final c.f.c.a.d_2 b;

        Stream(c.f.c.a.d_2 dict) {
            b = dict;
        }
    }

    public final PDImageXObject x;
    public final Stream b;

    public a_2(PDImageXObject x) {
        this.x = x;
        b = new Stream(new c.f.c.a.d_2(x.getCOSObject()));
    }

    /** Reads a JPEG or PNG file into an image of the document. */
    public static a_2 a(String path, b_2 doc) throws IOException {
        return new a_2(PDImageXObject.createFromFile(path, doc.pd));
    }
}
