// Stand-in for PdfBox COSBase: wraps a real org.apache.pdfbox COS object.
package c.f.c.a;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;

public class b_2 {
    public final COSBase cos;

    public b_2(COSBase cos) {
        this.cos = cos;
    }

    /** Wraps a PDFBox object in the stand-in of its kind; null stays null. */
    public static b_2 wrap(COSBase o) {
        if (o == null) return null;
        if (o instanceof COSDictionary) return new d_2((COSDictionary) o);
        if (o instanceof COSArray) return new a_2((COSArray) o);
        if (o instanceof COSName) return new h_2((COSName) o);
        return new b_2(o);
    }
}
