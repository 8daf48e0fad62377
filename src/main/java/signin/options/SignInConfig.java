/*
 * Creates a shared default SignInOptionsBuilder once, when the class is first initialized.
 */
package signin.options;

import app.payment.location.SignInOptionsBuilder;

import com.google.android.gms.common.api.Scope;

public abstract class SignInConfig {
    public static final SignInOptionsBuilder DEFAULT_OPTIONS;

    static {
        DEFAULT_OPTIONS = new SignInOptionsBuilder(1);
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
