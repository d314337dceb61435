/*
 * Offers actions on one saved record in a bottom sheet: rename, edit, delete, set as ringtone,
 * show details and share, each bound to a view click. Each handler does nothing with a null
 * record, logs an event for every action except rename, then closes this sheet, so follow-up
 * dialogs and screens are opened before it closes. setSavingInfo must be called before a click for
 * any action to run.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import butterknife.OnClick;

import com.yanzhenjie.permission.Rationale;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.RingtoneFailCallback;
import com.zentenex.voicechanger.db.SavingInfo;
import com.zentenex.voicechanger.DeleteFileCallback;
import com.zentenex.voicechanger.RenameFileCallback;
import com.zentenex.voicechanger.RingtoneSuccessCallback;
import com.zentenex.voicechanger.RingtoneTask;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.RingtoneModule;
import com.zentenex.voicechanger.RingtoneOperation;
import com.zentenex.voicechanger.RingtoneRequest;
import com.zentenex.voicechanger.PermissionUtils;
import com.zentenex.voicechanger.AppComponent;
import com.zentenex.voicechanger.ui.activity.EditVoiceActivity;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class SavingInfoOptionsDialog extends BaseBottomSheetDialogFragment {
  public SavingInfo savingInfo;

  @OnClick(R.id.tv_rename)
  public void renameFile() {
    if (this.savingInfo != null) {
      Context context = getContext();
      SavingInfo savingInfo = this.savingInfo;
      File file = new File(savingInfo.getFilePath());
      // The rename result goes to a RenameFileCallback given the old file, the context and the
      // record.
      RenameFileDialog.showRenameDialog(context, file,
              new RenameFileCallback(file, context, savingInfo));
    }
    dismiss();
  }

  @OnClick(R.id.tv_edit)
  public void edit() {
    if (savingInfo != null) {
      EditVoiceActivity.start(getContext(), savingInfo.getFilePath());
      AppUtils.recordEvent(getContext(), "my_saving_operation", "edit");
    }
    dismiss();
  }

  @OnClick(R.id.tv_delete)
  public void deleteFile() {
    if (savingInfo != null) {
      Context context = getContext();
      // Wrapped in a one-element list, so the delete prompt receives a count of 1 and the callback
      // the list.
      List<SavingInfo> savingInfos = Collections.singletonList(savingInfo);
      PromptDeleteFileDialog.show(context, savingInfos.size(),
              new DeleteFileCallback(savingInfos, context));
      AppUtils.recordEvent(getContext(), "my_saving_operation", "delete");
    }
    dismiss();
  }

  @OnClick(R.id.tv_ringtone)
  public void setAsRingtone() {
    if (this.savingInfo != null) {
      Context context = getContext();
      SavingInfo savingInfo = this.savingInfo;
      RingtoneTask ringtoneTask = new RingtoneTask(context, savingInfo);
      // Builds a permission request, installs a rationale that asks through
      // AppUtils.requestWriteSettings and success and failure callbacks sharing one RingtoneTask,
      // then starts it.
      AppComponent component = PermissionUtils.with(context);
      RingtoneModule module = new RingtoneModule(component.source);
      RingtoneRequest request = RingtoneModule.FACTORY.create(module.source);
      Rationale<Void> requester = (permission, requestCode, subscriber)
              -> AppUtils.requestWriteSettings(context, permission, requestCode, subscriber);
      // Any request type other than RingtoneOperation throws ClassCastException here.
      RingtoneOperation operation = (RingtoneOperation) request;
      operation.requester = requester;
      operation.onSuccess = new RingtoneSuccessCallback(ringtoneTask);
      operation.onFail = new RingtoneFailCallback(ringtoneTask);
      operation.start();
      AppUtils.recordEvent(getContext(), "my_saving_operation", "ringtone");
    }
    dismiss();
  }

  @OnClick(R.id.tv_detail)
  public void showFileDetails() {
    if (savingInfo != null) {
      SavingInfoDetailDialog detailDialog = new SavingInfoDetailDialog();
      detailDialog.setSavingInfo(savingInfo);
      // Shown through this sheet's fragment manager before this sheet dismisses.
      detailDialog.show(getFragmentManager(), null);
      AppUtils.recordEvent(getContext(), "my_saving_operation", "details");
    }
    dismiss();
  }

  @OnClick(R.id.tv_share)
  public void shareFile() {
    if (savingInfo != null) {
      AppUtils.shareRecordings(getContext(), Collections.singletonList(savingInfo));
      AppUtils.recordEvent(getContext(), "my_saving_operation", "share");
    }
    dismiss();
  }

  @Override
  public void initData(Bundle bundle) {
  }

  @Override
  public int getLayoutResId() {
    return R.layout.dialog_saving_info_options;
  }

  public void setSavingInfo(SavingInfo savingInfo) {
    this.savingInfo = savingInfo;
  }
}
