/*
 * Abstract Dispatcher subclass that only adds the constant stateFlag, fixed at zero.
 */
package app.coroutine;

public abstract class DispatchedScope extends Dispatcher {

    public static final int stateFlag = 0;

}
