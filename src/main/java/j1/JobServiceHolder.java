/*
 * Mutable holder for one untyped service reference, set at construction and replaceable later.
 */
package j1;

/** Holds the service that a job-service task reports back to. */
public class JobServiceHolder {
    public Object service;

    public JobServiceHolder(Object service) {
        this.service = service;
    }
}
