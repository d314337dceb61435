package com.zentenex.voicechanger;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores an AtomicBoolean as one plain boolean; each read builds a new AtomicBoolean from it.
 */
public final class AtomicBooleanAdapter extends ValueAdapter {
    public AtomicBooleanAdapter() {
    }

    @Override
    public Object read(ValueReader reader) {
        boolean value = reader.readBoolean();
        return new AtomicBoolean(value);
    }

    @Override
    public void write(ValueWriter writer, Object object) throws IOException {
        AtomicBoolean atomicBoolean = (AtomicBoolean) object;
        writer.writeBoolean(atomicBoolean.get());
    }
}
