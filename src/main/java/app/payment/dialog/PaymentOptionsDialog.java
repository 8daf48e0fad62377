/*
 * Dialog fragment for picking a card type. It shows a three-column grid of accepted types, a
 * credit row, a debit row, a close cross and a pay button. Grid taps go to OptionClickListener
 * mode 0, and the two rows to modes 1 and 2. The close cross goes to CardBrandUpdater mode 0 and
 * the pay button to mode 1. selectPaymentMode restyles both rows so one looks chosen. The dialog
 * itself is a NoBackDialog built in onCreateDialog.
 */
package app.payment.dialog;

import com.sabpaisa.gateway.android.sdk.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity;

import app.adapter.CardTypeAdapter;
import app.checkout.CardPaymentFragment2;
import app.parcel.ActivityContext;
import helper.TaskResultHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog for choosing a payment option. The credit/debit choice is kept in dpayPaymentMode, and
 * the option grid is filled from FinalCheckOutPageActivity.acceptedCardTypes.
 */
public final class PaymentOptionsDialog extends DialogFragment {

    public final CardPaymentFragment2 callback;
    /**
     * Starts as "NA" in the constructor, like dpayPaymentMode.
     */
    public String lastMode;
    /**
     * Stays "NA" until selectPaymentMode sets "CC" for mode 1 or "DC" for any other mode.
     */
    public String dpayPaymentMode;
    public CardTypeAdapter optionsAdapter;
    /**
     * Bound to the debit card row in onCreateView, so clicking it fires OptionClickListener mode
     * 2.
     */
    public TextView helpText;
    public ImageView dcTick;
    /**
     * Bound to the credit card row in onCreateView, so clicking it fires OptionClickListener mode
     * 1.
     */
    public TextView termsText;
    public View ccIndicator;
    public TextView ccTitle;
    public TextView dcTitle;
    public ImageView ccTick;
    public View dcIndicator;

    public PaymentOptionsDialog(String paymentUrl, CardPaymentFragment2 callback) {
        this.callback = callback;
        this.dpayPaymentMode = "NA";
        this.lastMode = "NA";
    }

    @Override
    public final void onStart() {
        // Width matches the parent and height wraps the content. The window is resized
        // only when both the dialog and its window exist.
        super.onStart();
        Dialog dlg = getDialog();
        if (dlg != null) {
            Window win = dlg.getWindow();
            if (win != null) win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity is wrapped in ActivityContext, and the fragment's own theme is kept.
        return new NoBackDialog(new ActivityContext(requireActivity()), getTheme());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.sp_dialog_card_options, container, false);

        // On a recreated view, the previous adapter is refreshed with the current acceptedCardTypes before a new
        // adapter replaces it below.
        if (optionsAdapter != null) {
            // replace the adapter's data and notify its observers
            optionsAdapter.setItems(FinalCheckOutPageActivity.acceptedCardTypes);
            optionsAdapter.notifyDataSetChanged();
        }

        View closeBtn = view.findViewById(R.id.close_cross_button);
        // The check throws if the layout lacks the close cross, so the required ids fail early
        // rather than on first click.
        Intrinsics.checkNotNullExpressionValue(closeBtn, "view.findViewById<ImageV\u2026(R.id.close_cross_button)");
        TaskResultHelper.setClickListener(closeBtn, new CardBrandUpdater(this, 0));

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "view.findViewById(R.id.recycler_view)");

        View payNowBtn = view.findViewById(R.id.pay_now);
        Intrinsics.checkNotNullExpressionValue(payNowBtn, "view.findViewById(R.id.pay_now)");
        Button payNowButton = (Button) payNowBtn;

        // Three columns, so seven accepted types, for example, lay out in rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // Each view creation builds a fresh adapter over the current accepted types, and that
        // adapter is what the recycler view gets below.
        optionsAdapter = new CardTypeAdapter(FinalCheckOutPageActivity.acceptedCardTypes, new OptionClickListener(this, 0));

        ccTitle = view.findViewById(R.id.credit_card_title);
        dcTitle = view.findViewById(R.id.debit_card_title);
        dcTick = view.findViewById(R.id.debit_card_tick);
        ccTick = view.findViewById(R.id.credit_card_tick);
        // Each row view may be null if the layout lacks it. In that case it gets no click listener
        // and selectPaymentMode skips it.
        termsText = view.findViewById(R.id.credit_card_row);
        helpText = view.findViewById(R.id.debit_card_row);
        ccIndicator = view.findViewById(R.id.credit_card_indicator);
        dcIndicator = view.findViewById(R.id.debit_card_indicator);

        recyclerView.setAdapter(optionsAdapter);

        if (termsText != null) {
            termsText.setOnClickListener(new OptionClickListener(this, 1));
        }
        if (helpText != null) {
            helpText.setOnClickListener(new OptionClickListener(this, 2));
        }

        TaskResultHelper.setClickListener(payNowButton, new CardBrandUpdater(this, 1));

        return view;
    }

    /**
     * Mode 1 chooses credit; every other value, 0 and 2 included, chooses debit. The two branches
     * mirror each other. The chosen row gets the selected indicator colour, a visible tick, a bold
     * font and the selected title colour. The other row gets a transparent indicator, a tick that
     * is INVISIBLE and so still takes up space, a regular font and the unselected colour.
     * requireContext and requireActivity throw unless the fragment is attached.
     */
    public final void selectPaymentMode(int mode) {
        if (mode == 1) {
            dpayPaymentMode = "CC";
            if (ccIndicator != null) {
                ccIndicator.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.option_selected_indicator));
            }
            if (dcIndicator != null) {
                dcIndicator.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent));
            }
            if (ccTick != null) ccTick.setVisibility(View.VISIBLE);
            if (dcTick != null) dcTick.setVisibility(View.INVISIBLE);
            if (ccTitle != null) {
                ccTitle.setTypeface(ResourcesCompat.getFont(getContext(), R.font.poppins_bold));
            }
            if (ccTitle != null) {
                ccTitle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.option_title_selected));
            }
            if (dcTitle != null) {
                dcTitle.setTypeface(ResourcesCompat.getFont(getContext(), R.font.poppins_regular));
            }
            if (dcTitle != null) {
                // Only the credit branch clears the drawables drawn around the debit title.
                dcTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            if (dcTitle != null) {
                dcTitle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.option_title_unselected));
            }
        } else {
            dpayPaymentMode = "DC";
            if (dcIndicator != null) {
                dcIndicator.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.option_selected_indicator));
            }
            if (ccIndicator != null) {
                ccIndicator.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent));
            }
            if (ccTick != null) ccTick.setVisibility(View.INVISIBLE);
            if (dcTick != null) dcTick.setVisibility(View.VISIBLE);
            if (ccTitle != null) {
                ccTitle.setTypeface(ResourcesCompat.getFont(getContext(), R.font.poppins_regular));
            }
            if (ccTitle != null) {
                ccTitle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.option_title_unselected));
            }
            if (dcTitle != null) {
                dcTitle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.option_title_selected));
            }
            if (dcTitle != null) {
                dcTitle.setTypeface(ResourcesCompat.getFont(getContext(), R.font.poppins_bold));
            }
        }
    }
}
