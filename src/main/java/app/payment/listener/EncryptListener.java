package app.payment.listener;

import callback.ResultCallback;

/** Receives the gateway's encrypt or decrypt result (an EncryptModelResponse). */
public interface EncryptListener extends ResultCallback {
}
