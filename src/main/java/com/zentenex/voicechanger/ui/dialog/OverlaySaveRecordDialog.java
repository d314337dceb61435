/*
 * Asks for a name under which to save a recording, and suggests a default made of the recording
 * label, the current date in the locale's day/month/year order and a per-date counter read from
 * preferences. The constructor puts the default into the text field, selects it and brings up the
 * keyboard. Save checks the typed name against the recordings directory and the database, then
 * hands the save to SaveRecordAction behind a storage permission request. Edit and Discard close
 * the dialog and report to the callback, which must be a RecordSaveCallback.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentenex.voicechanger.MyApp;
import com.zentenex.voicechanger.BaseDialog;
import com.zentenex.voicechanger.SaveRecordAction;
import com.zentenex.voicechanger.R;
import com.zentenex.voicechanger.RecordSaveCallback;
import com.zentenex.voicechanger.db.GreenDaoUtils;
import com.zentenex.voicechanger.Permissions;
import com.zentenex.voicechanger.AppUtils;
import com.zentenex.voicechanger.FileNameUtils;
import com.zentenex.voicechanger.TimeFormatter;
import com.zentenex.voicechanger.CommonDialog;
import com.zentenex.voicechanger.DialogCallback;

import java.io.File;
import java.util.Locale;

public class OverlaySaveRecordDialog extends BaseDialog {
    @BindView(R.id.et_name) public EditText mEtName;

    public DialogCallback callback;

    /**
     * Date part of the default name, and also the prefix of the preference key that holds this
     * date's counter.
     */
    public String timestamp;
    /**
     * Counter for the current date; it reads as 1 when no value is stored under the key yet.
     */
    public int index;
    /**
     * Suggested name; if the user keeps it unchanged, Save goes ahead even when a file or database
     * entry with that name already exists.
     */
    public String defaultName;

    public OverlaySaveRecordDialog(CommonDialog.DialogBuilder builder, DialogCallback callback) {
        super(builder);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        this.callback = callback;

        // Build a two-digit date pattern in the locale's field order
        StringBuilder sbFormat = new StringBuilder();
        // For a field order of d, M, y the loop builds "ddMMyy"; any character other than y, M or
        // d adds nothing to the pattern.
        char[] chars = DateFormat.getDateFormatOrder(MyApp.instance);
        for (char s : chars) {
            if (s == 'y') {
                sbFormat.append("yy");
            } else if (s == 'M') {
                sbFormat.append("MM");
            } else if (s == 'd') {
                sbFormat.append("dd");
            }
        }

        timestamp = TimeFormatter.formatDate(System.currentTimeMillis(), sbFormat.toString());
        // The key is the formatted date plus "_VM", so each date keeps its own counter.
        index = AppUtils.getIntPref(getContext(), timestamp + "_VM", 1);

        final String rec = getContext().getString(R.string.record);
        // Locale.US keeps the digits ASCII, and %02d pads to at least two digits, so index 1 gives
        // "-01" while index 123 gives "-123".
        defaultName = String.format(Locale.US, "%s%s-%02d", rec, timestamp, index);

        // These views are used right after super(builder), so they must already be bound by then.
        mEtName.requestFocus();
        mEtName.setText(defaultName);
        mEtName.selectAll();

        // Posting delays the keyboard request until the UI thread's pending work has run, which is
        // after show() has been called on this dialog.
        mEtName.post(() -> AppUtils.showKeyboard(getContext(), mEtName));
    }

    public static void show(@NonNull Context context, DialogCallback callback) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
        builder.setLayout(R.layout.dialog_overlay_save_record, false);
        // Back and an outside tap do not close it, and no dismiss listener is set, so the callback
        // hears only what the buttons report.
        builder.canceledOnTouchOutside = false;
        builder.cancelable = false;
        new OverlaySaveRecordDialog(builder, callback).show();
    }

    @OnClick(R.id.tv_save)
    public void onPositive() {
        String inputPath = MyApp.recordingsDir;
        String inputName = mEtName.getText().toString().trim();
        // The name gets the .mp3 extension and is resolved inside MyApp.recordingsDir.
        String saveName = FileNameUtils.withExtension(inputName, ".mp3");
        File saveFile = new File(inputPath, saveName);
        // The empty check uses the trimmed text. A name that matches an existing file or an entry
        // known to GreenDaoUtils is rejected with a toast, unless it equals defaultName.
        if (TextUtils.isEmpty(inputName)) {
            Toast.makeText(getContext(), R.string.toast_file_name_cannot_empty, Toast.LENGTH_SHORT).show();
            return;
        } else if (saveFile.exists() || GreenDaoUtils.containsSavingInfo(saveFile.getAbsolutePath())) {
            // An existing name is only accepted when it is the suggested default name
            if (!TextUtils.equals(defaultName, inputName)) {
                Toast.makeText(getContext(), R.string.toast_file_name_exists, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The save is wrapped in SaveRecordAction and passed to the storage permission request,
        // along with the icon, message and permission-name resources.
        SaveRecordAction action = new SaveRecordAction(this, saveFile);
        AppUtils.requestPermissions(builder.context,
                R.drawable.logo_permission_storage,
                R.string.dialog_permission_msg_storage,
                R.string.dialog_permission_name_storage,
                action,
                Permissions.STORAGE);
    }

    /**
     * Edit: closes the dialog and opens the take in the editor.
     */
    @Override
    public void onNegative() {
        // The callback given to show must be a RecordSaveCallback, or this cast throws
        // ClassCastException after the dialog has already been dismissed.
        dismiss();
        ((RecordSaveCallback) callback).onEdit();
    }

    /**
     * Discard: closes the dialog and deletes the take.
     */
    @Override
    public void onNeutral() {
        dismiss();
        ((RecordSaveCallback) callback).onDiscard();
    }

    /**
     * Static accessors that read a given dialog's timestamp, index and callback.
     */
    public static String getTimestamp(OverlaySaveRecordDialog dialog) {
        return dialog.timestamp;
    }

    public static int getIndex(OverlaySaveRecordDialog dialog) {
        return dialog.index;
    }

    public static DialogCallback getCallback(OverlaySaveRecordDialog dialog) {
        return dialog.callback;
    }
}
