/*
 * Accumulates per-filter results for one app id. Two bit sets record enabled and default outcomes
 * by filter index, one map keeps the largest timestamp seen per index, and another keeps a list of
 * event timestamps per index. applyFilterResult takes the index from the filter according to the
 * result type and updates each store only for the values the result carries. The first constructor
 * starts empty and marks the state new; the second rebuilds it from saved bit sets and maps and
 * marks it not new.
 */
package app.task;

import androidx.collection.ArrayMap;
import com.google.android.gms.internal.measurement.G3_2;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class FilterState {
    /**
     * Maps a filter index to its list of event timestamps, each divided by 1000.
     */
    public final ArrayMap listsByIndex;
    public com.google.android.gms.internal.measurement.r1_2 config;
    public final BitSet enabledBits;
    public final String appId;
    public final BitSet defaultBits;
    public final boolean isNew;
    public final FilterEvaluator host;
    /**
     * Maps a filter index to the largest timestamp divided by 1000 seen for it.
     */
    public final ArrayMap timestampsByIndex;

    public FilterState(FilterEvaluator host, String appId) {
        this.host = host;
        this.appId = appId;
        this.isNew = true;
        this.defaultBits = new BitSet();
        this.enabledBits = new BitSet();
        this.timestampsByIndex = new ArrayMap();
        this.listsByIndex = new ArrayMap();
    }

    public final void applyFilterResult(FilterResult filterResult) {
        int index;
        switch (filterResult.type) {
            // Type 0 reads the index through p(), every other type through t().
            case 0:
                index = ((com.google.android.gms.internal.measurement.G0_2) filterResult.filter).p();
                break;
            default:
                index = ((com.google.android.gms.internal.measurement.A0_2) filterResult.filter).t();
                break;
        }
        Boolean enabled = filterResult.enabledResult;
        // A null result leaves the bit untouched, so an earlier true or false survives.
        if (enabled != null) {
            this.enabledBits.set(index, enabled.booleanValue());
        }
        Boolean defaultResult = filterResult.defaultResult;
        if (defaultResult != null) {
            this.defaultBits.set(index, defaultResult.booleanValue());
        }
        if (filterResult.timestamp != null) {
            ArrayMap timestamps = this.timestampsByIndex;
            Long current = (Long) timestamps.getOrDefault(index, null);
            long seconds = filterResult.timestamp / 1000L;
            // Only a larger value replaces the stored one; integer division truncates, so with 5
            // stored, 4999 gives 4 and is ignored while 6000 gives 6 and is stored.
            if (current == null || seconds > current) {
                timestamps.put(index, seconds);
            }
        }
        if (filterResult.eventTimestamp != null) {
            ArrayMap lists = this.listsByIndex;
            List timestamps = (List) lists.getOrDefault(index, null);
            if (timestamps == null) {
                timestamps = new ArrayList<>();
                lists.put(index, timestamps);
            }
            // A type 0 result always restarts its list, so the list ends up holding only the one
            // value added below.
            boolean clearFirst;
            switch (filterResult.type) {
                case 0:
                    clearFirst = true;
                    break;
                default:
                    clearFirst = false;
                    break;
            }
            if (clearFirst) {
                timestamps.clear();
            }
            G3_2.a();
            MeasurementComponent component = this.host;
            ConfigHolder configHolder = ((AppContext) component.app).config;
            ConfigFlag flag = FlagRegistry.dedupeFilterTimestamps;
            String appId = this.appId;
            // With the flag on, a non-zero type also restarts its list when the filter's B()
            // returns true.
            if (configHolder.isEnabled(appId, flag)) {
                boolean clear;
                switch (filterResult.type) {
                    case 0:
                        clear = false;
                        break;
                    default:
                        clear = ((com.google.android.gms.internal.measurement.A0_2) filterResult.filter).B();
                        break;
                }
                if (clear) {
                    timestamps.clear();
                }
            }
            G3_2.a();
            // With the flag on, a value already in the list is not added again; with it off,
            // repeats are appended, so 1500 and 1999 both give 1 and the list becomes [1, 1].
            if (((AppContext) component.app).config.isEnabled(appId, flag)) {
                long seconds = filterResult.eventTimestamp / 1000L;
                if (!timestamps.contains(seconds)) {
                    timestamps.add(Long.valueOf(seconds));
                }
                return;
            }
            timestamps.add(Long.valueOf(filterResult.eventTimestamp.longValue() / 1000L));
        }
    }

    public FilterState(FilterEvaluator host, String appId, com.google.android.gms.internal.measurement.r1_2 config,
            BitSet defaultBits, BitSet enabledBits, ArrayMap timestampsByIndex,
            ArrayMap timestamps) {
        this.host = host;
        this.appId = appId;
        this.defaultBits = defaultBits;
        this.enabledBits = enabledBits;
        this.timestampsByIndex = timestampsByIndex;
        this.listsByIndex = new ArrayMap();
        // Each saved timestamp becomes a one-element list, so a map {3: 7} gives listsByIndex {3:
        // [7]}.
        for (Integer key : (Iterable<Integer>) timestamps.keySet()) {
            ArrayList list = new ArrayList<>();
            list.add((Long) timestamps.getOrDefault(key, null));
            this.listsByIndex.put(key, list);
        }
        this.isNew = false;
        this.config = config;
    }
}
