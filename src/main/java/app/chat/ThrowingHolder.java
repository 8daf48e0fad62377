/*
 * BaseModel with a null value whose toString throws an error built from that value.
 */
package app.chat;

import support.ErrorFactory;

public final class ThrowingHolder extends BaseModel {
    public ThrowingHolder() {
        this.value = null;
    }

    public final String toString() {
        throw ErrorFactory.create(this.value);
    }
}
