/*
 * Immutable value whose two strings are fixed at construction, null included if callers pass null.
 */
package io.branch.referral.validators;

/** One row of the referral integration check: r its message, s its more-info link. */
public class IntegrationValidatorDialogRowItem {
    public final String r;
    public final String s;

    public IntegrationValidatorDialogRowItem(String message, String link) {
        this.r = message;
        this.s = link;
    }
}
