/*
 * Holds one PDF page row's views: a zoomable page image, a page-number label and a watermark
 * label. They are looked up once, so binding code can fill them without calling findViewById
 * again.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.drawable.PDFZoomImageView;

public class PageViewHolder extends RecyclerView.d0 {

    public PDFZoomImageView pageImage;
    public TextView pageNumber;
    public TextView watermark;

    public PageViewHolder(View view) {
        super(view);
        pageImage = view.findViewById(R.id.pdfPage);
        pageNumber = view.findViewById(R.id.pageNo);
        watermark = view.findViewById(R.id.watermark);
    }
}
