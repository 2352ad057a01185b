/*
 * Generic RecyclerView adapter that inflates one data-binding layout per row and passes each row's
 * binding, item and position to an ItemBinder. items is the list on screen and allItems a copy
 * taken at construction. The Filter rebuilds items from allItems by a case-insensitive substring
 * match on each item's toString() and then redraws every row. BindingViewHolder finds or creates
 * the binding for each inflated view, and fitWidth can narrow rows to a share of the screen width.
 */
package app.home.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.text.StringHelper;

import java.util.ArrayList;

public class BindingListAdapter<T, VM extends ViewDataBinding> extends RecyclerView.Adapter implements Filterable {
    public ItemBinder<VM, T> binder;
    /**
     * Screen width in pixels, read once when first needed and reused for every later row.
     */
    public Integer cachedWidth;
    /**
     * Unfiltered snapshot that every filter pass starts from; later changes made through items do
     * not reach it.
     */
    public ArrayList<T> allItems;
    public boolean fitWidth = false;
    public Filter filter = new Filter() {
        @Override
        public Filter.FilterResults performFiltering(final CharSequence charSequence) {
            final ArrayList<T> list = new ArrayList<T>();
            // A null or empty query restores the whole snapshot.
            if (charSequence == null || charSequence.length() == 0) {
                list.addAll(BindingListAdapter.this.allItems);
            } else {
                for (final T next : BindingListAdapter.this.allItems) {
                    // Both sides are lowercased, so "Ab" matches "xaby" and "xAby".
                    if (next.toString().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        list.add(next);
                    }
                }
            }
            final FilterResults filterResults = new FilterResults();
            filterResults.values = list;
            return filterResults;
        }

        @Override
        public void publishResults(final CharSequence charSequence, final Filter.FilterResults filterResults) {
            // items is the same list object the constructor received, so clearing and refilling it
            // also changes the caller's list.
            BindingListAdapter.this.items.clear();
            BindingListAdapter.this.items.addAll((ArrayList) filterResults.values);
            BindingListAdapter.this.mObservable.notifyChanged();
        }
    };

    public int layoutId;

    public ArrayList<T> items;

    @Override
    public int getItemCount() {
        return (this.items == null) ? 0 : this.items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
        final T value = this.items.get(n);
        // executePendingBindings applies the bound values now instead of on the next frame, so the
        // row shows its new item before it is laid out.
        this.binder.bind((VM) bindingViewHolder.binding, value, n);
        bindingViewHolder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutId, viewGroup, false);
        // Rows are narrowed whenever the list size is anything but exactly one, zero included; on
        // a 1080-pixel-wide screen each row gets (int)(1080 * 0.85) = 918 pixels.
        if (this.fitWidth && this.items != null && this.items.size() != 1) {
            if (this.cachedWidth == null) {
                this.cachedWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            }
            final ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            layoutParams.width = (int) (this.cachedWidth * 0.85);
            inflate.setLayoutParams(layoutParams);
        }
        return new BindingViewHolder(inflate);
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    public BindingListAdapter(final ArrayList<T> items, final int layoutId, final ItemBinder<VM, T> binder) {
        this.items = items;
        this.layoutId = layoutId;
        this.binder = binder;
        this.allItems = new ArrayList<>(items);
    }

    public class BindingViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public BindingViewHolder(final View view) {
            super(view);
            // A view already bound through DataBindingUtil returns its binding here; otherwise the
            // view's String tag is mapped to a layout id to create one.
            this.binding = ViewDataBinding.getBinding(view);
            if (this.binding != null) {
                return;
            }
            final Object tag = view.getTag();
            if (tag instanceof String) {
                final int tagLayoutId = DataBindingUtil.sMapper.getLayoutId((String) tag);
                // A zero layout id means the tag names no binding layout, so construction fails
                // with the tag in the message.
                if (tagLayoutId != 0) {
                    this.binding = DataBindingUtil.sMapper.getDataBinder(null, view, tagLayoutId);
                    return;
                }
                throw new IllegalArgumentException(StringHelper.concatObject("View is not a binding layout. Tag: ", tag));
            } else {
                throw new IllegalArgumentException("View is not a binding layout");
            }
        }
    }
}
