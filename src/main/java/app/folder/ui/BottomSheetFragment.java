/*
 * Supplies the bottom_sheet layout as this sheet's view; it is inflated with attachToRoot false
 * because the fragment manager attaches the returned view to the container itself.
 */
package app.folder.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BottomSheetFragment extends c.c.a.e.g.c_2 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(talvaria.scanner.pdf.converter.R.layout.bottom_sheet,container,false);
    }
}
