// Stand-in for PdfBox PDType1Font: l is the standard-14 Helvetica of org.apache.pdfbox.
package c.f.c.e.j;

import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

public class l extends i_2 {
    public static final l l = new l();

    private l() {
        super(new PDType1Font(Standard14Fonts.FontName.HELVETICA));
    }
}
