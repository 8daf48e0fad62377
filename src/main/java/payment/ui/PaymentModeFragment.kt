/*
 * Builds the checkout screen where the payer picks a payment method, using the parsed payment
 * details and their list of active mappings. onCreate reads the details from the fragment
 * arguments, and onCreateView fills the donation list, the fee-forward row with its UPI app
 * shortcuts, and one row for each paymode group, hiding any group that has no usable mapping.
 * Tapping a row or an app goes through listeners that reach the companion helpers: launchUpiApp
 * builds and fires a UPI intent, and onModeSelected opens the final checkout activity. The views
 * must be built before the fee-forward and UPI toggles run, and these methods cast the host
 * activity to PaymentActivity or CheckoutPaymentInformationActivity, which throws
 * ClassCastException if the host is not of that type.
 */
package payment.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DonationAdapter
import app.checkout.MessageLogger
import app.checkout.UpiModeFragment
import app.payment.PaymentActivity
import app.upi.UpiIntentBuilder
import com.google.android.gms.internal.measurement.M1
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.CheckoutPaymentInformationActivity
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import helper.TaskResultHelper
import kotlin.jvm.internal.Ref
import payment.util.PaymentUtils

class PaymentModeFragment : Fragment() {

    /**
     * Set from the "client_details" argument in onCreate; onCreateView dereferences activeMapping
     * with !!, so a fragment created without that argument fails when its view is built.
     */
    var paymentDetails: PaymentDetailsModel? = null
    /**
     * The first non-null mapping whose paymode id is 15, found in onCreateView; when it stays
     * null, bindUpiApps hides the whole UPI section.
     */
    var feeForwardMapping: ActiveMapping? = null
    /**
     * True when that mapping's feeForward field equals "Yes" in any letter case, for example "YES"
     * or "yes"; it chooses which fee rows toggleFeeForwardViews shows.
     */
    var feeForwardApplied = false
    /**
     * Within this class it is only ever reset to false, by closeUpiOptions.
     */
    var upiVisible = false
    var donationRecycler: RecyclerView? = null
    var donationAdapter: DonationAdapter? = null
    var donationHeader: TextView? = null
    var donationButton: Button? = null
    /**
     * Passed unchanged as the last argument of submitEncryptedRequest when a pending submit runs
     * in onResume.
     */
    var autoSubmit = false
    /**
     * Checked and cleared in onResume, so each time it is set, at most one submit follows.
     */
    var submitPending = false

