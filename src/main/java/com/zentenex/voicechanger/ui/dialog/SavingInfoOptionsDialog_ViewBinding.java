/*
 * Connects the six action views of a SavingInfoOptionsDialog to click listeners, one per view,
 * each built with this binding and the dialog; the lookup strings name the handlers renameFile,
 * edit, deleteFile, setAsRingtone, showFileDetails and shareFile. The binding keeps every view so
 * unbind() can detach its listener, and sets no fields on the dialog.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.RenameFileClickListener;
import com.zentenex.voicechanger.EditFileClickListener;
import com.zentenex.voicechanger.DeleteFileClickListener;
import com.zentenex.voicechanger.RingtoneClickListener;
import com.zentenex.voicechanger.DetailClickListener;
import com.zentenex.voicechanger.ShareFileClickListener;

public class SavingInfoOptionsDialog_ViewBinding implements Unbinder {
  public SavingInfoOptionsDialog target;

  public View renameView;

  public View editView;

  public View deleteView;

  public View ringtoneView;

  public View detailView;

  public View shareView;

  @UiThread
  public SavingInfoOptionsDialog_ViewBinding(SavingInfoOptionsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from source, so the layout must contain all
    // six views; the quoted string names the handler in that error.
    view = Utils.findRequiredView(source, R.id.tv_rename, "method 'renameFile'");
    renameView = view;
    view.setOnClickListener(new RenameFileClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'edit'");
    editView = view;
    view.setOnClickListener(new EditFileClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'deleteFile'");
    deleteView = view;
    view.setOnClickListener(new DeleteFileClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_ringtone, "method 'setAsRingtone'");
    ringtoneView = view;
    view.setOnClickListener(new RingtoneClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'showFileDetails'");
    detailView = view;
    view.setOnClickListener(new DetailClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'shareFile'");
    shareView = view;
    view.setOnClickListener(new ShareFileClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind() may run once; a second call finds target null and throws.
    SavingInfoOptionsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener releases the references it was given to this binding and the dialog.
    renameView.setOnClickListener(null);
    renameView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    ringtoneView.setOnClickListener(null);
    ringtoneView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }

}
