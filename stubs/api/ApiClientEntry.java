package api;

import common.ResolutionInfo;

/** Stand-in for Google Play services internals (an outside program): only what TaskRunner calls. */
public class ApiClientEntry {
    public ResolutionInfo lastFailure;

    public void onConnectionFailed(ResolutionInfo result, Object exception) {
        lastFailure = result;
    }
}
