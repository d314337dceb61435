package com.zentenex.voicechanger;

import android.content.Context;
import android.text.SpannableString;

import java.util.ArrayList;
import java.util.List;

/**
 * A message text that keeps the ranges its caller styles.
 */
public class SpannableMessage extends SpannableString {
    public final List<SpanRange> ranges = new ArrayList<>();

    public SpannableMessage(Context context, CharSequence text) {
        super(text);
    }
}
