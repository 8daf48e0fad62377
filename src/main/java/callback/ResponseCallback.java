package callback;

import app.payment.listener.EncryptListener;

/** A payment step's callback; also receives encrypt and decrypt results. */
public interface ResponseCallback extends EncryptListener {
}
