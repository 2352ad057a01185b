// Stand-in for PdfBox COSArray: c_4 is a live list view over a real org.apache.pdfbox COSArray.
package c.f.c.a;

import java.util.AbstractList;
import java.util.List;

import org.apache.pdfbox.cos.COSArray;

public class a_2 extends b_2 {
    public final List<b_2> c_4;

    public a_2(COSArray array) {
        super(array);
        c_4 = new AbstractList<b_2>() {
            @Override
            public b_2 get(int index) {
                return wrap(array.getObject(index));
            }

            @Override
            public int size() {
                return array.size();
            }

            @Override
            public void add(int index, b_2 element) {
                array.add(index, element.cos);
            }
        };
    }
}
