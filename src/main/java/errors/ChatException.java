/*
 * Carries a native error code with its text. The text is also the exception message, and the
 * one-argument form uses EMAError.GENERAL_ERROR as the code.
 */
package errors;

import com.hyphenate.chat.adapter.EMAError;

/**
 * The chat SDK's one checked exception: a native error code and its description. Thrown by the
 * checkError helpers of the manager wrappers when a native call fills its EMAError.
 */
public class ChatException extends Exception {
    public int errorCode;
    public String description;

    public ChatException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    public ChatException(String description) {
        this(EMAError.GENERAL_ERROR, description);
    }
}
