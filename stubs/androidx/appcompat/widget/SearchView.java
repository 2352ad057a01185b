// Stand-in for androidx SearchView: a search button that expands into a text field with a close button; edits reach the query listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {

    /** OnQueryTextListener. */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    /** OnCloseListener: onClose(); true keeps the field open. */
    public interface k {
        /**
         * Returns false by default here, whereas androidx's OnCloseListener.onClose is abstract.
         */
        default boolean a() {
            return false;
        }
    }

    /** mIconified. */
    public boolean R = true;
    private final ImageView searchButton;
    private final EditText queryText;
    private final ImageView closeButton;
    private OnQueryTextListener queryListener;
    private k closeListener;
    private OnClickListener searchClickListener;
    private CharSequence oldQuery = "";

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        searchButton = new ImageView(context);
        searchButton.setId(appId("search_button"));
        searchButton.setImageResource(android.R.drawable.ic_menu_search);
        searchButton.setOnClickListener(v -> onSearchClicked());
        queryText = new EditText(context);
        queryText.setId(appId("search_src_text"));
        queryText.setSingleLine(true);
        queryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onQueryChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        queryText.setOnEditorActionListener((v, actionId, event) -> {
            // Unlike androidx, an empty query is submitted too, and an unhandled submit only
            // clears focus without hiding the keyboard.
            if (queryListener == null || !queryListener.onQueryTextSubmit(queryText.getText().toString())) {
                queryText.clearFocus();
            }
            return true;
        });
        closeButton = new ImageView(context);
        closeButton.setId(appId("search_close_btn"));
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setOnClickListener(v -> onCloseClicked());
        addView(searchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(queryText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateViews(true);
    }

    // appcompat's ids live in the app's merged R, so they are looked up by name there.
    private int appId(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        // Unlike appcompat's fixed ids, a name missing from the app gets a freshly generated id.
        return id != 0 ? id : generateViewId();
    }

    private void updateViews(boolean iconified) {
        R = iconified;
        searchButton.setVisibility(iconified ? VISIBLE : GONE);
        queryText.setVisibility(iconified ? GONE : VISIBLE);
        closeButton.setVisibility(iconified ? GONE : VISIBLE);
    }

    private void onQueryChanged(CharSequence newText) {
        if (queryListener != null && !TextUtils.equals(newText, oldQuery)) {
            queryListener.onQueryTextChange(newText.toString());
        }
        oldQuery = newText.toString();
    }

    private void onSearchClicked() {
        updateViews(false);
        queryText.requestFocus();
        if (searchClickListener != null) {
            searchClickListener.onClick(this);
        }
    }

    private void onCloseClicked() {
        if (TextUtils.isEmpty(queryText.getText())) {
            if (closeListener == null || !closeListener.a()) {
                queryText.clearFocus();
                updateViews(true);
            }
        } else {
            queryText.setText("");
            queryText.requestFocus();
        }
    }

    /** onActionViewCollapsed. */
    public void e() {
        queryText.setText("");
        queryText.clearFocus();
        updateViews(true);
    }

    public void setIconified(boolean iconify) {
        if (iconify) {
            onCloseClicked();
        } else {
            onSearchClicked();
        }
    }

    public void setImeOptions(int imeOptions) {
        queryText.setImeOptions(imeOptions);
    }

    public void setOnSearchClickListener(OnClickListener listener) {
        searchClickListener = listener;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnCloseListener(k listener) {
        closeListener = listener;
    }
}
