// Stand-in for androidx LinearLayoutManager: tells the RecyclerView stand-in to stack items in one column or row.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Any orientation value is accepted, where the library throws.
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
