/*
 * Watches one text field of a PaymentInfoFragment and, chosen by mode, validates its text after
 * each edit. The e-mail and mobile modes set the form's validity flag for their field and switch
 * that field between the valid and invalid styles. Any other mode hands the text to the form's own
 * name check. Before an edit, e-mail and mobile watchers also click the form's title view while
 * the back button is hidden. The form's flags and views are shared state, written by every watcher
 * attached to that form.
 */
package payment.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

import java.util.regex.Pattern;

public final class FieldValidationWatcher implements TextWatcher {
    // 0 validates the e-mail field, 1 the mobile number field, any other value the name field
    public final int mode;
    /**
     * The form whose flags, style methods and views every mode reads or writes; it is set once in
     * the constructor.
     */
    public final PaymentInfoFragment form;

    public FieldValidationWatcher(final PaymentInfoFragment form, final int mode) {
        super();
        this.mode = mode;
        this.form = form;
    }

    private final void notifyEditCancel(final int n, final int n2, final int n3, final CharSequence charSequence) {
    }

    private final void notifyEditCommit(final int n, final int n2, final int n3, final CharSequence charSequence) {
    }

    private final void notifyEditEnd(final int n, final int n2, final int n3, final CharSequence charSequence) {
    }

    private final void notifyEditStart(final int n, final int n2, final int n3, final CharSequence charSequence) {
    }

    /**
     * Each mode sets the flag of its own field; the form is valid only while all of them hold.
     */
    @Override
    public final void afterTextChanged(final Editable editable) {
        switch (this.mode) {
            case 0: {
                final PaymentInfoFragment form = this.form;
                if (editable != null && editable.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(editable).matches()) {
                    form.emailValid = true;
                    form.setValidStyle(form.emailField);
                    return;
                }
                form.emailValid = false;
                form.setInvalidStyle(form.emailField);
                return;
            }
            case 1: {
                final PaymentInfoFragment form2 = this.form;
                // The whole text must be exactly ten digits, optionally preceded by +91:
                // "9876543210" and "+919876543210" pass, while "09876543210" has eleven digits and
                // fails.
                if (!Pattern.matches("(\\+91|)[0-9]{10}", editable)) {
                    form2.mobileValid = false;
                    form2.setInvalidStyle(form2.mobileField);
                }
                else {
                    form2.mobileValid = true;
                    form2.setValidStyle(form2.mobileField);
                }
                return;
            }
            default: {
                // The form owns name validation, including its flag and its styling.
                this.form.validateName(editable);
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        final int mode = this.mode;
        switch (mode) {
            case 1:
            case 0: {
                final PaymentInfoFragment form = this.form;
                final View backButton = form.backButton;
                // 8 == View.GONE
                if (backButton == null || backButton.getVisibility() != 8) {
                    return;
                }
                final View titleView = form.titleView;
                if (titleView != null) {
                    // Fires the title's click listener each time text is about to change while the
                    // back button stays hidden.
                    titleView.performClick();
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        final int mode = this.mode;
    }
}
