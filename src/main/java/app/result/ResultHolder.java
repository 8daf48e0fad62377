/*
 * Mutable holder for one status result, which stays null until it is assigned.
 */
package app.result;

public final class ResultHolder {
    public StatusResult result;
}
