/*
 * Base class for result-service stubs, which hands a null first argument and code 0 to the binder
 * base.
 */
package app.result;

import binder.BaseStub;

public abstract class AbstractStub extends BaseStub implements ResultService {
    public static final int DEFAULT_CODE = 0;

    protected AbstractStub() {
        super(null, 0);
    }
}
