/*
 * Two static tables, filled once when the class loads, map an ordinal index to a case number, and
 * both store 1, 2 and 3 at indices 0, 1 and 2. DeleteConversationTask reads presenceModeOrdinals
 * to choose its conversation type.
 */
package app.chat;

import util.ModeUtils;

/**
 * Switch tables mapping mode ordinals to their one-based case numbers.
 */
public abstract class ModeOrdinalMap {
    /**
     * Sized by the length of ModeUtils.ordinalsFor(3). Any index past 2 keeps the default 0.
     */
    public static final int[] chatTypeOrdinals = new int[ModeUtils.ordinalsFor(3).length];
    public static final int[] presenceModeOrdinals;

    static {
        // Each store sits in its own try block, so a NoSuchFieldError on one entry does not stop
        // the rest from being set.
        try {
            chatTypeOrdinals[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            chatTypeOrdinals[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            chatTypeOrdinals[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        presenceModeOrdinals = new int[ModeUtils.ordinalsFor(3).length];
        try {
            presenceModeOrdinals[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            presenceModeOrdinals[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            presenceModeOrdinals[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
    }
}
