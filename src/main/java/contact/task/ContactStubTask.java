/*
 * Stores a mode number and a ChatUserHelper owner, either taking the mode directly or fixing it by
 * which constructor is used. The run method branches on mode, and each branch checks owner for
 * null through getClass and then executes throw null. Of all constructor arguments, only owner
 * and, in two overloads, mode are kept.
 */
package contact.task;

import callback.ContactCallback;
import app.chat.ContactFilter;

/**
 * Task whose modes all fail when run.
 */
public final class ContactStubTask implements Runnable {
    /**
     * Either passed in by the caller or fixed by the overload: 6, 3, 5, 7 or 8.
     */
    public final int mode;
    public final ChatUserHelper owner;

    /**
     * Keeps only mode and owner from its arguments.
     */
    public ContactStubTask(ChatUserHelper owner, ContactCallback callback, String accountId, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Fixes mode 6 whatever entity IDs, batch size or callback are given.
     */
    public ContactStubTask(ChatUserHelper owner, long lastEntityId, long nextEntityId,
        int batchSize, ContactCallback callback, String accountId) {
        this.mode = 6;
        this.owner = owner;
    }

    /**
     * Same entity-ID arguments as the mode-6 overload but without a batch size, and fixes mode 3.
     */
    public ContactStubTask(ChatUserHelper owner, long lastEntityId, long nextEntityId,
        ContactCallback callback, String accountId) {
        this.mode = 3;
        this.owner = owner;
    }

    /**
     * Paged overload that fixes mode 5.
     */
    public ContactStubTask(ChatUserHelper owner, String loginAccount, int page,
        int pageSize, ContactCallback callback, String accountId) {
        this.mode = 5;
        this.owner = owner;
    }

    /**
     * Fixes mode 7.
     */
    public ContactStubTask(ChatUserHelper owner, String identifier, long timestamp, int direction,
        String loginAccount, int page, int pageSize, ContactCallback callback, String accountId) {
        this.mode = 7;
        this.owner = owner;
    }

    /**
     * Fixes mode 8.
     */
    public ContactStubTask(ChatUserHelper owner, ContactFilter filter, long timestamp, int direction,
        String keyword, int relationFilter, ContactCallback callback, String accountId) {
        this.mode = 8;
        this.owner = owner;
    }

    /**
     * Takes mode as its first argument, unlike the first constructor, which takes it last.
     */
    public ContactStubTask(int mode, ChatUserHelper owner, String loginAccount, String md5Password, ContactCallback callback) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Every mode ends in a NullPointerException.
        switch (mode) {
            case 0:
                // With a null owner, getClass throws first, so the NullPointerException comes from
                // owner rather than from throw null. Either way run does not return normally.
                owner.getClass();
                throw null;
            case 1:
                owner.getClass();
                throw null;
            case 2:
                owner.getClass();
                throw null;
            case 3:
                owner.getClass();
                throw null;
            case 4:
                owner.getClass();
                throw null;
            case 5:
                owner.getClass();
                throw null;
            case 6:
                owner.getClass();
                throw null;
            case 7:
                owner.getClass();
                throw null;
            case 8:
                owner.getClass();
                throw null;
            case 9:
                owner.getClass();
                throw null;
            case 10:
                owner.getClass();
                throw null;
            case 11:
                owner.getClass();
                throw null;
            // Negative modes and modes above 11 land here and behave like the numbered cases.
            default:
                owner.getClass();
                throw null;
        }
    }
}
