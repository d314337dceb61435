package com.zentenex.voicechanger;

import java.util.List;

/**
 * One row of the aggregated statistics table.
 */
public class AggregatedRecord {
    public String key;
    public List<String> label;
    public long count;
    public long value;
    public long totalTimestamp;
    public String timeWindowNum;
}
