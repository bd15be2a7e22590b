/*
 * Stand-in for com.miguelcatalan:materialsearchview, which no registry here serves. It has only
 * the members this app calls: a search field over the toolbar that a menu item opens, that reports
 * its text to an OnQueryTextListener as it changes and on submit, and that closes again.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private final EditText searchText;
    private OnQueryTextListener queryTextListener;
    private SearchViewListener searchViewListener;
    private boolean searchOpen;

    /**
     * Only a text field is built, with no back or clear button as in the library. The search
     * therefore closes only through closeSearch or a submit that the listener does not consume.
     */
    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setHint(android.R.string.search_go);
        addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchOpen && queryTextListener != null) {
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (queryTextListener != null && !queryTextListener.onQueryTextSubmit(v.getText().toString())) {
                closeSearch();
            }
            return true;
        });
        setVisibility(GONE);
    }

    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public void showSearch() {
        if (searchOpen) {
            return;
        }
        searchOpen = true;
        searchText.setText("");
        setVisibility(VISIBLE);
        searchText.requestFocus();
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    public void closeSearch() {
        if (!searchOpen) {
            return;
        }
        searchText.setText("");
        searchOpen = false;
        setVisibility(GONE);
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public void setHintTextColor(int color) {
        searchText.setHintTextColor(color);
    }

    /**
     * This stand-in shows no suggestion list, so there is none to dismiss.
     */
    public void dismissSuggestions() {
    }
}
