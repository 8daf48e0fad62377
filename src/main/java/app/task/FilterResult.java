/*
 * The boxed fields start null, which lets a result carry an unset outcome or time.
 */
package app.task;

/** One filter's outcome: type 0 is an event filter, others property filters. */
public class FilterResult {
    public int type;
    public Object filter;
    public Boolean enabledResult;
    public Boolean defaultResult;
    public Long timestamp;
    public Long eventTimestamp;
}
