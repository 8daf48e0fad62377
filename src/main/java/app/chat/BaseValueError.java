/*
 * A BaseModel whose toString throws the error that ErrorFactory builds from its value.
 */
package app.chat;

import support.ErrorFactory;

public final class BaseValueError extends BaseModel {
    @Override
    public final String toString() {
        throw ErrorFactory.createBaseError(this.value);
    }
}
