/*
 * Binds LocalAudioActivity's search layout and audio list to its fields. Clicks on the sort and
 * back buttons go through listeners that hold this binding and the activity. unbind clears the
 * target and those fields and detaches both listeners. Calling it a second time throws.
 */
package com.zentenex.voicechanger.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.LocalBackListener;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.SortClickListener;
import com.zentenex.voicechanger.ui.view.SearchLayout;

public class LocalAudioActivity_ViewBinding implements Unbinder {
  public LocalAudioActivity target;

  public View sortView;
  public View backView;

  @UiThread
  public LocalAudioActivity_ViewBinding(LocalAudioActivity target, View source) {
    this.target = target;

        target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", SearchLayout.class);
        target.mRvAudio = Utils.findRequiredViewAsType(source, R.id.rv_audio, "field 'mRvAudio'", RecyclerView.class);
        View view;
        // The sort and back views are stored only so unbind can remove their listeners, since the
        // activity has no field for them.
        view = Utils.findRequiredView(source, R.id.iv_sort, "method 'sortAudios'");
    sortView = view;
    view.setOnClickListener(new SortClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new LocalBackListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAudioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

        target.mLayoutSearch = null;
        target.mRvAudio = null;

    sortView.setOnClickListener(null);
    sortView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
