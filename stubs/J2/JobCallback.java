package J2;

import android.app.job.JobParameters;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public interface JobCallback {
    void d(JobParameters params);
}
