/*
 * Handles clicks on the QR screen by action code. Code 0 goes back through the host, and code 1
 * requests a code for the mapping at the tapped row's index. Any other code requests one for the
 * first mapping, shows the opening-UPI-app message and plays the animation.
 */
package app.checkout

import android.view.View
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity

class QrClickListener(val owner: QrCodeFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                (owner.host() as FinalCheckOutPageActivity).onBackPressed()
                return
            }
            1 -> {
                // The tag holds the row position as text, so tag "2" requests mappingList[2].
                owner.requestQrCode(owner.mappingList[view?.tag?.toString()!!.toInt()])
                return
            }
            else -> {
                owner.requestQrCode(owner.mappingList[0])
                owner.statusText?.text = owner.context?.getString(R.string.opening_upi_app)
                owner.qrAnimation?.playAnimation()
            }
        }
    }
}
