package common;

/** Stand-in for a Play services module-install result parcel: two ints, a flag and a text. */
public final class ExtraInfo {
    public final int firstValue;
    public final int secondValue;
    public final boolean flag;
    public final String text;

    public ExtraInfo(int firstValue, int secondValue, boolean flag, String text) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.flag = flag;
        this.text = text;
    }
}
