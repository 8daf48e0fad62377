package transportsender;

import transportevent.EventPayload;

/** Stand-in for Firebase datatransport internals (an outside program): only what the code calls. */
public class TransportEventSender {
    public Object decorate(EventPayload payload) {
        return payload;
    }
}
