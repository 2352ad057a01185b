// Stand-in for androidx GridLayoutManager: tells the RecyclerView stand-in to lay items out in spanCount equal columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // A span count below 1 is accepted, unlike the library, which throws.
        this.spanCount = spanCount;
    }
}
