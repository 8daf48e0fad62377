/*
 * Shows the checkout payment modes as a four-column grid with one entry per paymode, plus a list
 * of the active mappings for the mode picked in the grid. onCreate reads the payment details from
 * the arguments. onCreateView keeps the active mappings for paymode ids 4, 5, 10 and 13, derives
 * the grid's list, wires both adapters and selects position 0. selectMode then rebuilds the list
 * adapter's backing list in place and resets the proceed button and detail views. Clicks go to
 * NetBankingClickListener instances told apart by the codes 0 to 4.
 */
package app.checkout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActiveMappingAdapter;
import app.adapter.PaymentModeAdapter;
import fragment.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

import com.sabpaisa.gateway.android.sdk.R;
import com.sabpaisa.gateway.android.sdk.customcomponents.SatoshiBoldTextView;
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping;
import com.sabpaisa.gateway.android.sdk.models.PayMode;
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel;

import java.util.ArrayList;
import java.util.Arrays;

public final class PaymentModeFragment2 extends BaseFragment {
    public int initialIndex = -1;
    public SatoshiBoldTextView paymentLabel;
    /**
     * allMappings holds the eligible active mappings in arrival order, and uniqueMappings backs
     * the grid with one entry per paymode id. filteredMappings backs the list adapter and is
     * cleared and refilled rather than replaced, so the adapter keeps seeing the same list.
     */
    public final ArrayList allMappings = new ArrayList();
    public final ArrayList uniqueMappings = new ArrayList();
    public final ArrayList filteredMappings = new ArrayList();
    public PaymentModeAdapter gridAdapter;
    public ActiveMappingAdapter linearAdapter;
    public ActiveMapping activeMapping;

    public PaymentDetailsModel paymentDetails;
    public Button proceedButton;
    public LinearLayoutCompat footerLayout;
    public CardView cardView;
    public RecyclerView linearList;
    public Button cancelButton;
    public RecyclerView gridView;
    public TextView summaryText;
    public ImageView logoView;
    /**
     * The grid position currently selected, an index into uniqueMappings; it is -1 before the
     * first selectMode call.
     */
    public int selectedPosition = -1;
    public int pendingPosition = -1;

    /**
     * Moves the grid selection to newPosition, which must be a valid index into uniqueMappings;
     * choosing the already selected position does nothing. The old item's flag is cleared and the
     * new one's set, with both grid cells refreshed, and then filteredMappings is rebuilt for the
     * new paymode.
     */
    public final void selectMode(int newPosition) {
        if (selectedPosition != newPosition) {
            if (selectedPosition != -1) {
                ((ActiveMapping) uniqueMappings.get(selectedPosition)).setSelectedAndroid(Boolean.FALSE);
                if (gridAdapter != null) {
                    gridAdapter.notifyItemChanged(selectedPosition);
                }
            }
            Integer modeId;
            if (paymentLabel != null) {
                PayMode paymode = ((ActiveMapping) uniqueMappings.get(newPosition)).getPaymode();
                modeId = paymode != null ? paymode.getPaymodeId() : null;
                // Label depends on the paymode id: 4 cash, 5 NEFT, 13 RTGS, anything else IMPS
                paymentLabel.setText(
                        modeId != null && modeId == 4 ? "Cash Payment"
                                : (modeId != null && modeId == 5 ? "E-NEFT Payment"
                                : (modeId != null && modeId == 13 ? "E-RTGS Payment" : "E-IMPS Payment"))
                );
            }
            ((ActiveMapping) uniqueMappings.get(newPosition)).setSelectedAndroid(Boolean.TRUE);
            if (gridAdapter != null) {
                gridAdapter.notifyItemChanged(newPosition);
            }
            if (summaryText != null) {
                summaryText.setVisibility(View.VISIBLE);
            }
            if (cardView != null) {
                cardView.setVisibility(View.VISIBLE);
            }
            if (logoView != null) {
                logoView.setVisibility(View.GONE);
            }
            // Keep only the mappings that share the selected paymode
            filteredMappings.clear();
            // For example, with allMappings paymode ids [4, 5, 5, 13] and the grid entry for 5
            // selected, the list ends up with the two paymode-5 mappings. A null paymode on either
            // side compares as a null id.
            for (ActiveMapping mapping : (ArrayList<ActiveMapping>) allMappings) {
                Integer mappingId = null;
                PayMode payMode = mapping.getPaymode();
                if (payMode != null) {
                    mappingId = payMode.getPaymodeId();
                }
                PayMode selectedPayMode = ((ActiveMapping) uniqueMappings.get(newPosition)).getPaymode();
                Integer selectedId = null;
                if (selectedPayMode != null) {
                    selectedId = selectedPayMode.getPaymodeId();
                }
                if (Intrinsics.areEqual(mappingId, selectedId)) {
                    filteredMappings.add(mapping);
                }
            }
            if (summaryText != null) {
                Context context = getContext();
                summaryText.setText(context != null ? context.getString(R.string.add_more_cards) : null);
            }
            // Every mode change leaves proceed disabled at half opacity and the list and footer
            // hidden.
            if (proceedButton != null) {
                proceedButton.setAlpha(0.5f);
            }
            if (proceedButton != null) {
                proceedButton.setEnabled(false);
            }
            if (linearList != null) {
                linearList.setVisibility(View.GONE);
            }
            if (footerLayout != null) {
                footerLayout.setVisibility(View.GONE);
            }
            if (linearAdapter != null) {
                linearAdapter.notifyDataSetChanged();
            }
            // The new position is stored only after the refresh; it is the position the next call
            // clears.
            selectedPosition = newPosition;
        }
    }

