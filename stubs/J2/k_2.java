package J2;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class k_2 {
    public Object a;
    public SQLiteDatabase database;
    public final T_2 serializer = new T_2();
    public final P_2 logger = new P_2();

    /** Checks that the store is used on its worker thread; the stand-in has one thread. */
    public void r() {
    }

    public void v() {
    }

    public T_2 s() {
        return serializer;
    }

    public P_2 d() {
        return logger;
    }

    public SQLiteDatabase y() {
        return database;
    }
}
