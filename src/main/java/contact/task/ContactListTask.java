/*
 * Runs one of five contact-list queries, chosen by the mode fixed at construction, against the
 * native contact manager held by the ChatClient singleton. It hands the resulting ID list and
 * accountId to ContactResults.success, or a caught ChatException to ContactResults.failure. Each
 * branch creates a fresh EMAError, passes it into the native call, and then has
 * NativeManagerWrapper.checkError examine it before reporting. Because every field is final, a
 * given task runs the same query each time run is called.
 */
package contact.task;

import com.hyphenate.chat.adapter.EMAContactManager;
import com.hyphenate.chat.adapter.EMAError;

import app.manager.NativeManagerWrapper;
import callback.ContactCallback;
import app.chat.ChatClient;
import errors.ChatException;

import java.util.List;

/**
 * Loads a contact list through the native contact manager and reports it to the callback.
 */
public final class ContactListTask implements Runnable {
    /**
     * Selects the query: 0 loads self IDs on other platforms, 1 server contacts, 2 the local
     * blacklist, 3 the server blacklist, and any other value local contacts.
     */
    public final int mode;
    /**
     * Used only as a null check in run, so a null host makes run throw NullPointerException before
     * any native call is made.
     */
    public final ContactContext host;
    public final ContactCallback callback;
    /**
     * Passed unchanged to ContactResults.success alongside the list and not used by any query;
     * failure does not receive it.
     */
    public final String accountId;

    public ContactListTask(ContactContext host, ContactCallback callback, String accountId, int mode) {
        this.mode = mode;
        this.host = host;
        this.callback = callback;
        this.accountId = accountId;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ContactCallback contact = callback;
                String contact1 = accountId;
                // getClass serves only as a null check on host, failing fast before the contact
                // manager is fetched.
                host.getClass();
                try {
                    NativeManagerWrapper manager = ChatClient.getInstance().contactManager();
                    EMAError error = new EMAError();
                    // The native call fills in the EMAError passed to it. Success is reached only
                    // if neither this call nor checkError on the next line throws ChatException.
                    List<String> list = ((EMAContactManager) manager.nativeManager).nativeGetSelfIdsOnOtherPlatform(error);
                    NativeManagerWrapper.checkError(error);
                    ContactResults.success(contact, contact1, list);
                } catch (ChatException exc) {
                    // The exception goes to failure without accountId.
                    ContactResults.failure(contact, exc);
                }
                return;
            }
            case 1: {
                ContactCallback contact2 = callback;
                String contact3 = accountId;
                host.getClass();
                try {
                    NativeManagerWrapper manager = ChatClient.getInstance().contactManager();
                    EMAError error = new EMAError();
                    List<String> list = ((EMAContactManager) manager.nativeManager).nativeGetContactsFromServer(error);
                    NativeManagerWrapper.checkError(error);
                    ContactResults.success(contact2, contact3, list);
                } catch (ChatException exc3) {
                    ContactResults.failure(contact2, exc3);
                }
                return;
            }
            case 2: {
                host.getClass();
                try {
                    NativeManagerWrapper manager = ChatClient.getInstance().contactManager();
                    EMAError error = new EMAError();
                    // Reads callback and accountId straight from the fields rather than through
                    // locals. The behaviour matches the other branches.
                    List<String> list = ((EMAContactManager) manager.nativeManager).nativeGetBlackListFromDB(error);
                    NativeManagerWrapper.checkError(error);
                    ContactResults.success(callback, accountId, list);
                } catch (ChatException exc2) {
                    ContactResults.failure(callback, exc2);
                }
                return;
            }
            case 3: {
                ContactCallback contact4 = callback;
                String contact5 = accountId;
                host.getClass();
                try {
                    NativeManagerWrapper manager = ChatClient.getInstance().contactManager();
                    EMAError error = new EMAError();
                    List<String> list = ((EMAContactManager) manager.nativeManager).nativeGetBlackListFromServer(error);
                    NativeManagerWrapper.checkError(error);
                    ContactResults.success(contact4, contact5, list);
                } catch (ChatException exc4) {
                    ContactResults.failure(contact4, exc4);
                }
                return;
            }
            // Any mode other than 0 to 3, for example 4 or -1, loads contacts from the local
            // database.
            default: {
                ContactCallback contact6 = callback;
                String contact7 = accountId;
                host.getClass();
                try {
                    NativeManagerWrapper manager = ChatClient.getInstance().contactManager();
                    EMAError error = new EMAError();
                    List<String> list = ((EMAContactManager) manager.nativeManager).nativeGetContactsFromDB(error);
                    NativeManagerWrapper.checkError(error);
                    ContactResults.success(contact6, contact7, list);
                } catch (ChatException exc7) {
                    ContactResults.failure(contact6, exc7);
                }
                return;
            }
        }
    }
}
