package request;

import java.util.ArrayList;

/** Stand-in for Play services' TelemetryData: a version code and its ClientFilter entries. */
public final class ResultList {
    public final int versionCode;
    public final ArrayList filters;

    public ResultList(int versionCode, ArrayList filters) {
        this.versionCode = versionCode;
        this.filters = filters;
    }
}
