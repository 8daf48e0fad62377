/*
 * Adapts the shared PaymodeMatcher instances to java.util.function.Predicate: kind 0 accepts
 * mappings with pay mode 8, and every other kind accepts pay mode 7.
 */
package app.checkout;

import java.util.function.Predicate;

public final class PaymodePredicate implements Predicate {
    public final int kind;

    public PaymodePredicate(int kind) {
        this.kind = kind;
    }

    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Boolean) PaymodeMatcher.paymode8Filter.invoke(obj)).booleanValue();
            default:
                return ((Boolean) PaymodeMatcher.paymode7Filter.invoke(obj)).booleanValue();
        }
    }
}
