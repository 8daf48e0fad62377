// Stand-in for the native chat library (JNI adapter); see StandInServer.
package com.hyphenate.chat.adapter;

/** The error out-parameter of every native call: code 0 means success. */
public class EMAError {
    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_PARAM = 205;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_NOT_FOUND = 204;
    public static final int SERVER_NOT_REACHABLE = 300;
    public static final int NOT_FOUND = 400;
    public static final int PERMISSION_DENIED = 403;

    private int code;
    private String message = "";

    public EMAError() {
    }

    public int nativeErrCode() {
        return code;
    }

    public String nativeErrMsg() {
        return message;
    }

    /** Fills the error; the stand-in's managers call it on failure. */
    public void set(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "EMAError{code=" + code + ", message='" + message + "'}";
    }
}
