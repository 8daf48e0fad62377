/*
 * Exposes a raw list of values and whether the source is unset.
 */
package model;

import java.util.List;

public interface ValueSource {
    List getValues();

    boolean isUnset();
}
