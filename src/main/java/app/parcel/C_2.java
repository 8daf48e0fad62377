package app.parcel;

/** A registered menu provider; a handles the selected item. */
public final class C_2 {
    public final Handler a;

    public C_2(Handler a) {
        this.a = a;
    }

    public interface Handler {
        boolean q();
    }
}
