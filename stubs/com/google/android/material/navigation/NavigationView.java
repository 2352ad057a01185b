// Stand-in for material NavigationView: a FrameLayout listing its app:headerLayout and the items of its app:menu as clickable rows; XML children sit on top.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends android.widget.FrameLayout {

    /** OnNavigationItemSelectedListener: onNavigationItemSelected(item). */
    public interface a_2 {
        default boolean a(MenuItem item) {
            return false;
        }
    }

    private final Menu menu;
    private final LinearLayout rows;
    private final android.view.View header;
    private ColorStateList iconTint;
    private a_2 listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        int headerRes = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "headerLayout", 0);
        header = headerRes == 0 ? null : android.view.LayoutInflater.from(context).inflate(headerRes, this, false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showItems();
    }

    private void showItems() {
        rows.removeAllViews();
        if (header != null) {
            rows.addView(header);
        }
        // Only top-level items become rows, so submenu items are not shown, unlike the material
        // view.
        for (int n = 0; n < menu.size(); n++) {
            MenuItem item = menu.getItem(n);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawableTintList(iconTint);
            row.setEnabled(item.isEnabled());
            // The listener's return value is ignored and no item is marked checked, whereas the
            // material view checks the item when the listener returns true.
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.a(item);
                }
            });
            rows.addView(row);
        }
    }

    public void setItemIconTintList(ColorStateList tint) {
        iconTint = tint;
        showItems();
    }

    public void setNavigationItemSelectedListener(a_2 listener) {
        this.listener = listener;
    }
}
