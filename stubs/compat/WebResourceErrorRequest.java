package compat;

/** Stand-in for the Flutter engine (an outside program): only what the plugin glue calls. */
public class WebResourceErrorRequest {
    public int errorCode;
    public CharSequence description;
}
