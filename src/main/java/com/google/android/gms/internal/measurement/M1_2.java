/*
 * Each instance chooses its behaviour through the kind fixed in its constructor. The Retrofit
 * methods always run the encrypt handling. onSuccess and onError branch only for kinds 17 and 29,
 * so any other kind, including -1, makes them do nothing. The chat and file helpers take no notice
 * of kind.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.sabpaisa.gateway.android.sdk.models.EncryptModel;

import java.io.File;

import N6.O_2;
import N6.Call;
import N6.Callback;
import app.payment.EncryptCallback;
import app.payment.listener.EncryptListener;
import callback.ResultCallback;

/**
 * The project's multi-purpose holder and callback (its package name is the build's). The
 * four-argument form only holds its first two values in p and q; the (value, kind, value) form
 * keeps the first in p and the last in q, and kind picks what the callbacks do:
 * 16 is the Retrofit callback of the gateway's encrypt call, handing its result to the callback in
 * q; 17 hands the UPI apps' links of a payment (p: its details) to the activity in q, which is
 * told through its ResultCallback (null when they couldn't be had); 19 only holds an activity and
 * its payment details; 29 is the offline-transfer payment's reply (p: the PaymentModeFragment2, q:
 * its request), which opens the bank page. The chat callbacks extend it and override
 * onChatSuccess, onChatCursor and onChatError; as the file helper, p is the Context.
 */
public class M1_2 implements Callback, ResultCallback {
    public Object p;
    public Object q;
    /**
     * Final, so an instance cannot switch roles after it is built.
     */
    public final int kind;

    public M1_2() {
        // -1 matches no branch in onSuccess or onError.
        this.kind = -1;
    }

    public M1_2(Object p, Object q, Object third, Object fourth) {
        this.kind = -1;
        this.p = p;
        this.q = q;
    }

    public M1_2(Object p, int kind, Object q) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    // Retrofit callback (kind 16): the encrypt reply goes to the listener in q.
    @Override
    public void onResponse(Call call, O_2 response) {
        // Every reply builds a new EncryptCallback and delegates to it, so nothing carries over
        // between calls. p must be the EncryptModel and q the EncryptListener here.
        new EncryptCallback((EncryptModel) p, (EncryptListener) q, 0).onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        new EncryptCallback((EncryptModel) p, (EncryptListener) q, 0).onFailure(call, t);
    }

    @Override
    public void onSuccess(Object result) {
        // Kind 17 passes the result through to q unchanged.
        if (kind == 17) {
            ((ResultCallback) q).onSuccess(result);
        } else if (kind == 29) {
            app.checkout.PaymentModeFragment2 host = (app.checkout.PaymentModeFragment2) p;
            String bankUrl = ((com.sabpaisa.gateway.android.sdk.models.CreditCardResponse) result).getBankUrl();
            // When the URL is null or empty no page opens, but the loading dialog is still
            // dismissed below, so the payer is not left waiting.
            if (bankUrl != null && !bankUrl.isEmpty()) {
                ((com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity) host.getActivity()).openPaymentPage(bankUrl,
                        ((com.sabpaisa.gateway.android.sdk.models.CreditCardRequest) q).getPayMode().getPaymodeId(), host.activeMapping);
            }
            ((app.payment.PaymentActivity) host.getActivity()).dismissLoadingDialog();
        }
    }

    @Override
    public void onError(String message, Throwable cause) {
        if (kind == 17) {
            ((ResultCallback) q).onSuccess(null);
        } else if (kind == 29) {
            app.payment.PaymentActivity activity = (app.payment.PaymentActivity) ((app.checkout.PaymentModeFragment2) p).getActivity();
            // A null or empty message only closes the loading dialog and shows no message dialog.
            if (message != null && !message.isEmpty()) {
                activity.showMessageDialog(message);
            }
            activity.dismissLoadingDialog();
        }
    }

    // Chat value callbacks: success with a value, with a cursor result, and failure.
    public void onChatSuccess(Object value) {
    }

    /**
     * These do nothing by default; the chat callbacks override only the ones they need.
     */
    public void onChatCursor(Object value) {
    }

    public void onChatError(int code, String message) {
    }

    // File helper: a path without a scheme becomes a file Uri.
    public Uri toFileUri(Uri uri) {
        // Example: a Uri parsed from "/data/x.jpg" has no scheme and becomes a file Uri for that
        // path. A Uri that already has a scheme, such as content, comes back unchanged.
        if (uri == null || uri.getScheme() != null) {
            return uri;
        }
        return Uri.fromFile(new File(uri.toString()));
    }

    // File helper: the length of a file or content Uri, 0 when unknown.
    public long fileLength(Uri uri) {
        if (uri == null) {
            return 0L;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            // File.length returns 0 when the file does not exist.
            return new File(uri.getPath()).length();
        }
        // Try-with-resources closes the cursor on every path; a null cursor is allowed and is
        // simply not closed.
        try (Cursor cursor = ((Context) p).getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                // A provider without a SIZE column gives 0, as does an empty cursor after the
                // block.
                return index < 0 ? 0L : cursor.getLong(index);
            }
        }
        return 0L;
    }
}
