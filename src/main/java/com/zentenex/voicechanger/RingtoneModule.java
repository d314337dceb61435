package com.zentenex.voicechanger;

import android.content.Context;

/**
 * Holder of the write-settings request used to set a ringtone: FACTORY.create(source) makes it.
 */
public class RingtoneModule {
    public static final Factory FACTORY = RingtoneOperation::new;

    public final Context source;

    public RingtoneModule(Context source) {
        this.source = source;
    }

    /**
     * Makes the write-settings request for a context.
     */
    public interface Factory {
        RingtoneRequest create(Context source);
    }
}
