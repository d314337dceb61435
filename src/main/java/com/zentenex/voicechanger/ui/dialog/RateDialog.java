/*
 * Shows a rating prompt only when conditions hold: the static entry point returns if the stored
 * rated flag is set or no active network is available, then counts calls in a preference and opens
 * a non-cancelable dialog only on qualifying counts. The yes view reports TRUE to the callback's
 * onResult, and dismissal calls onConfirm.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.zentenex.voicechanger.ButtonTouchListener;
import com.zentenex.voicechanger.BaseDialog;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.RateResultCallback;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.CommonDialog;
import com.zentenex.voicechanger.DialogCallback;

public class RateDialog extends BaseDialog {

  public DialogCallback callback;

  public static void showRatePrompt(@NonNull Context context) {

    if (AppUtils.getBooleanPref(context, "has_rated", false)) {
      return;
    }

    ConnectivityManager cm =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    boolean isConnected = false;
    if (cm != null) {
      NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
      isConnected = activeNetwork != null && activeNetwork.isAvailable();
    }
    if (!isConnected) {
      return;
    }

    // The counter rises on every call that passes the flag and network checks, shown or not; e.g.
    // stored 4 becomes 5 and prompts, while 5 becomes 6 and returns.
    int rateTime = AppUtils.getIntPref(context, "PREPARE_RATE_TIMES", 0) + 1;
    AppUtils.putIntPref(context, "PREPARE_RATE_TIMES", rateTime);

    // Only prompt on the 5th and 7th time
    if (rateTime != 5 && rateTime != 7) {
      return;
    }

    // True only for the fifth count; the seventh passes false.
    boolean isFirst = rateTime == 5;
    DialogCallback callback = new RateResultCallback(isFirst, context);

    CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
    builder.setLayout(R.layout.dialog_rate, false);
    builder.cancelable = false;
    // Runs on each dismissal, so after yes onConfirm follows onResult, and after no it is the only
    // callback call.
    builder.onDismissListener = dialog -> callback.onConfirm();
    new RateDialog(builder, callback).show();
  }

  public RateDialog(CommonDialog.DialogBuilder builder, DialogCallback callback) {
    super(builder);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    this.callback = callback;

    // One shared listener instance serves both buttons' touches.
    ButtonTouchListener touchListener = new ButtonTouchListener();
    findViewById(R.id.tv_yes).setOnTouchListener(touchListener);
    findViewById(R.id.tv_no).setOnTouchListener(touchListener);
  }

  /**
   * Yes goes to the callback's onResult, then the dialog closes.
   */
  public void rateYes() {
    callback.onResult(Boolean.TRUE);
    dismiss();
  }

  /**
   * Reports nothing itself; only the dismiss listener reaches the callback.
   */
  public void rateNo() {
    dismiss();
  }
}
