package J2;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class MeasurementStore {
    public Object a;
    public SQLiteDatabase database;
    public final MeasurementSerializer serializer = new MeasurementSerializer();
    public final MeasurementLogger logger = new MeasurementLogger();

    /** Checks that the store is used on its worker thread; the stand-in has one thread. */
    public void checkOnWorkerThread() {
    }

    public void v() {
    }

    public MeasurementSerializer getSerializer() {
        return serializer;
    }

    public MeasurementLogger getLogger() {
        return logger;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
