/*
 * Asks for a new name for an existing file: the constructor splits the file name at its last dot
 * into a base name, shown selected in the text field with the keyboard opened, and an extension
 * that is kept. On confirm, onPositive checks the entered name and hands a File with the same
 * parent and extension to the callback. Each dismissal calls the callback's onConfirm when a
 * callback is given.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentenex.voicechanger.BaseDialog;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.CommonDialog;
import com.zentenex.voicechanger.DialogCallback;
import com.zentenex.voicechanger.db.GreenDaoUtils;

import java.io.File;

public class RenameFileDialog extends BaseDialog {
  @BindView(R.id.et_name) public EditText mEtName;

  /**
   * Set once in the constructor from the file and read by onPositive to build the renamed File.
   */
  public String parentPath;
  public String baseName;
  public String extension;

  public DialogCallback callback;

  public static void showRenameDialog(@NonNull Context context, File file, DialogCallback callback) {
    CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
    builder.setLayout(R.layout.dialog_rename_file, false);
    builder.onDismissListener = dialog -> {
      if (callback != null) {
        callback.onConfirm();
      }
    };
    new RenameFileDialog(builder, file, callback).show();
  }

  public RenameFileDialog(CommonDialog.DialogBuilder builder, File file, DialogCallback callback) {
    super(builder);
    ButterKnife.bind(this);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    this.callback = callback;

    parentPath = file.getParent();
    String name = file.getName();
    // Example: "voice.take.mp3" gives base "voice.take" and extension ".mp3"; "notes" has no dot,
    // so the extension is empty; ".mp3" gives an empty base.
    int extIndex = name.lastIndexOf(".");
    if (extIndex != -1) {
      baseName = name.substring(0, extIndex);
      extension = name.substring(extIndex);
    } else {
      baseName = name;
      extension = "";
    }

    mEtName.requestFocus();
    mEtName.setText(baseName);
    mEtName.selectAll();
    // Posted to the view's queue, so it runs after the constructor has returned.
    mEtName.post(() -> AppUtils.showKeyboard(getContext(), mEtName));
  }

  /**
   * Keeps the dialog open while the trimmed name is empty or names another file or record. An
   * unchanged name just closes it; a new one goes to the callback's onResult as the new File.
   */
  @Override
  public void onPositive() {
    String name = mEtName.getText().toString().trim();
    if (TextUtils.isEmpty(name)) {
      Toast.makeText(getContext(), R.string.toast_file_name_cannot_empty, Toast.LENGTH_SHORT).show();
      return;
    }
    if (!name.equals(baseName)) {
      // Only the base is typed, so the old extension always stays, e.g. "new" with ".mp3" gives
      // "new.mp3" in the same folder.
      File newFile = new File(parentPath, name + extension);
      if (newFile.exists() || GreenDaoUtils.containsSavingInfo(newFile.getAbsolutePath())) {
        Toast.makeText(getContext(), R.string.toast_file_name_exists, Toast.LENGTH_SHORT).show();
        return;
      }
      if (callback != null) {
        callback.onResult(newFile);
      }
    }
    dismiss();
  }
}
