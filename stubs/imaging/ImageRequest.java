package imaging;

import java.util.List;

/** Stand-in for the Flutter engine (an outside program): only what the plugin glue calls. */
public class ImageRequest {
    public final Call call;
    public byte[] result;
    public boolean replied;

    public ImageRequest(List<Object> arguments) {
        this.call = new Call(arguments);
    }

    public void reply(byte[] bytes) {
        result = bytes;
        replied = true;
    }

    public static final class Call {
        public final Object arguments;

        Call(Object arguments) {
            this.arguments = arguments;
        }
    }
}
