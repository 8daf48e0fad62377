/*
 * Wraps two untyped values whose meaning depends on the caller, as the class comment sets out.
 * construct serves the class-only form. bindDeviceToken serves the push form: it passes a fresh
 * EMAError to the native call, then checkError hands that error to ChatAdapter, which may raise
 * ChatException. Each method casts p or q to the type it needs, so calling a method meant for one
 * form on an instance built for another fails with ClassCastException.
 */
package com.google.android.gms.internal.measurement;

import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAPushManager;

import com.google.gson.internal.UnsafeAllocator;

import errors.ChatException;
import typeutil.ObjectFactory;

/**
 * The chat SDK's push and user-info manager wrapper (its package name is the build's). As the push
 * manager q is the native EMAPushManager; as the user-info manager p is the native
 * EMAUserInfoManager and q the ExecutorService its tasks run on. Built from a class, it is Gson's
 * last-resort object factory: p is the class, instantiated without a constructor.
 */
public final class ChatManagerWrapper implements ObjectFactory {
    public final Object p;
    public final Object q;

    public ChatManagerWrapper(Object p, Object q) {
        this.p = p;
        this.q = q;
    }

    /**
     * Leaves q null, so an instance built this way only supports construct.
     */
    public ChatManagerWrapper(Class<?> rawType) {
        this(rawType, null);
    }

    @Override
    public Object construct() {
        try {
            // UnsafeAllocator creates the object without running any constructor, so its fields
            // keep their default values (null, 0, false) until Gson fills them.
            return UnsafeAllocator.INSTANCE.newInstance((Class<?>) p);
        } catch (Exception e) {
            // Wraps every allocation failure in a RuntimeException that names the type and the
            // usual remedies.
            throw new RuntimeException("Unable to create instance of " + p + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    public static void checkError(EMAError error) throws ChatException {
        app.chat.ChatAdapter.checkError(error);
    }

    /** Binds the push token of the notifier (push provider) to the user; "" unbinds it. */
    public void bindDeviceToken(String notifierName, String token) throws ChatException {
        // The native call reports failure by filling this error object rather than throwing, so
        // the check after it is what surfaces the failure.
        EMAError error = new EMAError();
        ((EMAPushManager) q).nativeBindDeviceToken(notifierName, token, error);
        checkError(error);
    }
}
