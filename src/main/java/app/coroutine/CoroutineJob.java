package app.coroutine;

/** A job in the job tree (kotlinx-coroutines Job role). */
public interface CoroutineJob {
}
