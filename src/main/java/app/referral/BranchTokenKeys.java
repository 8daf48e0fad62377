/*
 * Names the single token key, whose ordinal is 0.
 */
package app.referral;

/** Keys of the referral tokens. */
public enum BranchTokenKeys {
    RandomizedBundleToken
}
