/*
 * Asks for the name of an .mp3 file in MyApp.recordingsDir and, when alsoSaveOriginal is set,
 * offers a check box for a second file with a recording prefix. The constructor builds a default
 * name from a string prefix, a short date and a per-date sequence kept in preferences; onPositive
 * validates the name, then inside AdManager.runAfterAd passes both Files to the callback, stores
 * the check box state and advances the sequence. Each dismissal calls onConfirm when a callback is
 * given.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentenex.voicechanger.MyApp;
import com.zentenex.voicechanger.BaseDialog;
import com.zentenex.voicechanger.AdManager;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.db.GreenDaoUtils;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.FileNameUtils;
import com.zentenex.voicechanger.TimeFormatter;
import com.zentenex.voicechanger.CommonDialog;
import com.zentenex.voicechanger.DialogCallback;

import java.io.File;
import java.util.Locale;

public class SaveFileDialog extends BaseDialog {
  @BindView(R.id.et_name) public EditText mEtName;
  @BindView(R.id.cb_save_ori_record) public CheckBox mCbSaveOriRecord;

  public DialogCallback callback;

  /**
   * Short date text, used in default names and as the preference key of that date's sequence
   * counter.
   */
  public String timeStamp;
  public String defaultFileName;
  public int sequence;

  public boolean alsoSaveOriginal;

  public static void showSaveDialog(@NonNull Context context, boolean alsoSaveOriginal,
      DialogCallback callback) {
    CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
    builder.setLayout(R.layout.dialog_save_file, false);
    builder.onDismissListener = dialog -> {
      if (callback != null) {
        callback.onConfirm();
      }
    };
    new SaveFileDialog(builder, alsoSaveOriginal, callback).show();
  }

  public SaveFileDialog(CommonDialog.DialogBuilder builder, boolean alsoSaveOriginal, DialogCallback callback) {
    super(builder);
    ButterKnife.bind(this);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    this.alsoSaveOriginal = alsoSaveOriginal;
    this.callback = callback;

    // Build a short date pattern in the locale's day/month/year order
    StringBuilder patternBuilder = new StringBuilder();
    // Example: an order of d, M, y yields the pattern "ddMMyy"; other characters add nothing.
    char[] order = DateFormat.getDateFormatOrder(MyApp.instance);
    for (char value : order) {
      if (value == 'y') {
        patternBuilder.append("yy");
      } else if (value == 'M') {
        patternBuilder.append("MM");
      } else if (value == 'd') {
        patternBuilder.append("dd");
      }
    }
    timeStamp = TimeFormatter.formatDate(System.currentTimeMillis(), patternBuilder.toString());

    // Defaults to 1 for a date with no stored count, so the day's first default name ends in -01.
    sequence = AppUtils.getIntPref(getContext(), timeStamp, 1);

    String audio = getContext().getString(R.string.audio);
    // Example: prefix P, stamp S and sequence 3 give "PS-03"; %02d pads only below 10, so 123
    // stays "123".
    defaultFileName = String.format(Locale.US, "%s%s-%02d", audio, timeStamp, sequence);
    mEtName.requestFocus();
    mEtName.setText(defaultFileName);
    mEtName.selectAll();
    mEtName.post(() -> AppUtils.showKeyboard(getContext(), mEtName));

    // Hidden when alsoSaveOriginal is false; onPositive then builds no second file, yet still
    // stores the box state.
    mCbSaveOriRecord.setVisibility(this.alsoSaveOriginal ? View.VISIBLE : View.GONE);
    mCbSaveOriRecord.setChecked(AppUtils.getBooleanPref(MyApp.instance, "PREF_ALSO_SAVE_ORI_RECORD",
            false));
  }

  @OnClick(R.id.tv_save)
  public void onPositive() {
    String parentPath = MyApp.recordingsDir;

    String userDefinedName = mEtName.getText().toString().trim();
    String userDefinedFileName =
            FileNameUtils.withExtension(userDefinedName, ".mp3");

    File newFile = new File(parentPath, userDefinedFileName);
    if (TextUtils.isEmpty(userDefinedName)) {
      Toast.makeText(getContext(), R.string.toast_file_name_cannot_empty, Toast.LENGTH_SHORT).show();
    } else if (!(newFile.exists() || GreenDaoUtils.containsSavingInfo(newFile.getAbsolutePath())) || TextUtils.equals(defaultFileName, userDefinedName)) {
      AdManager.runAfterAd(() -> {
        File oriRecord = null;
        if (alsoSaveOriginal && mCbSaveOriRecord.isChecked()) {
          String recordingPrefix = getContext().getString(R.string.recording);
          String oriRecordFileName;
          String ext = ".mp3";
          // With the default name the second file reuses stamp and sequence, e.g. prefix R gives
          // "RS-03.mp3".
          if (TextUtils.equals(userDefinedName, defaultFileName)) {
            oriRecordFileName = String.format(Locale.US, "%s%s-%02d%s",
                            recordingPrefix, timeStamp, sequence, ext);
          } else {
            oriRecordFileName = FileNameUtils.withPrefixAndExtension(recordingPrefix, userDefinedName, ext);
          }
          oriRecord = new File(parentPath, oriRecordFileName);
        }

        AppUtils.putBooleanPref(MyApp.instance, "PREF_ALSO_SAVE_ORI_RECORD", mCbSaveOriRecord.isChecked());
        // Advancing only after a save means a cancelled dialog offers the same default name next
        // time.
        AppUtils.putIntPref(getContext(), timeStamp, sequence + 1);

        if (callback != null) {
          callback.onResult(new Pair<>(newFile, oriRecord));
        }
        dismiss();
      });
    } else {
      Toast.makeText(getContext(), R.string.toast_file_name_exists, Toast.LENGTH_SHORT).show();
    }
  }
}
