package app.coroutine;

/** Handler run when a continuation is cancelled (kotlinx-coroutines CancelHandler role). */
public abstract class CancelHandler {
}
