/*
 * Binds views in the ButterKnife manner for `MainActivity`. The constructor finds required views
 * in `source` and writes the three view fields straight into the activity. It attaches a click
 * listener to each of six views, with the promo icon serving as both a field and a click target.
 * Each clickable view is kept so `unbind` can detach its listener. `unbind` clears these
 * references and the activity's fields, and a second call throws.
 */
package com.zentenex.voicechanger.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.zentenex.voicechanger.MenuClickListener;
import com.zentenex.voicechanger.MySavingClickListener;
import com.zentenex.voicechanger.OpenAudioClickListener;
import com.zentenex.voicechanger.PromoteAdClickListener;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.VoiceMessageClickListener;
import com.zentenex.voicechanger.VoiceRecordClickListener;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which then serves as the already-unbound marker.
   */
  public MainActivity target;

  /**
   * Kept only so `unbind` can remove the listener; not used otherwise.
   */
  public View promoteAdView;

  public View menuView;

  public View openAudioView;

  public View voiceRecordView;

  public View voiceMessageView;

  public View mySavingView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the view is missing or of the wrong type. The description string
    // names the field or method in that error message.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", NavigationView.class);
    // Looked up once as a plain view, then cast for the field and reused for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_promote_ad, "field 'mIvPromoteAd' and method 'clickPromoteAd'");
    target.mIvPromoteAd = Utils.castView(view, R.id.iv_promote_ad, "field 'mIvPromoteAd'", ImageView.class);
    promoteAdView = view;
    // Each listener object receives both this binding and the activity.
    view.setOnClickListener(new PromoteAdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'clickMenu'");
    menuView = view;
    view.setOnClickListener(new MenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.view_bg_open_audio, "method 'openLocalAudioPage'");
    openAudioView = view;
    view.setOnClickListener(new OpenAudioClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.view_bg_voice_record, "method 'openRecordPage'");
    voiceRecordView = view;
    view.setOnClickListener(new VoiceRecordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.view_bg_voice_message, "method 'openVoiceMessagePage'");
    voiceMessageView = view;
    view.setOnClickListener(new VoiceMessageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.view_bg_my_saving, "method 'openMySavingPage'");
    mySavingView = view;
    view.setOnClickListener(new MySavingClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice is rejected, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared so it does not keep references to views after unbinding.
    target.mDrawerLayout = null;
    target.mNavigation = null;
    target.mIvPromoteAd = null;

    promoteAdView.setOnClickListener(null);
    promoteAdView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    openAudioView.setOnClickListener(null);
    openAudioView = null;
    voiceRecordView.setOnClickListener(null);
    voiceRecordView = null;
    voiceMessageView.setOnClickListener(null);
    voiceMessageView = null;
    mySavingView.setOnClickListener(null);
    mySavingView = null;
  }
}