    fun hostActivity() = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, paymentDetails stays null.
        arguments?.let { bnd ->
            paymentDetails = bnd.getParcelable("client_details")
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the submit call, so a later resume does not send the same
        // request again.
        if (submitPending) {
            submitPending = false
            (activity as PaymentActivity).submitEncryptedRequest(
                paymentDetails,
                activity as PaymentActivity,
                autoSubmit
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the fragment manager attaches the returned view, not the
        // inflater.
        val v: View = inflater.inflate(R.layout.checkoutv2_payment_mode, container, false)

        donationHeader = v.findViewById(R.id.donation_label_layout)
        donationButton = v.findViewById(R.id.add_donation_btn)
        donationRecycler = v.findViewById(R.id.sp_donation_recycler)
        // Donations appear only when the flag is true and the list has at least one item; a null
        // list or false flag hides the header and the add button.
        if (paymentDetails?.donationFlag == true && paymentDetails?.donationList?.isNotEmpty() == true) {
            // donationSelectedIndex is unwrapped with !!, so a null index throws even when the
            // list is non-empty.
            donationAdapter = DonationAdapter(paymentDetails?.donationList!!, paymentDetails?.donationSelectedIndex!!,
                ActionClickListener(this@PaymentModeFragment, v))
            donationRecycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            donationRecycler?.adapter = donationAdapter
        } else {
            donationHeader?.visibility = View.GONE
            donationButton?.visibility = View.GONE
        }
        // Every fee, charge and summary row starts hidden, so toggleFeeForwardViews below only has
        // to reveal rows.
        hideOptionViews(v)
        // The loop stops at the first match, so later mappings with paymode id 15 are ignored.
        for (mapping in paymentDetails?.activeMapping!!) {
            if (mapping != null && mapping.paymode?.paymodeId == 15) {
                feeForwardMapping = mapping
                feeForwardApplied = mapping.feeForward.equals("Yes", true)
                break
            }
        }

        v.findViewById<TextView>(R.id.payer_phone_number)?.text = paymentDetails?.payerMobNumber
        v.findViewById<TextView>(R.id.payer_email)?.text = paymentDetails?.payerEmail

        // The fee-forward row reuses the shared paymode row layout, so its icon and label are set
        // here.
        val feeForward = v.findViewById<FrameLayout>(R.id.fee_forward)
        if (feeForward != null) {
            val icon = feeForward.findViewById<ImageView>(R.id.paymode_image)
            icon.setImageResource(R.drawable.checkoutv2_fee_forward_icon)
            val lbl = feeForward.findViewById<TextView>(R.id.paymode_name)
            lbl.text = activity?.getString(R.string.spchk_lbl_fee_forward)
            // When the performance flag is on, the row shows the performance table, gets no click
            // listener, and the UPI options box gets the disabled border.
            if (feeForwardMapping?.paymode?.performanceFlag == true) {
                feeForward.findViewById<LinearLayoutCompat>(R.id.table_performance).visibility =
                    View.VISIBLE
                v.findViewById<LinearLayoutCompat>(R.id.upi_options).setBackgroundResource(R.drawable.spchk_border_disable)
            } else {
                feeForward.setOnClickListener(ActionClickListener(v, this))
                // isEmpty() == true is false for a null donation list, so this preselection runs
                // only when the list exists, is empty, and fee forward is not applied; the row
                // then stops taking clicks.
                if (!feeForwardApplied && paymentDetails?.donationList?.isEmpty() == true) {
                    (activity as CheckoutPaymentInformationActivity).setSelectedMapping(feeForwardMapping)
                    toggleFeeForwardViews(v)
                    feeForward.isClickable = false;
                }
            }
        }

        // This runs after feeForwardMapping is set, because bindUpiApps hides the UPI section when
        // that mapping is null.
        bindUpiApps(v)

        val netBanking = v.findViewById<FrameLayout>(R.id.net_banking)
        // Each shown group overwrites this with its own number from 1 to 6, so after all groups it
        // holds the number of the last shown group; 0 means none was shown.
        var itemToExpand = 0
        if (netBanking != null) {
            val netbankingLogo = netBanking.findViewById<ImageView>(R.id.paymode_image)
            netbankingLogo.setImageResource(R.drawable.checkoutv2_net_bank)
            val netBName = netBanking.findViewById<TextView>(R.id.paymode_name)
            netBName.text = context?.getString(R.string.spchk_lbl_net_banking)

            // Only the first mapping with id 2, 1, 12 or 14 is collected because of the break, so
            // the listener gets at most one entry.
            val maps: MutableList<ActiveMapping?> = ArrayList()
            for (mapping in paymentDetails?.activeMapping!!) {
                if (mapping?.paymode?.paymodeId == 2 || mapping?.paymode?.paymodeId == 1 ||
                    mapping?.paymode?.paymodeId == 12 || mapping?.paymode?.paymodeId == 14
                ) {
                    maps.add(mapping)
                    break
                }
            }
            if (maps.size > 0) {
                // The third argument of CheckoutClickListener, 0 to 5 here, tells the six groups
                // apart.
                TaskResultHelper.setClickListener(netBanking, CheckoutClickListener(maps, this, 0))
                itemToExpand = 1;
            } else {
                v.findViewById<FrameLayout>(R.id.net_banking).visibility = View.GONE;
                v.findViewById<View>(R.id.ruler_two).visibility = View.GONE;
            }
        }
        val card = v.findViewById<FrameLayout>(R.id.cards)
        if (card != null) {
            // All id 6 mappings are collected, but only the first one's active and performanceFlag
            // values decide whether and how the row shows.
            val maps: MutableList<ActiveMapping?> = ArrayList()
            for (mapping in paymentDetails?.activeMapping!!) {
                if (mapping?.paymode?.paymodeId == 6) {
                    maps.add(mapping)
                }
            }
            if (maps.size > 0) {
                val pm = maps[0]?.paymode;
                if (pm?.active == true) {
                    val cardsLogo = card.findViewById<ImageView>(R.id.paymode_image)
                    cardsLogo.setImageResource(R.drawable.checkoutv2_cards)
                    val cName = card.findViewById<TextView>(R.id.paymode_name)
                    cName.text = context?.getString(R.string.spchk_lbl_cards)

                    // A row with the performance flag shows its table and gets no click listener,
                    // yet it still counts as shown for itemToExpand.
                    if (maps[0]?.paymode?.performanceFlag == true) {
                        card.findViewById<LinearLayoutCompat>(R.id.table_performance).visibility =
                            View.VISIBLE
                    } else {
                        TaskResultHelper.setClickListener(card, CheckoutClickListener(maps, this, 1))
                    }
                    itemToExpand = 2;
                } else {
                    v.findViewById<FrameLayout>(R.id.cards).visibility = View.GONE;
                    v.findViewById<View>(R.id.ruler_three).visibility = View.GONE;
                }
            } else {
                v.findViewById<FrameLayout>(R.id.cards).visibility = View.GONE;
                v.findViewById<View>(R.id.ruler_three).visibility = View.GONE;
            }
        }
        val emiCard = v.findViewById<FrameLayout>(R.id.cards_emi)
        if (emiCard != null) {
            val maps: MutableList<ActiveMapping?> = ArrayList()
            // Same rules as the cards group, applied to mappings with paymode id 8.
            for (mapping in paymentDetails?.activeMapping!!) {
                if (mapping?.paymode?.paymodeId == 8) {
                    maps.add(mapping)
                }
            }
            if (maps.size > 0) {
                val pm = maps[0]?.paymode;
                if (pm?.active == true) {
                    val emiLogo = emiCard.findViewById<ImageView>(R.id.paymode_image)
                    emiLogo.setImageResource(R.drawable.checkoutv2_cards)
                    val emiName = emiCard.findViewById<TextView>(R.id.paymode_name)
                    emiName.text = context?.getString(R.string.spchk_lbl_emi_cards)

                    if (maps[0]?.paymode?.performanceFlag == true) {
                        emiCard.findViewById<LinearLayoutCompat>(R.id.table_performance).visibility =
                            View.VISIBLE
                    } else {
                        TaskResultHelper.setClickListener(emiCard, CheckoutClickListener(maps, this, 2))
                    }
                    itemToExpand = 3;
                } else {
                    v.findViewById<FrameLayout>(R.id.cards_emi)?.visibility = View.GONE;
                    v.findViewById<View>(R.id.ruler_four)?.visibility = View.GONE;
                }
            } else {
                v.findViewById<FrameLayout>(R.id.cards_emi)?.visibility = View.GONE;
                v.findViewById<View>(R.id.ruler_four)?.visibility = View.GONE;
            }
        }

        val emandate = v.findViewById<FrameLayout>(R.id.emandate)
        if (emandate != null) {
            val maps: MutableList<ActiveMapping?> = ArrayList()
            // Same rules as the cards group, applied to mappings with paymode id 3.
            for (mapping in paymentDetails?.activeMapping!!) {
                if (mapping?.paymode?.paymodeId == 3) {
                    maps.add(mapping)
                }
            }
            if (maps.size > 0) {
                val pm = maps[0]?.paymode;
                if (pm?.active == true) {
                    val emandateLogo = emandate.findViewById<ImageView>(R.id.paymode_image)
                    emandateLogo.setImageResource(R.drawable.checkoutv2_emandate)
                    val emandateName = emandate.findViewById<TextView>(R.id.paymode_name)
                    emandateName.text = context?.getString(R.string.spchk_lbl_emandate)

                    if (maps[0]?.paymode?.performanceFlag == true) {
                        emandate.findViewById<LinearLayoutCompat>(R.id.table_performance).visibility =
                            View.VISIBLE
                    } else {
                        TaskResultHelper.setClickListener(emandate, CheckoutClickListener(maps, this, 3))
                    }
                    itemToExpand = 4;
                } else {
                    v.findViewById<FrameLayout>(R.id.emandate)?.visibility = View.GONE;
                    v.findViewById<View>(R.id.ruler_five).visibility = View.GONE;
                }
            } else {
                v.findViewById<FrameLayout>(R.id.emandate)?.visibility = View.GONE;
                v.findViewById<View>(R.id.ruler_five).visibility = View.GONE;
            }
        }

        val walletApps = v.findViewById<FrameLayout>(R.id.wallet_apps)
        if (walletApps != null) {
            val maps: MutableList<ActiveMapping?> = ArrayList()
            // Same rules as the cards group, applied to mappings with paymode id 7.
            for (mapping in paymentDetails?.activeMapping!!) {
                if (mapping?.paymode?.paymodeId == 7) {
                    maps.add(mapping)
                }
            }
            if (maps.size > 0) {
                val pm = maps[0]?.paymode;
                if (pm?.active == true) {
                    val walletAppsLogo = walletApps.findViewById<ImageView>(R.id.paymode_image)
                    walletAppsLogo.setImageResource(R.drawable.checkoutv2_wallet_apps)
                    val walletAppsName = walletApps.findViewById<TextView>(R.id.paymode_name)
                    walletAppsName.text = context?.getString(R.string.spchk_wallet_apps)

                    if (maps[0]?.paymode?.performanceFlag == true) {
                        walletApps.findViewById<LinearLayoutCompat>(R.id.table_performance).visibility =
                            View.VISIBLE
                    } else {
                        TaskResultHelper.setClickListener(walletApps, CheckoutClickListener(maps, this, 4))
                    }
                    itemToExpand = 5;
                } else {
                    v.findViewById<FrameLayout>(R.id.wallet_apps)?.visibility = View.GONE;
                    v.findViewById<View>(R.id.ruler_six)?.visibility = View.GONE;
                }
            } else {
                v.findViewById<FrameLayout>(R.id.wallet_apps)?.visibility = View.GONE;
                v.findViewById<View>(R.id.ruler_six)?.visibility = View.GONE;
            }
        }

        val wallets = v.findViewById<FrameLayout>(R.id.wallets)
        if (wallets != null) {
            val asciiWalletMaps: MutableList<ActiveMapping?> = ArrayList()
            // Ids 4, 13 and 5 are grouped in one row; unlike the groups above, it checks neither
            // active nor performanceFlag, so any match shows the row and makes it clickable.
            for (mapping in paymentDetails?.activeMapping!!) {
                if (mapping?.paymode?.paymodeId == 4 ||
                    mapping?.paymode?.paymodeId == 13 ||
                    mapping?.paymode?.paymodeId == 5
                ) {
                    asciiWalletMaps.add(mapping)
                }
            }
            if (asciiWalletMaps.size > 0) {
                val walletLogo = wallets.findViewById<ImageView>(R.id.paymode_image)
                walletLogo.setImageResource(R.drawable.checkoutv2_wallets)
                val walletName = wallets.findViewById<TextView>(R.id.paymode_name)
                walletName.text = context?.getString(R.string.spchk_lbl_wallets)

                TaskResultHelper.setClickListener(wallets, CheckoutClickListener(asciiWalletMaps, this, 5))
                itemToExpand = 6;
            } else {
                v.findViewById<FrameLayout>(R.id.wallets)?.visibility = View.GONE;
                v.findViewById<View>(R.id.ruler_seven).visibility = View.GONE;
            }
        }

        // hide the separator below the last shown payment option
        when (itemToExpand) {
            // Example: net banking and cards shown, the other four groups hidden, leaves
            // itemToExpand at 2, so ruler_three is hidden.
            1 -> v.findViewById<View>(R.id.ruler_two).visibility = View.GONE
            2 -> v.findViewById<View>(R.id.ruler_three).visibility = View.GONE
            3 -> v.findViewById<View>(R.id.ruler_four).visibility = View.GONE
            4 -> v.findViewById<View>(R.id.ruler_five).visibility = View.GONE
            5 -> v.findViewById<View>(R.id.ruler_six).visibility = View.GONE
            // Wallets is the last group and hides nothing; ruler_seven stays as laid out.
            6 -> {}
            else -> {
                // Only 0 reaches here, meaning no group was shown, so both titles and the group
                // container are hidden.
                v.findViewById<TextView>(R.id.options_title).visibility = View.GONE
                v.findViewById<TextView>(R.id.more_options_title).visibility = View.GONE
                v.findViewById<LinearLayoutCompat>(R.id.apps_payment_modes).visibility = View.GONE
            }
        }
        (activity as CheckoutPaymentInformationActivity).initUIV2(v)
        (activity as CheckoutPaymentInformationActivity).bindPaymentDetails(paymentDetails, null, v)
        // The activity's initUIV2 and bindPaymentDetails run on this view before it is returned,
        // so the activity's bindings are in place when the view is attached.
        return v
    }

    /**
     * Shows one shortcut for each non-null link in UpiModeFragment.upiResponse, giving
     * PaymentMethodClick index 0 to 4 in fixed order; if no link exists it closes the options
     * panel, and if there is no fee-forward mapping it hides the UPI title, subtitle and options
     * box.
     */
    fun bindUpiApps(v:View) {
        if (feeForwardMapping != null) {
            var upiVisibility = false;
            if (UpiModeFragment.upiResponse?.gpay != null) {
                TaskResultHelper.setClickListener(
                    v.findViewById<View>(R.id.google_pay_view),
                    PaymentMethodClick(this, 0)
                )

                v.findViewById<LinearLayoutCompat>(R.id.google_pay_view).visibility = View.VISIBLE
                // requireContext throws once the fragment is detached, so icon loading is skipped
                // then, while the listener and visibility are still set.
                if (context != null) {
                    PaymentUtils.loadCachedImage(
                        requireContext(),
                        v.findViewById<ImageView>(R.id.gpay_icon),
                        "googlepay"
                    )
                }
                upiVisibility = true
            } else {
                v.findViewById<LinearLayoutCompat>(R.id.google_pay_view).visibility = View.GONE
            }

            if (UpiModeFragment.upiResponse?.phonepe != null) {
                TaskResultHelper.setClickListener(
                    v.findViewById<View>(R.id.phonepe_view),
                    PaymentMethodClick(this, 1)
                )

                v.findViewById<LinearLayoutCompat>(R.id.phonepe_view).visibility = View.VISIBLE
                if (context != null) {
                    PaymentUtils.loadCachedImage(
                        requireContext(),
                        v.findViewById<ImageView>(R.id.phonepe_icon),
                        "phonepe"
                    )
                }
                upiVisibility = true
            } else {
                v.findViewById<LinearLayoutCompat>(R.id.phonepe_view).visibility = View.GONE
            }

            if (UpiModeFragment.upiResponse?.paytm != null) {
                TaskResultHelper.setClickListener(
                    v.findViewById<View>(R.id.paytm),
                    PaymentMethodClick(this, 2)
                )

                v.findViewById<LinearLayoutCompat>(R.id.paytm).visibility = View.VISIBLE
                if (context != null) {
                    PaymentUtils.loadCachedImage(
                        requireContext(),
                        v.findViewById<ImageView>(R.id.paytm_icon),
                        "paytm"
                    )
                }
                upiVisibility = true
            } else {
                v.findViewById<LinearLayoutCompat>(R.id.paytm).visibility = View.GONE
            }

            if (UpiModeFragment.upiResponse?.bhim != null) {
                TaskResultHelper.setClickListener(
                    v.findViewById<View>(R.id.bhim),
                    PaymentMethodClick(this, 3)
                )

                v.findViewById<LinearLayoutCompat>(R.id.bhim).visibility = View.VISIBLE
                if (context != null) {
                    PaymentUtils.loadCachedImage(
                        requireContext(),
                        v.findViewById<ImageView>(R.id.bhim_icon),
                        "bhim"
                    )
                }
                upiVisibility = true
            } else {
                v.findViewById<LinearLayoutCompat>(R.id.bhim).visibility = View.GONE
            }

            if (UpiModeFragment.upiResponse?.default != null) {
                TaskResultHelper.setClickListener(
                    v.findViewById<View>(R.id.default_upi),
                    PaymentMethodClick(this, 4)
                )

                v.findViewById<LinearLayoutCompat>(R.id.default_upi).visibility = View.VISIBLE
                if (context != null) {
                    PaymentUtils.loadCachedImage(
                        requireContext(),
                        v.findViewById<ImageView>(R.id.other_upi_app_icon),
                        "default"
                    )
                }
                upiVisibility = true
            } else {
                v.findViewById<LinearLayoutCompat>(R.id.default_upi).visibility = View.GONE
            }

            // Example: all five links null leaves upiVisibility false, so closeUpiOptions hides
            // the panel and rebinds the payment details.
            if (!upiVisibility) closeUpiOptions(v)
        } else {
            v.findViewById<TextView>(R.id.upi_apps).visibility = View.GONE
            v.findViewById<LinearLayoutCompat>(R.id.upi_options).visibility = View.GONE
            v.findViewById<TextView>(R.id.upi_apps_subtitle).visibility = View.GONE
        }
    }

    /**
     * When fee forward is applied it reveals the divider, four fee rows and both fee texts;
     * otherwise it hides only the two texts and leaves the other rows in whatever state
     * hideOptionViews or earlier calls left them.
     */
    fun toggleFeeForwardViews(v: View) {
        if (feeForwardApplied) {
            v.findViewById<View>(R.id.ruler_one).visibility = View.VISIBLE
            v.findViewById<View>(R.id.fee_row_two).visibility = View.VISIBLE
            v.findViewById<View>(R.id.fee_row_one).visibility = View.VISIBLE
            v.findViewById<TextView>(R.id.fee_forward_text).visibility = View.VISIBLE
            v.findViewById<View>(R.id.fee_row_four).visibility = View.VISIBLE
            v.findViewById<View>(R.id.fee_row_three).visibility = View.VISIBLE
            v.findViewById<TextView>(R.id.fee_total_text).visibility = View.VISIBLE
        } else {
            v.findViewById<TextView>(R.id.fee_forward_text).visibility = View.GONE
            v.findViewById<TextView>(R.id.fee_total_text).visibility = View.GONE
        }
    }

    /**
     * Opens the UPI panel and the click-catching overlay, selects the fee-forward mapping on the
     * activity, then refreshes the fee rows and the app shortcuts; the shortcut refresh can close
     * the panel again when no app link exists.
     */
    fun showFeeForwardOptions(v: View) {
        v.findViewById<LinearLayoutCompat>(R.id.all_upi_options).visibility = View.VISIBLE
        v.findViewById<View>(R.id.click_catch_view).visibility = View.VISIBLE
        (activity as CheckoutPaymentInformationActivity).setSelectedMapping(feeForwardMapping)
        toggleFeeForwardViews(v)
        bindUpiApps(v)
    }

    /**
     * Undoes showFeeForwardOptions: hides the panel and overlay, hides every fee row again, and
     * asks the activity to rebind the payment details with a null second argument.
     */
    fun closeUpiOptions(v: View) {
        upiVisible = false
        v.findViewById<LinearLayoutCompat>(R.id.all_upi_options).visibility = View.GONE
        v.findViewById<View>(R.id.click_catch_view).visibility = View.GONE
        hideOptionViews(v)
        (activity as CheckoutPaymentInformationActivity).bindPaymentDetails(paymentDetails, null, v)
    }

    companion object {
        /**
         * Builds a UpiIntentBuilder for one of five fixed type labels, takes that app's link from
         * UpiModeFragment.upiResponse, fills the builder and launches it; any exception, including
         * a failed parse, shows a dialog on the host PaymentActivity instead of crashing.
         */
        @JvmStatic
        fun launchUpiApp(m: PaymentModeFragment, type: String) {
            try {
                val builder = UpiIntentBuilder(m.requireContext())
                // An unmatched type keeps this empty link and the flag true, so the split below
                // finds no "?" part and throws into the catch.
                var link = ""
                // A boolean holder is used so the same mutable flag reaches the logger object and
                // the launch call.
                val upiOptions = Ref.BooleanRef()
                upiOptions.element = true
                when (type) {
                    "Google Pay" -> {
                        builder.appIndex = 4
                        // toString on a null link yields "null", which has no "?", so the parse
                        // below throws and the dialog is shown.
                        link = UpiModeFragment.upiResponse?.gpay.toString()
                        upiOptions.element = false
                    }
                    "PhonePe" -> {
                        builder.appIndex = 6
                        link = UpiModeFragment.upiResponse?.phonepe.toString()
                        upiOptions.element = false
                    }
                    "Paytm" -> {
                        // This label and the next leave the flag true, so their links are parsed
                        // into every builder field.
                        builder.appIndex = 5
                        link = UpiModeFragment.upiResponse?.paytm.toString()
                    }
                    "BHIM" -> {
                        builder.appIndex = 3
                        link = UpiModeFragment.upiResponse?.bhim.toString()
                    }
                    "Default" -> {
                        builder.appIndex = 1
                        link = UpiModeFragment.upiResponse?.default.toString()
                        upiOptions.element = false
                    }
                }
                // query parameters of the UPI deep link
                val chat = if (upiOptions.element) {
                    // Parameters are read by position, not by name. Example:
                    // "x?pa=A&pn=B&mc=C&tr=D&tn=E&am=F&cu=G" gives payee A, name B, code C,
                    // reference D, amount F and currency G; position 4 is not read, and a link
                    // with fewer than seven parameters throws an index error into the catch.
                    val params = link.split("?")[1].split("&")
                    builder.payeeAddress = params[0].replace("pa=", "")
                    builder.payeeName = params[1].replace("pn=", "")
                    builder.merchantCode = params[2].replace("mc=", "")
                    builder.transactionRef = params[3].replace("tr=", "")
                    builder.amount = params[5].replace("am=", "")
                    builder.currency = params[6].replace("cu=", "")
                    builder.build()
                } else {
                    // Labels that set the flag to false fill only the payee address, taken from
                    // the first parameter after "?".
                    builder.payeeAddress = link.split("?")[1].split("&")[0].replace("pa=", "")
                    builder.build()
                }
                // The logger is assigned before launch so it is in place when the launch call
                // runs.
                MessageLogger.logger = M1(upiOptions, 27, m)
                // The flag passed here is the same value that chose which fields were parsed
                // above.
                chat.launch(link, upiOptions.element)
            } catch (e: Exception) {
                (m.activity as PaymentActivity).showMessageDialog("Seems like you don't have the required UPI App installed or configured properly. Try Different method.")
                e.printStackTrace()
            }
        }

        /**
         * Hides the divider and every fee, charge and summary row; onCreateView and
         * closeUpiOptions call it so the fee rows always start from a hidden state.
         */
        fun hideOptionViews(v: View) {
            v.findViewById<View>(R.id.ruler_one).visibility = View.GONE
            v.findViewById<View>(R.id.fee_row_two).visibility = View.GONE
            v.findViewById<View>(R.id.fee_forward_text).visibility = View.GONE
            v.findViewById<View>(R.id.charges_row_two).visibility = View.GONE
            v.findViewById<View>(R.id.fee_total_text).visibility = View.GONE
            v.findViewById<View>(R.id.fee_row_one).visibility = View.GONE
            v.findViewById<View>(R.id.summary_row_two).visibility = View.GONE
            v.findViewById<View>(R.id.summary_row_one).visibility = View.GONE
            v.findViewById<View>(R.id.charges_row_three).visibility = View.GONE
            v.findViewById<View>(R.id.charges_row_one).visibility = View.GONE
            v.findViewById<View>(R.id.fee_row_four).visibility = View.GONE
            v.findViewById<View>(R.id.fee_row_three).visibility = View.GONE
        }

        /**
         * paymentId indexes activeMapping directly, so an index past its end throws, and a null
         * list or null entry does nothing; otherwise it starts FinalCheckOutPageActivity for a
         * result, passing the activity's clientDetails and modeType under "payment_mode_selected".
         */
        fun onModeSelected(fragment: PaymentModeFragment, paymentId: Int, modeType: Int) {
            val mapping = fragment.paymentDetails?.activeMapping?.get(paymentId)
            if (mapping != null) {
                val payMode = mapping.paymode
                Log.d("PAYGATE : (INFO) :", "Information : " + payMode?.paymodeName)

                // Both branches build and start the same intent; only the else branch holds the
                // loading-dialog call.
                if (modeType != 2) {
                        val activity =
                            fragment.activity as CheckoutPaymentInformationActivity
                        val intent = Intent(activity, FinalCheckOutPageActivity::class.java)
                        intent.putExtra(
                            "client_details",
                            activity.clientDetails
                        )
                        intent.putExtra("payment_mode_selected", modeType)
                        // The result comes back to the activity under
                        // CheckoutPaymentInformationActivity.REQUEST_CODE, not to this fragment.
                        activity.startActivityForResult(intent, CheckoutPaymentInformationActivity.REQUEST_CODE)
                } else {
                    if (modeType != 2) (fragment.activity as PaymentActivity).dismissLoadingDialog()
                        val activity =
                            fragment.activity as CheckoutPaymentInformationActivity
                        val intent = Intent(activity, FinalCheckOutPageActivity::class.java)
                        intent.putExtra(
                            "client_details",
                            activity.clientDetails
                        )
                        intent.putExtra("payment_mode_selected", modeType)
                        activity.startActivityForResult(intent, CheckoutPaymentInformationActivity.REQUEST_CODE)
                }
            }
        }
    }
}
