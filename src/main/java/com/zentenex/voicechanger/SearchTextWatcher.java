package com.zentenex.voicechanger;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zentenex.voicechanger.ui.view.SearchLayout;

/**
 * Watches a search field: shows the clear icon only with text and focus, and hands each change
 * to the layout's search listener.
 */
public class SearchTextWatcher implements TextWatcher {
    public final SearchLayout layout;

    public SearchTextWatcher(SearchLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        layout.mIvClear.setVisibility(!TextUtils.isEmpty(s) && layout.mEtSearch.hasFocus()
                ? View.VISIBLE : View.GONE);
        SearchLayout.OnSearchListener listener = SearchLayout.getSearchListener(layout);
        if (listener != null) {
            listener.onSearch(layout.getCurrentSearch());
        }
    }
}
