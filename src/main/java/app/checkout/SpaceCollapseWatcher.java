/*
 * Keeps the fragment's name input free of leading and doubled spaces and re-checks the card form
 * on each edit. onTextChanged strips leading spaces and enables or disables the pay button.
 * afterTextChanged collapses double spaces and writes the text back, which re-enters this watcher;
 * that second pass uses the shared changed flag and doubleSpacePos to place the cursor.
 */
package app.checkout;

import android.text.Editable;
import android.text.TextWatcher;

import app.runtime.BooleanHolder;
import kotlin.jvm.internal.Intrinsics;
import app.runtime.RedirectTimerState;
import kotlin.text.StringsKt;

public final class SpaceCollapseWatcher implements TextWatcher {
    public final BooleanHolder changed;
    public final CardPaymentFragment2 fragment;
    public final RedirectTimerState doubleSpacePos;

    public SpaceCollapseWatcher(CardPaymentFragment2 fragment,
                                RedirectTimerState doubleSpacePos,
                                BooleanHolder changed) {
        this.fragment = fragment;
        this.doubleSpacePos = doubleSpacePos;
        this.changed = changed;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String source = String.valueOf(s);
        boolean isCollapse = false;
        // Collapse every double space into one, remembering where the last one was
        while (StringsKt.contains(source, "  ", false)) {
            // Example: "ab   c" takes two passes, "ab  c" and then "ab c", and leaves position 2,
            // the index of the space that remains, so the cursor later lands at 3.
            doubleSpacePos.position = StringsKt.indexOf(source, "  ", 0, false);
            source = StringsKt.replace(source, "  ", " ", false);
            isCollapse = true;
        }
        if (isCollapse) {
            changed.value = true;
            if (fragment.nameInput != null) {
                fragment.nameInput.setText(source);
            }
            return;
        }
        // After the rewritten text is set, put the cursor back behind the collapsed space
        if (changed.value && doubleSpacePos.position != -1) {
            if (fragment.nameInput != null) {
                fragment.nameInput.setSelection(doubleSpacePos.position + 1);
            }
        }
        // Both shared values are reset on every pass that finds no double space, so a later edit
        // starts clean.
        changed.value = false;
        doubleSpacePos.position = -1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        char[] charArray = (String.valueOf(s)).toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");
        boolean leadingSpaceFound = false;
        boolean trailingContent = false;
        String newValue = "";
        // Strip leading spaces; text without them is left alone
        for (char c : charArray) {
            if (c != ' ' || trailingContent) {
                if (!leadingSpaceFound) {
                    break;
                }
                newValue += c;
                trailingContent = true;
            } else {
                leadingSpaceFound = true;
            }
        }
        if (leadingSpaceFound && fragment.nameInput != null) {
            fragment.nameInput.setText(newValue);
        }
        // The form is validated on every change, including the nested calls caused by setText.
        if (fragment.validateCardForm()) {
            fragment.enablePayButton();
        } else {
            fragment.disablePayButton();
        }
    }
}
