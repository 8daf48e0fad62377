/*
 * An OptionsSpec with no fields of its own, shared through one instance. equals accepts the same
 * object or another DefaultSignInSettings, with the result for another instance decided by
 * Preconditions.equal on null pairs. hashCode hashes a fixed array, so it returns one value for
 * every instance.
 */
package signin.options;

import java.util.Arrays;

import api.OptionsSpec;
import common.Preconditions;

public final class DefaultSignInSettings implements OptionsSpec {
    public static final DefaultSignInSettings INSTANCE;

    static {
        // Created once, when the class is initialized.
        INSTANCE = new DefaultSignInSettings();
    }

    public final boolean equals(final Object other) {
        boolean equal = true;
        if(other == this) {
            equal = true;
        }
        else if(!(other instanceof DefaultSignInSettings)) {
            equal = false;
        }
        else {
            final DefaultSignInSettings defaultSignInSettings = (DefaultSignInSettings)other;
            defaultSignInSettings.getClass();
            if(Preconditions.equal(null, null) && Preconditions.equal(null, null) && Preconditions.equal(null, null) && Preconditions.equal(null, null) && Preconditions.equal(null, null)) {
                return equal;
            }
            equal = false;
        }
        return equal;
    }

    public final int hashCode() {
        // Four FALSE flags and five nulls, in a fixed order.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
