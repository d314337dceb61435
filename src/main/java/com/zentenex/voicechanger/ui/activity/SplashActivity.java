/*
 * Shows a full-screen start page with the navigation bar hidden, then opens MainActivity with a
 * fade after delayMillis and finishes itself. Back presses are ignored while it waits.
 */
package com.zentenex.voicechanger.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.zentenex.voicechanger.R;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
  /**
   * The delay is read only when initData posts the callback, so changing it later does not affect
   * a callback that is already pending.
   */
  public static int delayMillis = 3000;

  @Override
  public int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // goToMain runs once, after the delay has passed.
    new Handler().postDelayed(this::goToMain, delayMillis);
  }

  public final void goToMain() {
    startActivity(new Intent(this, MainActivity.class));
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    // Finishing removes the start page, so back from MainActivity does not return here.
    finish();
  }

  @Override
  public void onBackPressed() {
    // do nothing
  }

  @Override public void onResume() {
    super.onResume();
    // 沉浸式显示，隐藏导航栏
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }

  /**
   * The same immersive flags are reapplied on every focus change as well as in onResume, which
   * hides the navigation bar again whenever the window regains focus.
   */
  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }
}
