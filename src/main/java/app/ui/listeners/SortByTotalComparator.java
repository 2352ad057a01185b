package app.ui.listeners;

import java.util.Comparator;

import i.a.b.d_2;

import talvaria.scanner.pdf.converter.view.activities.ScanActivity;

/**
 * Orders points by x + y ascending, so the top-left corner comes first.
 */
public class SortByTotalComparator implements Comparator<d_2> {

    public SortByTotalComparator(ScanActivity activity) {
    }

    @Override
    public int compare(d_2 p1, d_2 p2) {
        return Double.compare(p1.a + p1.b, p2.a + p2.b);
    }
}
