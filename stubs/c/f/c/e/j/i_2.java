// Stand-in for PdfBox PDFont: hands on to org.apache.pdfbox PDFont.
package c.f.c.e.j;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.font.PDFont;

public class i_2 {
    public final PDFont pd;

    public i_2(PDFont pd) {
        this.pd = pd;
    }

    /** Width of the text in 1/1000 text space units. */
    public float f(String text) throws IOException {
        return pd.getStringWidth(text);
    }

    public boolean m() {
        return pd.willBeSubset();
    }
}
