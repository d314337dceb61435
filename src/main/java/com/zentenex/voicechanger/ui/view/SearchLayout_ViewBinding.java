/*
 * Binds SearchLayout's text field and clear icon from an inflated source view and attaches a
 * ClearClickListener to the icon. unbind nulls both fields and removes that listener, and it may
 * run only once.
 */
package com.zentenex.voicechanger.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.ClearClickListener;
import com.zentenex.voicechanger.R;

public class SearchLayout_ViewBinding implements Unbinder {
    public SearchLayout target;

    /**
     * Held separately so unbind can detach the click listener after the target's field has been
     * nulled.
     */
    public View clearView;

    @UiThread
    public SearchLayout_ViewBinding(final SearchLayout target, View source) {
        this.target = target;

        View view;
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        // Throws if iv_clear is missing; the found view is then cast to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clearSearch'");
        target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new ClearClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchLayout target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mIvClear = null;

        clearView.setOnClickListener(null);
        clearView = null;
    }
}
