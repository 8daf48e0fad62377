package j1;

/** Holds the service that a job-service task reports back to. */
public class f_2 {
    public Object p;

    public f_2(Object service) {
        this.p = service;
    }
}
