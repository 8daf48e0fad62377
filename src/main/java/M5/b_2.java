package M5;

import android.widget.Toast;

/** Forgets a handler's toast once it is hidden. */
public class b_2 extends Toast.Callback {
    public final Object a;

    public b_2(Object handler) {
        this.a = handler;
    }

    @Override
    public void onToastHidden() {
        ((app.checkout.ResponseDispatcher) a).lastValue = null;
    }
}
