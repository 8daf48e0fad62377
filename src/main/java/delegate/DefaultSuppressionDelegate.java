package delegate;

/** The default SuppressionDelegate. */
public final class DefaultSuppressionDelegate implements SuppressionDelegate {
}
