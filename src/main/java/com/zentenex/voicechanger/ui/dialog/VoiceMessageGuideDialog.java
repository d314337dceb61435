/*
 * Shows a one-button guide dialog built from the dialog_voice_message_guide layout; showGuide
 * creates the builder and the dialog, and a tap on tv_ok reaches dismiss through the @OnClick
 * binding.
 */
package com.zentenex.voicechanger.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.zentenex.voicechanger.BaseDialog;
import com.zentenex.voicechanger.ButtonTouchListener;
import com.zentenex.voicechanger.CommonDialog;
import com.zentenex.voicechanger.R;

public class VoiceMessageGuideDialog extends BaseDialog {

	public static void showGuide(@NonNull Context context) {
		CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
		builder.setLayout(R.layout.dialog_voice_message_guide, false);
		builder.cancelable = false;
		new VoiceMessageGuideDialog(builder).show();
	}

	public VoiceMessageGuideDialog(CommonDialog.DialogBuilder builder) {
		super(builder);
		// The window background is cleared so that only the inflated layout draws anything.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		findViewById(R.id.tv_ok).setOnTouchListener(new ButtonTouchListener());
	}

	@Override
	@OnClick(R.id.tv_ok)
	public void dismiss() {
		super.dismiss();
	}
}
