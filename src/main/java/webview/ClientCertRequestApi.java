/*
 * registrar is a public mutable field that stays null until assigned; its interface returns the
 * messenger handler used as the codec.
 */
package webview;

import messaging.BinaryMessengerHandler;

/** The plugin's client-certificate request API; registrar, when set, supplies the channels' codec. */
public class ClientCertRequestApi {
    public Registrar registrar;

    public interface Registrar {
        BinaryMessengerHandler codec();
    }
}
