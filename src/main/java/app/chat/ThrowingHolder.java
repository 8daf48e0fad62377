package app.chat;

import app.chat.error.ErrorFactory;

public final class ThrowingHolder extends BaseModel {
    public ThrowingHolder() {
        this.data = null;
    }

    /**
     * Never returns; it always throws the error ErrorFactory builds from data.
     */
    public final String toString() {
        throw ErrorFactory.create(this.data);
    }
}
