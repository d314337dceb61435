/*
 * Connects SavingActivity's view fields and click handlers to the inflated layout, then detaches
 * them again. The constructor looks up each required view in source, assigns the activity's
 * fields, and sets a listener on each of seven views, passing the listener both this binding and
 * the activity. Each view that gets a listener is also kept in its own field, so unbind can remove
 * exactly those listeners later. unbind clears the activity's fields and the kept views, and it
 * may run only once.
 */
package com.zentenex.voicechanger.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.DeleteClickListener;
import com.zentenex.voicechanger.EnterEditClickListener;
import com.zentenex.voicechanger.ExitEditClickListener;
import com.zentenex.voicechanger.IvModeClickListener;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.SavingBackClickListener;
import com.zentenex.voicechanger.SelectAllClickListener;
import com.zentenex.voicechanger.ShareClickListener;
import com.zentenex.voicechanger.ui.view.SearchLayout;
import com.zentenex.voicechanger.ui.view.ToggleImageView;

public class SavingActivity_ViewBinding implements Unbinder {
  /**
   * This field becomes null in unbind, which is how a second unbind is detected.
   */
  public SavingActivity target;

  /**
   * Each of these view fields holds a view whose click listener was set in the constructor, so
   * unbind can remove it again.
   */
  public View view2131296464;

  public View view2131296729;

  public View view2131296731;

  public View view2131296730;

  public View view2131296467;

  public View view2131296459;

  public View view2131296449;

  @UiThread
  public SavingActivity_ViewBinding(final SavingActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'mLayoutAd'", ViewGroup.class);
    target.mLayoutEditMode = Utils.findRequiredViewAsType(source, R.id.layout_edit_mode, "field 'mLayoutEditMode'", ViewGroup.class);
    target.mTvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'mTvSelectedCount'", TextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mLayoutToolbar'", ViewGroup.class);
    // iv_mode is both a field and a click target, so it is looked up once, cast to
    // ToggleImageView, kept, and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_mode, "field 'mIvMode' and method 'toggleAudioMode'");
    target.mIvMode = Utils.castView(view, R.id.iv_mode, "field 'mIvMode'", ToggleImageView.class);
    view2131296464 = view;
    view.setOnClickListener(new IvModeClickListener(this, target));
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", SearchLayout.class);
    target.mRvSavingInfo = Utils.findRequiredViewAsType(source, R.id.rv_saving_info, "field 'mRvSavingInfo'", RecyclerView.class);
    target.mLayoutMultiOperate = Utils.findRequiredViewAsType(source, R.id.layout_multi_operate, "field 'mLayoutMultiOperate'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_multi_delete, "field 'mTvMultiDelete' and method 'deleteMultiFiles'");
    target.mTvMultiDelete = Utils.castView(view, R.id.tv_multi_delete, "field 'mTvMultiDelete'", TextView.class);
    view2131296729 = view;
    view.setOnClickListener(new DeleteClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_multi_share, "field 'mTvMultiShare' and method 'shareMultiFiles'");
    target.mTvMultiShare = Utils.castView(view, R.id.tv_multi_share, "field 'mTvMultiShare'", TextView.class);
    view2131296731 = view;
    view.setOnClickListener(new ShareClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_multi_select_all, "field 'mTvMultiSelectAll' and method 'toggleSelectAll'");
    target.mTvMultiSelectAll = Utils.castView(view, R.id.tv_multi_select_all, "field 'mTvMultiSelectAll'", TextView.class);
    view2131296730 = view;
    view.setOnClickListener(new SelectAllClickListener(this, target));
    // The views iv_multi, iv_exit_edit_mode and iv_back only receive listeners; the activity has
    // no field for them.
    view = Utils.findRequiredView(source, R.id.iv_multi, "method 'enterEditMode'");
    view2131296467 = view;
    view.setOnClickListener(new EnterEditClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_exit_edit_mode, "method 'exitEditMode'");
    view2131296459 = view;
    view.setOnClickListener(new ExitEditClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    view2131296449 = view;
    view.setOnClickListener(new SavingBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SavingActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled first, then each kept view loses its listener and the
    // reference to it is dropped.
    target.mLayoutAd = null;
    target.mLayoutEditMode = null;
    target.mTvSelectedCount = null;
    target.mLayoutToolbar = null;
    target.mIvMode = null;
    target.mLayoutSearch = null;
    target.mRvSavingInfo = null;
    target.mLayoutMultiOperate = null;
    target.mTvMultiDelete = null;
    target.mTvMultiShare = null;
    target.mTvMultiSelectAll = null;

    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
  }
}
