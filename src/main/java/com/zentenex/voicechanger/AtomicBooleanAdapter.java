/*
 * Lets Gson store an AtomicBoolean as a plain JSON boolean. Reading wraps the next token in a new
 * AtomicBoolean, and writing emits the value it holds at that moment.
 */
package com.zentenex.voicechanger;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicBooleanAdapter extends TypeAdapter<AtomicBoolean> {
    public AtomicBooleanAdapter() {
    }

    @Override
    public AtomicBoolean read(JsonReader reader) throws IOException {
        // Throws if the next token is not a boolean, for example a JSON null.
        return new AtomicBoolean(reader.nextBoolean());
    }

    @Override
    public void write(JsonWriter writer, AtomicBoolean atomicBoolean) throws IOException {
        writer.value(atomicBoolean.get());
    }
}
