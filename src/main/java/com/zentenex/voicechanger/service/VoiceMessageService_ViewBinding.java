/*
 * Links the large panel's layout to VoiceMessageService: it looks up the saved-items list and
 * three buttons, and sends each button's clicks to the service's onClick. The constructor does the
 * binding, and unbind undoes it exactly once.
 */
package com.zentenex.voicechanger.service;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.R;

public class VoiceMessageService_ViewBinding implements Unbinder {
  public VoiceMessageService target;

  public View helpView;

  public View recordView;

  public View zoomOutView;

  @UiThread
  public VoiceMessageService_ViewBinding(final VoiceMessageService target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of the wrong type, so the layout must contain this id.
    target.mRvSavingInfo = Utils.findRequiredViewAsType(source, R.id.rv_saving_info, "field 'mRvSavingInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onClick'");
    helpView = view;
    // A debouncing listener drops further clicks until the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'onClick'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoom_out, "method 'onClick'");
    zoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceMessageService target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSavingInfo = null;

    // The click listeners are cleared so the buttons no longer refer to the service.
    helpView.setOnClickListener(null);
    helpView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    zoomOutView.setOnClickListener(null);
    zoomOutView = null;
  }
}
