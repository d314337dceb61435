/*
 * A search box with a clear button that hides the keyboard on the IME search action.
 * onFinishInflate binds the text field and clear icon, then attaches an editor action handler, a
 * focus handler and a SearchTextWatcher holding this layout. The layout's selected state follows
 * the field's focus, and the clear icon shows only while the field is focused and not empty. The
 * OnSearchListener is kept in a field that the static accessor exposes.
 */
package com.zentenex.voicechanger.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.SearchTextWatcher;

public class SearchLayout extends LinearLayout {
    public interface OnSearchListener {
        void onSearch(String keyword);
    }

    public OnSearchListener searchListener;
    @BindView(R.id.et_search)
    public EditText mEtSearch;
    @BindView(R.id.iv_clear)
    public ImageView mIvClear;

    public SearchLayout(Context context) {
        super(context);
    }

    public SearchLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        // Hides the keyboard only when the context is an Activity and some view in it has focus.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive() && activity.getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            return false;
        });
        mEtSearch.setOnFocusChangeListener((v, hasFocus) -> {
            setSelected(hasFocus);
            // Empty text or lost focus each give GONE.
            mIvClear.setVisibility(!TextUtils.isEmpty(mEtSearch.getText()) && hasFocus ?
                    VISIBLE : GONE);
        });
        mEtSearch.addTextChangedListener(new SearchTextWatcher(this));
    }

    public static OnSearchListener getSearchListener(SearchLayout layout) {
        return layout.searchListener;
    }

    @OnClick(R.id.iv_clear)
    public void clearSearch() {
        mEtSearch.setText("");
    }

    public String getCurrentSearch() {
        // Leading and trailing spaces are dropped: "  echo " yields "echo", and text of only
        // blanks yields an empty string.
        return mEtSearch.getText().toString().trim();
    }

    public void setHint(@StringRes int hint) {
        mEtSearch.setHint(hint);
    }

    public void setOnSearchListener(OnSearchListener l) {
        this.searchListener = l;
    }
}
