/*
 * A single static slot: every reader sees whatever set it last, and it is null until something
 * sets it.
 */
package app.messaging;

import com.google.android.gms.internal.measurement.M1_2;

/** The app-wide file helper (context in p) that chat messages resolve their files with. */
public final class MessagingHolder {
    public static M1_2 helper;
}
