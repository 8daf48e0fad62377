package app.validator;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Stand-in for the referral SDK's link-validator dialog (an outside service's tool): the views
 * and state the click handler steps through.
 */
public class ValidatorDialog extends Dialog {
    public enum RoutingType { CANONICAL_URL, DEEPLINK_PATH, CUSTOM_KEY }

    /** One generated test link: its texts and the link it opens. */
    public static class TestCase {
        public String title;
        public String key;
        public String value;

        public void setup(String title, String description, String hint, String key, String value, String linkType, boolean shareable, int index, String[] extras) {
            this.title = title;
            this.key = key;
            this.value = value;
        }
    }

    public Button actionButton;
    public TextView promptText;
    public View customKeyLayout;
    public EditText valueInput;
    public View resultsView;
    public View introView;
    public int step = 1;
    public RoutingType routingType = RoutingType.CANONICAL_URL;
    public String linkKey = "";
    public String linkValue = "";
    public final TestCase appLinkCase = new TestCase();
    public final TestCase uriSchemeCase = new TestCase();
    public final TestCase webOnlyCase = new TestCase();
    public final TestCase missingDataCase = new TestCase();
    public final TestCase warmStartCase = new TestCase();
    public final TestCase foregroundClickCase = new TestCase();

    public ValidatorDialog(Context context) {
        super(context);
    }
}
