package com.zentenex.voicechanger;

/**
 * Stand-in for the analytics agent's store: nothing is kept, so there is nothing to prepare.
 */
public class StatsStore {

    public void prepare() {
    }

    public static final class Holder {
        public static final StatsStore INSTANCE = new StatsStore();
    }
}
