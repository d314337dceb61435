/*
 * Binds the effect list RecyclerView from the inflated layout into the fragment and clears it
 * again in unbind; a second unbind throws because target is already null.
 */
package com.zentenex.voicechanger.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.R;

public class EditVoiceEffectsFragment_ViewBinding implements Unbinder {
  public EditVoiceEffectsFragment target;

  @UiThread
  public EditVoiceEffectsFragment_ViewBinding(EditVoiceEffectsFragment target, View source) {
    this.target = target;

    // Throws an exception naming mRvEffect if the layout lacks rv_effect or that view is not a
    // RecyclerView.
    target.mRvEffect = Utils.findRequiredViewAsType(source, R.id.rv_effect, "field 'mRvEffect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditVoiceEffectsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvEffect = null;
  }
}
