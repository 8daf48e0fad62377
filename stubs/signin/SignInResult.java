package signin;

import request.CallbackRequest;
import common.ResolutionInfo;

/** Stand-in for Google Play services internals (an outside program): only what TaskRunner calls. */
public final class SignInResult {
    public ResolutionInfo status;
    public CallbackRequest request;
}
