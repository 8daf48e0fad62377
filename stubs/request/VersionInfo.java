package request;

/** Stand-in for a Play services version parcel: version code and a text. */
public final class VersionInfo {
    public final int versionCode;
    public final String text;

    public VersionInfo(int versionCode, String text) {
        this.versionCode = versionCode;
        this.text = text;
    }
}
