/*
 * Shows one page image per path string in a RecyclerView, numbers the pages from 1 and stamps an
 * optional watermark label on each page.
 */
package app.home.adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.PageViewHolder;

import talvaria.scanner.pdf.converter.R;

import java.util.List;

public class PdfPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<String> imagePaths;
    public String label;

    @Override
    public int getItemCount() {
        final List<String> imagePaths = this.imagePaths;
        // A null path list shows no pages.
        if (imagePaths == null) {
            return 0;
        }
        return imagePaths.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final PageViewHolder pageViewHolder = (PageViewHolder) viewHolder;
        // Each path string is parsed as a Uri before being handed to the image view.
        pageViewHolder.pageImage.setImageURI(Uri.parse(this.imagePaths.get(n)));
        // Page numbers are 1-based, so position 0 shows "1".
        pageViewHolder.pageNumber.setText("" + (n + 1));
        // With a null or empty label, the watermark view keeps whatever text its layout gave it.
        if (this.label != null && !this.label.isEmpty()) {
            pageViewHolder.watermark.setText(this.label);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return new PageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pdf_reader_page, viewGroup, false));
    }

    public PdfPageAdapter(final List<String> imagePaths, final String label) {
        this.imagePaths = imagePaths;
        this.label = label;
    }
}
