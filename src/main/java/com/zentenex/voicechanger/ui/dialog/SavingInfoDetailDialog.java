/*
 * Shows a bottom sheet with one saved record's name, saved time, on-disk size and path, and closes
 * on the OK view. The record comes from setSavingInfo; when it is null, initData leaves the text
 * views unfilled.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.db.SavingInfo;
import com.zentenex.voicechanger.TimeFormatter;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class SavingInfoDetailDialog extends BaseBottomSheetDialogFragment {
  public SavingInfo savingInfo;

  @BindView(R.id.tv_name) public TextView mTvName;
  @BindView(R.id.tv_time) public TextView mTvTime;
  @BindView(R.id.tv_size) public TextView mTvSize;
  @BindView(R.id.tv_path) public TextView mTvPath;

  @Override
  public void initData(Bundle savedInstanceState) {
    if (savingInfo != null) {
      mTvName.setText(savingInfo.getFileName());
      mTvTime.setText(TimeFormatter.formatDate(savingInfo.getSavedDate(), "yyyy/MM/dd  HH:mm:ss"));
      // File.length() is 0 for a missing file, so a deleted file shows "0B".
      long length = new File(savingInfo.getFilePath()).length();
      String sizeText;
      // Binary units: from 1073741824 bytes G with two decimals, from 1048576 M with two decimals,
      // below 1024 raw bytes, the rest whole K; e.g. 1536 gives "2K", 1572864 gives "1.5M".
      if (length / 1073741824L >= 1L) {
        BigDecimal decimal = new BigDecimal(length / 1073741824.0F);
        sizeText = decimal.setScale(2, RoundingMode.HALF_UP).floatValue() + "G";
      } else if (length / 1048576L >= 1L) {
        BigDecimal decimal = new BigDecimal(length / 1048576.0F);
        sizeText = decimal.setScale(2, RoundingMode.HALF_UP).floatValue() + "M";
      } else if (length / 1024L < 1L) {
        sizeText = length + "B";
      } else {
        BigDecimal decimal = new BigDecimal(length / 1024.0F);
        sizeText = decimal.setScale(0, RoundingMode.HALF_UP).intValue() + "K";
      }
      mTvSize.setText(sizeText);
      mTvPath.setText(savingInfo.getFilePath());
    }
  }

  /**
   * Bound to the OK view; it only forwards to the base dismiss.
   */
  @OnClick(R.id.tv_ok)
  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.dialog_saving_info_detail;
  }

  public void setSavingInfo(SavingInfo savingInfo) {
    this.savingInfo = savingInfo;
  }
}
