// Stand-in for PdfBox PDPageContentStream: writes operators into a new org.apache.pdfbox PDStream set as the page's contents.
package c.f.c.e;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Stack;

import c.f.c.e.j.i_2;
import c.f.c.e.k.c.a_2;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdfwriter.COSWriter;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDStream;

public class e_2 {
    public b_2 b;
    public OutputStream c_4;
    public g_2 d;
    public boolean e;
    public Stack<i_2> f = new Stack<>();

    public e_2(b_2 doc, d_2 page) throws IOException {
        b = doc;
        PDStream stream = new PDStream(doc.pd);
        page.page.setContents(stream);
        PDResources resources = page.page.getResources();
        if (resources == null) {
            resources = new PDResources();
            page.page.setResources(resources);
        }
        d = new g_2(resources);
        c_4 = stream.createOutputStream(COSName.FLATE_DECODE);
    }

    /** Draws the image scaled to w x h with its lower left corner at (x, y). */
    public void a(a_2 image, float x, float y, float w, float h) throws IOException {
        i("q");
        f(w);
        f(0);
        f(0);
        f(h);
        f(x);
        f(y);
        i("cm");
        d.r.add(image.x).writePDF(c_4);
        c_4.write(' ');
        i("Do");
        i("Q");
    }

    public boolean b(int v) {
        return v < 0 || v > 255;
    }

    /** Writes a number (at most 5 decimals) followed by a space. */
    public void f(float v) throws IOException {
        String s = new BigDecimal(Float.toString(v)).setScale(5, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        c_4.write(s.getBytes(StandardCharsets.US_ASCII));
        c_4.write(' ');
    }

    public void i(String operator) throws IOException {
        c_4.write(operator.getBytes(StandardCharsets.US_ASCII));
        c_4.write('\n');
    }

    /** Shows text in the current font (top of f); throws if the font cannot encode it. */
    public void e(String text) throws IOException {
        // With no font pushed on f, peek throws EmptyStackException, whereas PDFBox throws
        // IllegalStateException asking for setFont first; nor is text mode checked here, as PDFBox
        // does.
        COSWriter.writeString(f.peek().pd.encode(text), c_4);
        c_4.write(' ');
        i("Tj");
    }
}
