package G4;

import android.content.Context;

/** The checkout host activity as the QR page reports to it: D shows an error, F the failure without a message. */
public interface p_2 {
    void D(String message);

    void F(Context context, Object paymentDetails, Object extra);
}
