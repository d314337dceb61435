package com.zentenex.voicechanger;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A field value kept until it is asked for.
 */
public class LazyField {
    public Object value;

    /**
     * Iterates over field entries, giving the value of each LazyField in its place.
     */
    public static class LazyIterator<K> implements Iterator<Map.Entry<K, Object>> {
        private final Iterator<Map.Entry<K, Object>> iterator;

        public LazyIterator(Iterator<Map.Entry<K, Object>> iterator) {
            this.iterator = iterator;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public Map.Entry<K, Object> next() {
            Map.Entry<K, Object> entry = iterator.next();
            if (entry.getValue() instanceof LazyField) {
                return new AbstractMap.SimpleEntry<>(entry.getKey(), ((LazyField) entry.getValue()).value);
            }
            return entry;
        }
    }
}
