// Stand-in for PdfBox COSDictionary (also used for COSStream): hands on to org.apache.pdfbox COSDictionary.
package c.f.c.a;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;

public class d_2 extends b_2 {
    public d_2(COSDictionary dict) {
        super(dict);
    }

    private COSDictionary dict() {
        return (COSDictionary) cos;
    }

    public b_2 Y(h_2 key) {
        return wrap(dict().getDictionaryObject((COSName) key.cos));
    }

    public b_2 Z(h_2 first, h_2 second) {
        return wrap(dict().getDictionaryObject((COSName) first.cos, (COSName) second.cos));
    }

    public int a0(h_2 key) {
        return dict().getInt((COSName) key.cos);
    }

    public void h0(h_2 key, int value) {
        dict().setInt((COSName) key.cos, value);
    }

    /**
     * A null value throws NullPointerException here, while PDFBox removes the key when given null.
     */
    public void i0(h_2 key, b_2 value) {
        dict().setItem((COSName) key.cos, value.cos);
    }
}
