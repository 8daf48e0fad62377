/*
 * BaseModel whose toString never returns and instead throws the error ErrorFactory builds from
 * value.
 */
package app.chat;

import support.ErrorFactory;

public final class ThrowingTaskStub extends BaseModel {

    public ThrowingTaskStub() {
        value = null;
    }

    @Override
    public final String toString() {
        String data = (String) value;
        throw ErrorFactory.create(data);
    }
}
