package delegate;

/** What SuppressionHelper.createDelegate hands out; callers only hold it. */
public interface SuppressionDelegate {
}
