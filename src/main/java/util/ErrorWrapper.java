package util;

public final class ErrorWrapper {
    private ErrorWrapper() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