    /**
     * Reads the payment details Parcelable stored under "client_details". With no arguments, the
     * field stays null and onCreateView later fails its null check.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            paymentDetails = arguments.getParcelable("client_details");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (summaryText != null) {
            summaryText.setOnClickListener(new NetBankingClickListener(this, 0));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_payment_mode_apps, container, false);
        paymentLabel = view.findViewById(R.id.payment_mode_label);
        PaymentDetailsModel model = paymentDetails;
        ArrayList<ActiveMapping> active = model != null ? model.getActiveMapping() : null;
        // A missing details model or a null active-mapping list fails here with
        // NullPointerException.
        Intrinsics.checkNotNull(active);
        // Collect the active cash, NEFT, RTGS and paymode 10 mappings
        for (ActiveMapping mapping : active) {
            PayMode payMode = mapping != null ? mapping.getPaymode() : null;
            Integer id = null;
            if (payMode != null) {
                id = payMode.getPaymodeId();
            }
            // The nested checks fall through to the active test when the id is 4, 13, 5 or 10, and
            // continue to the next mapping otherwise. A null mapping or paymode gives a null id
            // and is skipped.
            if (id == null || id != 4) {
                PayMode secondPayMode = mapping != null ? mapping.getPaymode() : null;
                Integer secondId = null;
                if (secondPayMode != null) {
                    secondId = secondPayMode.getPaymodeId();
                }
                if (secondId == null || secondId != 13) {
                    PayMode thirdPayMode = mapping != null ? mapping.getPaymode() : null;
                    Integer thirdId = null;
                    if (thirdPayMode != null) {
                        thirdId = thirdPayMode.getPaymodeId();
                    }
                    if (thirdId == null || thirdId != 5) {
                        PayMode fourthPayMode = mapping != null ? mapping.getPaymode() : null;
                        Integer fourthId = null;
                        if (fourthPayMode != null) {
                            fourthId = fourthPayMode.getPaymodeId();
                        }
                        if (fourthId == null || fourthId != 10) {
                            continue;
                        }
                    }
                }
            }
            PayMode payModeFinal = mapping != null ? mapping.getPaymode() : null;
            // Only paymodes whose active flag is exactly TRUE are kept; a null flag counts as
            // inactive.
            if (payModeFinal != null && Intrinsics.areEqual(payModeFinal.getActive(), Boolean.TRUE)) {
                allMappings.add(mapping);
            }
        }
        // One entry per paymode for the grid; cash mappings are listed up front
        for (ActiveMapping mapping : (ArrayList<ActiveMapping>) allMappings) {
            PayMode payMode = mapping != null ? mapping.getPaymode() : null;
            Integer id = null;
            if (payMode != null) {
                id = payMode.getPaymodeId();
            }
            boolean isCash = id != null && id == 4;
            // On first creation this pre-fill is discarded, because selectMode(0) clears and
            // rebuilds filteredMappings at the end of this method.
            if (isCash) {
                filteredMappings.add(mapping);
            }
            // A mapping is appended only when no entry already in uniqueMappings has the same
            // paymode id, so the first mapping seen for each id represents it. isDuplicate stays
            // true only while no match has been found. For ids [4, 5, 4, 13], the grid gets three
            // entries: 4, 5 and 13.
            if (uniqueMappings.size() > 0) {
                boolean isDuplicate = true;
                for (ActiveMapping existing : (ArrayList<ActiveMapping>) uniqueMappings) {
                    PayMode existingPayMode = existing != null ? existing.getPaymode() : null;
                    Integer existingId = null;
                    if (existingPayMode != null) {
                        existingId = existingPayMode.getPaymodeId();
                    }
                    PayMode mappingPayMode = mapping != null ? mapping.getPaymode() : null;
                    Integer mappingId = null;
                    if (mappingPayMode != null) {
                        mappingId = mappingPayMode.getPaymodeId();
                    }
                    if (Intrinsics.areEqual(existingId, mappingId)) {
                        isDuplicate = false;
                    }
                }
                if (isDuplicate) {
                    uniqueMappings.add(mapping);
                }
            } else {
                uniqueMappings.add(mapping);
            }
        }
        proceedButton = view.findViewById(R.id.proceed_button);
        if (proceedButton != null) {
            String proceedText = getString(R.string.proceed);
            Intrinsics.checkNotNullExpressionValue(proceedText, "getString(R.string.proceed)");
            // Fills the proceed string's format argument with an empty string.
            proceedButton.setText(String.format(proceedText, Arrays.copyOf(new Object[]{""}, 1)));
        }
        linearList = view.findViewById(R.id.recycler_payment_apps_list);
        summaryText = view.findViewById(R.id.add_more_cards_text);
        gridView = view.findViewById(R.id.recycler_payment_mode_list);
        cardView = view.findViewById(R.id.card_entry_container);
        logoView = view.findViewById(R.id.selected_mode_icon);
        footerLayout = view.findViewById(R.id.footer_container);
        cancelButton = view.findViewById(R.id.button_cancel_main);
        PaymentDetailsModel model2 = paymentDetails;
        // The cancel button is hidden only when the flag is exactly FALSE; a null flag leaves it
        // visible. Its click listener is attached either way.
        if (model2 != null ? Intrinsics.areEqual(model2.getChkoutCancelBtn(), Boolean.FALSE) : false) {
            View cancelBtn = cancelButton;
            if (cancelBtn != null) {
                cancelBtn.setVisibility(View.GONE);
            }
        }
        View cancelBtn = cancelButton;
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new NetBankingClickListener(this, 1));
        }
        // The grid and list adapters hold the fragment's own lists, which is why selectMode
        // changes those lists in place and then notifies the adapters.
        gridAdapter = new PaymentModeAdapter(uniqueMappings, new NetBankingClickListener(this, 2));
        RecyclerView gridRecyclerView = gridView;
        if (gridRecyclerView != null) {
            gridRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }
        RecyclerView gridRecyclerView2 = gridView;
        if (gridRecyclerView2 != null) {
            gridRecyclerView2.setAdapter(gridAdapter);
        }
        linearAdapter = new ActiveMappingAdapter(filteredMappings, new NetBankingClickListener(this, 3), 0);
        RecyclerView linearRecyclerView = linearList;
        if (linearRecyclerView != null) {
            linearRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        RecyclerView linearRecyclerView2 = linearList;
        if (linearRecyclerView2 != null) {
            linearRecyclerView2.setAdapter(linearAdapter);
        }
        View proceedBtn = proceedButton;
        if (proceedBtn != null) {
            proceedBtn.setOnClickListener(new NetBankingClickListener(this, 4));
        }
        // Selects the first grid entry so the label, the filtered list and the button state are
        // set before the view is returned.
        selectMode(0);
        return view;
    }
}
