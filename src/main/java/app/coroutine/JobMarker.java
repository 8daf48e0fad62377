package app.coroutine;

/** Marker for job handles (kotlinx-coroutines DisposableHandle role). */
public interface JobMarker {
}
