/*
 * Lists payment channels from ActiveMapping entries in one of two row layouts, fixed by which
 * constructor built the adapter. The constructor taking a NetBankingClickListener sets mode 0, and
 * the one taking a ClickDispatcher sets mode 1. Both store the listener as a plain
 * View.OnClickListener. onCreateViewHolder inflates the layout for the mode, and onBindViewHolder
 * fills it and attaches an AdapterClickListener with the position, this adapter and a code: 1 for
 * mode 0 rows, 3 for the others.
 */
package app.adapter

import com.sabpaisa.gateway.android.sdk.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.NetBankingClickListener
import app.payment.ClickDispatcher
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping

// Mode 0 lists the cash and bank transfer options, any other mode lists wallets.
class PaymentModeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once by the constructor and read by every RecyclerView callback to choose the layout,
     * the holder type and the binding.
     */
    val mode: Int
    val clickListener: View.OnClickListener?
    val items: ArrayList<ActiveMapping>

    constructor(list: ArrayList<ActiveMapping>, clickDispatcher: NetBankingClickListener?) {
        this.mode = 0
        this.items = list
        this.clickListener = clickDispatcher
    }

    constructor(
        channelList: ArrayList<ActiveMapping>,
        clickDispatcher: ClickDispatcher?,
    ) {
        this.mode = 1
        this.items = channelList
        this.clickListener = clickDispatcher
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 ->{
                CashModeHolder(
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.sp_cash_mode_item, viewGroup, false)
                ).also {
                    it.modeName = it.itemView.findViewById(R.id.cash_mode_name)
                    it.selectButton = it.itemView.findViewById<View>(R.id.cash_mode_select) as ImageButton
                }
            }
            else -> WalletHolder(
                LayoutInflater.from(viewGroup.context).inflate(R.layout.sp_wallet_item, viewGroup, false)
            ).also {
                it.icon = it.itemView.findViewById<View>(R.id.wallet_icon) as ImageView
                it.walletName = it.itemView.findViewById(R.id.wallet_name)
            }
        }
    }

    override fun getItemCount(): Int {
        // Both branches return the list size, so the row count does not depend on mode.
        return when (mode) {
            0 -> this.items.size

            else -> this.items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        var modeText: String? = null
        when (mode) {
            0 -> {
                (holder as CashModeHolder).apply {
                    var modeName1 = items[i]
                    // The label comes from the paymode id: 5 gives E-NEFT, 13 gives E-RTGS and 4
                    // gives CASH. Any other id, or a null paymode, falls to E-IMPS.
                    when (modeName1.paymode?.paymodeId) {
                        5 -> {
                            modeText = "E-NEFT"
                        }
                        13 -> {
                            modeText = "E-RTGS"
                        }
                        4 -> {
                            modeText = "CASH"
                        }
                        else -> {
                            modeText = "E-IMPS"
                        }
                    }
                    this.modeName.setText(modeText)
                    val check = modeName1.paymode?.paymodeId
                    // A null flag counts as unchecked. The id switch below then picks the checked
                    // or unchecked drawable for the same method; for example, id 13 with the flag
                    // true shows ertgs_checked.
                    var isChecked: Boolean = modeName1.isSelectedAndroid ?: false
                    when (check) {
                            5 -> this.selectButton.setImageResource(if(isChecked) R.drawable.eneft_checked else R.drawable.eneft_unchecked)
                            13 -> this.selectButton.setImageResource(if(isChecked) R.drawable.ertgs_checked else R.drawable.ertgs_unchecked)
                            4 -> this.selectButton.setImageResource(if(isChecked) R.drawable.cash_checked else R.drawable.cash_unchecked)
                            else -> if(isChecked) this.selectButton.setImageResource(R.drawable.eimps_checked) else this.selectButton.setImageResource(R.drawable.eimps_unchecked)
                    }
                       // The selected state is set on every bind, so a recycled row does not keep
                       // the state of the item it showed before.
                       this.selectButton.setSelected(isChecked)
                       this.itemView.setOnClickListener(AdapterClickListener(i, this@PaymentModeAdapter, 1))
                }
            }

            else -> (holder as WalletHolder).apply {
                // Spaces become line breaks for the label only, so "Google Pay" shows on two
                // lines. The icon lookup below still uses the unchanged name.
                val walletFilteredText=items[i].paymode?.paymodeName?.replace(" ","\n")
                this.walletName.setText(walletFilteredText)
                val icon = this.icon
                // Matches the unmodified name exactly. Other names get no icon, so a recycled
                // holder drops its previous image.
                when (items[i].paymode?.paymodeName) {
                    "Google Pay" -> icon.setImageResource(R.drawable.upi_gpay)
                    "Paytm" -> icon.setImageResource(R.drawable.upi_paytm)
                    "PhonePe" -> icon.setImageResource(R.drawable.upi_phonepe)
                    "BHIM" -> icon.setImageResource(R.drawable.upi_bhim)
                    else -> icon.setImageDrawable(null)
                }
                // Code 3 marks wallet rows, while cash rows pass code 1 to the same
                // AdapterClickListener class.
                this.itemView.setOnClickListener(AdapterClickListener(i, this@PaymentModeAdapter, 3))

            }
        }
    }

}
