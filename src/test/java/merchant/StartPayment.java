/*
 * Drives one payment through the SDK under Robolectric and records what the payer would see.
 * start() builds a GatewayServer and the intent from payerExtras(). startPayment() then runs
 * configure() before follow(), so the static URLs and the cleared clients are in place before any
 * activity starts. follow() steps the main looper, running each ImageDownloaderService that
 * RedirectingActivity asks for, until another activity is started or RedirectingActivity finishes.
 * Optional taps through tap() move on screen by screen, and every activity comes from start(),
 * which records its controller in STARTED so the next follow() can tear it down.
 */
package merchant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.sabpaisa.gateway.android.sdk.SabPaisaGateway;
import com.sabpaisa.gateway.android.sdk.activity.RedirectingActivity;
import com.sabpaisa.gateway.android.sdk.services.ImageDownloaderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.AppUtils;
import gateway.GatewayServer;

/**
 * The merchant side, as an example: starts the gateway stand-in, points the settings at it,
 * starts a payment with the payer's extras (each one a -D<extra>=<value> on the command line, or
 * a default) and follows it, on Robolectric, to the first screen the payer sees. That screen is
 * written to target/payer-details.png and its visible text printed. With -Dsection=<id of a
 * chooser section> (fee_forward, net_banking, cards, cards_emi, emandate, wallet_apps, wallets) the
 * payer goes on: Pay on the form, then a tap on that section; its screen is written instead.
 * <p>
 * mvn -B test -Dtest=StartPayment [-Dfirstname=Asha -Damount=250 ... -Dsection=cards]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPayment {
    /**
     * Every controller built by start(). The list is static, so it outlives one payment, and
     * follow() empties it after destroying each activity.
     */
    static final List<ActivityController<?>> STARTED = new ArrayList<>();
    /**
     * Pairs of extra name and default value. payerExtras() reads a system property of the same
     * name first, so -Dfirstname=X replaces only that one entry. The amount is not here because it
     * goes in as a double, not a string.
     */
    static final String[][] EXTRAS = {
            {"clientCode", "DEMO1"}, {"firstname", "Asha"}, {"lastname", "Verma"}, {"mobile_number", "9876543210"},
            {"email_id", "asha@example.com"}, {"transUserName", "demo"}, {"transUserPassword", "demo"},
            {"callback_url", "https://callback.gateway.example/"}, {"amountType", "INR"},
            {"aes_api_key", "0123456789abcdef"}, {"aes_api_iv", "fedcba9876543210"}};

    @Test
    public void start() throws Exception {
        GatewayServer gateway = new GatewayServer();
        Intent extras = payerExtras();
        Activity screen = startPayment(gateway, extras);
        String section = System.getProperty("section");
        // Without -Dsection the first screen is kept. Otherwise the form's payment_button is
        // tapped, then the section's view on whatever screen that tap left showing.
        if (section != null) {
            screen = tap(tap(screen, "payment_button"), section);
        }
        View root = screen.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080 by 1920, so getWidth() and
        // getHeight() are non-zero. Bitmap.createBitmap throws on a zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // mkdirs() returns false when target already exists, and the write below still works then.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/payer-details.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (target/payer-details.png)");
        printText(root);
        gateway.stop();
    }

    /**
     * Builds an explicit intent for RedirectingActivity. -Damount must parse as a double (default
     * 250.0), otherwise parseDouble throws NumberFormatException. clienttransactionid is added
     * only when its property is set, so by default the intent has no such extra.
     */
    public static Intent payerExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedirectingActivity.class);
        for (String[] extra : EXTRAS) {
            intent.putExtra(extra[0], System.getProperty(extra[0], extra[1]));
        }
        intent.putExtra("amount", Double.parseDouble(System.getProperty("amount", "250.0")));
        if (System.getProperty("clienttransactionid") != null) {
            intent.putExtra("clienttransactionid", System.getProperty("clienttransactionid"));
        }
        return intent;
    }

    /**
     * The merchant app's part, then the host's: the gateway settings, RedirectingActivity started
     * for a result, its image download run, until it opens the next screen (started and
     * returned) or ends (returned).
     */
    public static Activity startPayment(GatewayServer gateway, Intent extras) throws InterruptedException {
        configure(gateway);
        return follow(extras);
    }

    /** The gateway settings, pointing at the stand-in; the clients built before are dropped. */
    public static void configure(GatewayServer gateway) {
        SabPaisaGateway.initUrl = gateway.baseUrl() + "init";
        SabPaisaGateway.endPointBaseUrl = gateway.baseUrl();
        SabPaisaGateway.txnEnquiryEndpoint = gateway.baseUrl() + "api/enquiry";
        AppUtils.stageBaseUrl = gateway.baseUrl();
        AppUtils.vpaBaseUrl = gateway.baseUrl();
        AppUtils.emiBaseUrl = gateway.baseUrl();
        AppUtils.defaultClient = null;
        AppUtils.stageClient = null;
        AppUtils.intentClient = null;
        AppUtils.emiApiClient = null;
        RedirectingActivity.g0 = response -> System.out.println("Payment failed: " + response.getStatus());
    }

    /**
     * Each step sleeps 50 ms, so after 200 steps (about ten seconds plus the work) it gives up and
     * returns the current activity. It also returns that activity as soon as the activity is
     * finishing.
     */
    public static Activity follow(Intent extras) throws InterruptedException {
        // The activities of an earlier payment go, with their receivers.
        for (ActivityController<?> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Drops intents left over from an earlier payment, so one of them is not taken for this
        // payment's next screen.
        app.clearNextStartedActivities();
        Activity current = start(RedirectingActivity.class, extras);
        for (int step = 0; step < 200 && !current.isFinishing(); step++) {
            // A started service is only recorded by the shadow, not run. Here
            // ImageDownloaderService is built and given one start command (flags 0, startId 1).
            // Each step takes at most one service from the queue.
            Intent service = app.getNextStartedService();
            if (service != null) {
                Robolectric.buildService(ImageDownloaderService.class, service).create().startCommand(0, 1);
            }
            // Runs the tasks posted to the main thread, such as results coming back from the
            // service, before checking for a new activity.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = app.getNextStartedActivity();
            if (next != null) {
                return start(asActivity(next), next);
            }
            // Idling runs only the main looper; the pause gives work on other threads time to post
            // its results.
            Thread.sleep(50);
        }
        return current;
    }

    /** Runs the main looper until done holds, for at most 200 rounds of 25 ms. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after about 200 × 25 ms, or 5 seconds, without failing. A caller must check the
        // condition again itself.
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                break;
            }
            Thread.sleep(25);
        }
    }

    /** Taps the view of that id name, and returns the screen that shows after it. */
    static Activity tap(Activity screen, String idName) {
        // getIdentifier returns 0 for an unknown name, and findViewById(0) then gives null. So the
        // name must exist in the screen's package, or performClick throws NullPointerException.
        int id = screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
        screen.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // No new intent means the tap changed only the current activity, for example by swapping a
        // fragment, so the same activity is returned.
        return next == null ? screen : start(asActivity(next), next);
    }

    static Activity start(Class<? extends Activity> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible. Its controller is
        // stored so follow() can pause, stop and destroy it later.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> asActivity(Intent intent) {
        try {
            // The intent must name a component. An implicit one makes getComponent() null and
            // throws NullPointerException. A missing class becomes an unchecked
            // IllegalStateException, so callers declare nothing.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void printText(View view) {
        // An INVISIBLE or GONE view returns before its children are visited, so a hidden group
        // hides its whole subtree. Buttons and EditTexts are TextViews, so their labels and input
        // print too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
