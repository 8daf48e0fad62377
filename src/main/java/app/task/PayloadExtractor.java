/*
 * Maps each ParcelPayload to its payload field; any other argument fails the cast.
 */
package app.task;

import java.util.function.Function;

public final class PayloadExtractor implements Function {
    public static final PayloadExtractor INSTANCE = new PayloadExtractor();

    @Override
    public final Object apply(Object object) {
        return ((ParcelPayload) object).payload;
    }
}
