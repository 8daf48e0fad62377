/*
 * A plain holder; onCheckboxPress is untyped and null until set.
 */
package customtabs;

/** A platform-channel request whose system-UI changes go to onCheckboxPress. */
public class CustomTabsRequest {
    public Object onCheckboxPress;
}
