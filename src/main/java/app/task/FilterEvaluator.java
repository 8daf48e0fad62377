package app.task;

/** Evaluates audience filters for one app. */
public class FilterEvaluator extends MeasurementComponent {
}
