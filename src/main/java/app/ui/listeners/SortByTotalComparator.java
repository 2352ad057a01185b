/*
 * Compares the sums of fields a and b with Double.compare; for example (3, 4) sums to 7 and sorts
 * before (10, 0) at 10, and equal sums compare as 0.
 */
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
    public int compare(d_2 first, d_2 second) {
        return Double.compare(first.a + first.b, second.a + second.b);
    }
}
