package l0;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * AndroidX DialogFragment under the short names the dialogs use. The lifecycle methods are routed
 * to the overridable short ones: y = onCreate, z = onCreateView, G = onStart, Q = onCreateDialog,
 * A = onDestroy. u0, o0 and R_3 mirror the library's private dialog, theme and called flag.
 */
public class p_2 extends DialogFragment {
    public Dialog u0;
    public int o0;
    public boolean R_3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        y(savedInstanceState);
    }

    public void y(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return z(inflater, container);
    }

    public View z(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        u0 = Q();
        return u0;
    }

    public Dialog Q() {
        return super.onCreateDialog(null);
    }

    @Override
    public void onStart() {
        G();
    }

    public void G() {
        super.onStart();
        u0 = getDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        A();
    }

    public void A() {
        R_3 = true;
    }

    // The full-screen dialogs call this before onCreate.
    public void S() {
        o0 = android.R.style.Theme_Material_Light_NoActionBar_Fullscreen;
        setStyle(STYLE_NO_TITLE, o0);
    }

    public void R(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void T(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    // dismissInternal(allowStateLoss, fromOnDismiss): the public dismiss calls, allowing state loss when asked.
    public void P(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public boolean u() {
        return isAdded();
    }

    public boolean r() {
        return isVisible();
    }

    public Context k() {
        return getContext();
    }

    public Context L() {
        return requireContext();
    }

    public FragmentActivity i() {
        return getActivity();
    }

    public app.parcel.w_2 K() {
        return new app.parcel.w_2(requireActivity());
    }

    public String n(int resId) {
        return getString(resId);
    }
}
