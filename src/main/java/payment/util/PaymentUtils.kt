/*
 * Computes payment amounts, handles a gateway callback URL and does some view setup.
 * calculateTotalAmount and calculateFeeTotal run the same pipeline. A convenience charge and an
 * endpoint charge, each fixed or a percentage of the request amount, are rounded up to cents by
 * roundUpToCents, increased by GST and rounded again. The first function adds the request amount;
 * the second returns only the fees. handleCallbackUrl cuts a payload out of a URL and hands it,
 * with key and iv, to a caller's callback, while parseTransactionResponse maps key=value text onto
 * TransactionResponsesModel through Gson. The remaining helpers build a device info string and
 * load images into views.
 */
package payment.util


import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.SabPaisaGateway
import com.sabpaisa.gateway.android.sdk.customcomponents.SatoshiBoldTextView
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.FeeList
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import com.sabpaisa.gateway.android.sdk.models.TransactionResponsesModel
import com.squareup.picasso.Picasso

import com.google.gson.Gson

import java.io.File
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import kotlin.math.ceil

object PaymentUtils {
    const val ZERO = 0;

    init {
        // Card number prefix patterns; built here but not used further
        val cardPatterns = ArrayList<String>()
        cardPatterns.add("^4[0-9]{6,}$")
        cardPatterns.add("^5[1-5][0-9]{5,}$")
        cardPatterns.add("^3[47][0-9]{5,}$")
        cardPatterns.add("^3(?:0[0-5]|[68][0-9])[0-9]{4,}$")
        cardPatterns.add("^6(?:011|5[0-9]{2})[0-9]{3,}$")
        cardPatterns.add("^(?:2131|1800|35[0-9]{3})[0-9]{3,}$")
    }

    /**
     * Returns the request amount untouched when feeForward is "No" in any case; otherwise returns
     * the request amount plus both charges with GST. Example: request 1000, a 1.5 percent
     * convenience charge, a fixed endpoint charge of 5 and 18 percent GST on both. That gives 15 +
     * 2.7 = 17.7 and 5 + 0.9 = 5.9, so 1023.6, or 1024 with roundOffFlag. A null model throws
     * NullPointerException on every path.
     */
    @JvmStatic
    fun calculateTotalAmount(
        selectedFee: FeeList,
        model: PaymentDetailsModel?,
        activeMapping: ActiveMapping
    ): BigDecimal {
        return if (activeMapping.feeForward.equals("No", ignoreCase = true)) {
            val gstAmount: BigDecimal = BigDecimal(model?.requestAmount!!.toString())
            gstAmount
        } else {
            // Step 1: Convenience Charge
            var convCharge = BigDecimal("0.0")
            // A type other than "fixed" or "percentage" leaves the charge at zero. Dividing by 100
            // always terminates, so the unscaled divide cannot throw.
            if (selectedFee?.convchargesType.equals("fixed", ignoreCase = true)) {
                convCharge = convCharge.add(BigDecimal(selectedFee?.convcharges.toString()))
            } else if (selectedFee?.convchargesType.equals("percentage", ignoreCase = true)) {
                val convChargePercentage = BigDecimal(model?.requestAmount!!.toString())
                    .multiply(BigDecimal(selectedFee?.convcharges.toString()))
                    .divide(BigDecimal("100"))
                convCharge = convChargePercentage
            }
            Logger2.log("Intermidiate Amount convCharge: " + convCharge,true)
            val convichargesRounded: BigDecimal = roundUpToCents(convCharge)
            Logger2.log("Intermidiate Amount convCharge rounded: " + convichargesRounded,true)
            var convChargeWithGST = BigDecimal("0.0")

            // Both charges share the gstType and gst fields. A fixed GST is a flat amount, and a
            // percentage GST is taken of the already rounded charge. When the tax flag is not
            // true, only the rounded charge remains.
            if (selectedFee?.isTaxApplicableConvcharges == true) {
                if (selectedFee.gstType.equals("fixed", ignoreCase = true)) {
                    convChargeWithGST = convChargeWithGST.add(BigDecimal(selectedFee.gst.toString()))
                } else if (selectedFee.gstType.equals("percentage", ignoreCase = true)) {
                    convChargeWithGST = convichargesRounded
                        .multiply(BigDecimal(selectedFee.gst.toString()))
                        .divide(BigDecimal("100"))
                }
            }
            convChargeWithGST = convichargesRounded.add(convChargeWithGST)

            Logger2.log("Intermidiate Amount convCharge after gst: " + convChargeWithGST,true)
            // Rounding before and after GST matters: a charge of 10.001 becomes 10.01, its 18
            // percent GST of 1.8018 makes 11.8118, and that rounds up to 11.82.
            val convichargeswithgstRounded: BigDecimal = roundUpToCents(convChargeWithGST);
            Logger2.log("Intermidiate Amount convCharge after gst rounded: " + convichargeswithgstRounded,true)

            // Step 2: Endpoint Charge
            var endpointCharge = BigDecimal("0.0")
            if (selectedFee?.endPointchargesTypes.equals("fixed", ignoreCase = true)) {
                endpointCharge = BigDecimal(selectedFee?.endPointcharge.toString())
            } else if (selectedFee?.endPointchargesTypes.equals("percentage", ignoreCase = true)) {
                endpointCharge = BigDecimal(model?.requestAmount!!.toString())
                    .multiply(BigDecimal(selectedFee?.endPointcharge.toString()))
                    .divide(BigDecimal("100"))
            }
            Logger2.log("Intermidiate Amount endPointCharge : " + endpointCharge,true)
            val endPointchargeRounded: BigDecimal = roundUpToCents(endpointCharge);
            Logger2.log("Intermidiate Amount endPointCharge rounded: " + endPointchargeRounded,true)
            // Apply GST if applicable on end point charge
            var endChargeWithGST = BigDecimal("0.0")

            // A fixed GST is the flat gst amount, which the next step adds to the rounded endpoint
            // charge.
            if (selectedFee?.isTaxApplicableEndpointcharges == true) {
                if (selectedFee.gstType.equals("fixed", ignoreCase = true)) {
                    endChargeWithGST = BigDecimal(selectedFee.gst.toString())
                } else if (selectedFee.gstType.equals("percentage", ignoreCase = true)) {
                    endChargeWithGST = endPointchargeRounded.multiply(BigDecimal(selectedFee.gst.toString())).divide(BigDecimal("100"))
                }
            }
            endChargeWithGST = endPointchargeRounded.add(endChargeWithGST)


            Logger2.log("Intermidiate Amount endPointCharge After gst: " + endChargeWithGST,true)
            val endchargesWithgstRounded: BigDecimal = roundUpToCents(endChargeWithGST)
            Logger2.log("Intermidiate Amount endPointCharge after gst rounded: " + endchargesWithgstRounded,true)
            // The sum goes through a double and is ceiled to the next whole unit, so 1023.6
            // becomes 1024 while 1023 stays 1023. Double.toBigDecimal then returns it as, for
            // example, 1024.0.
            if (model?.roundOffFlag == true) {
                Logger2.log("Intermidiate Total Amount : " + ceil(  BigDecimal(model?.requestAmount!!.toString()).add(convichargeswithgstRounded).add(endchargesWithgstRounded).toDouble()),true)
                val totalAmount = ceil(
                    BigDecimal(model?.requestAmount!!.toString()).add(convichargeswithgstRounded)
                        .add(endchargesWithgstRounded).toDouble()
                ).toBigDecimal()
                totalAmount
            } else {
                Logger2.log("Intermidiate Total Amount : " + BigDecimal(model?.requestAmount!!.toString()).add(convichargeswithgstRounded).add(endchargesWithgstRounded),true)
                val totalAmount = BigDecimal(model?.requestAmount!!.toString()).add(convichargeswithgstRounded)
                    .add(endchargesWithgstRounded)
                totalAmount
            }
        }
    }

    /**
     * Shifts the point two places, takes the double ceiling and shifts back: 15.001 gives 1500.1,
     * then 1501, then 15.01. Ceiling goes toward positive infinity, so -1.234 gives -1.23.
     * Precision is that of a double, and trailing zeros are lost, giving 2.7 rather than 2.70.
     */
    fun roundUpToCents(amount:BigDecimal):BigDecimal{
        return (ceil(amount.movePointRight(2).toDouble())/100).toString().toBigDecimal();
    }

    /**
     * Produces the same two rounded charges as calculateTotalAmount, but without the feeForward
     * check, the request amount or roundOffFlag. The earlier example gives 23.6. The model is read
     * only for percentage charges, so a null model throws only in that case.
     */
    fun calculateFeeTotal(selectedFee: FeeList, model: PaymentDetailsModel?): BigDecimal {

        //calculate convcharges with gst
        var convCharge = BigDecimal("0.0")

        if (selectedFee?.convchargesType.equals("fixed", ignoreCase = true)) {
            convCharge = BigDecimal(selectedFee?.convcharges.toString())
        } else if (selectedFee?.convchargesType.equals("percentage", ignoreCase = true)) {
            convCharge =
                BigDecimal(model?.requestAmount!!.toString()).multiply(BigDecimal(selectedFee?.convcharges.toString()))
                    .divide(BigDecimal("100.0"))
        }
        val convichargesRounded: BigDecimal = roundUpToCents(convCharge)

        var convChargeWithGST = BigDecimal("0.0")

        if (selectedFee?.isTaxApplicableConvcharges == true) {
            if (selectedFee.gstType.equals("fixed", ignoreCase = true)) {
                convChargeWithGST = BigDecimal(selectedFee.gst.toString())
            } else if (selectedFee.gstType.equals("percentage", ignoreCase = true)) {
                convChargeWithGST = convichargesRounded.multiply(BigDecimal(selectedFee.gst.toString()))
                    .divide(BigDecimal("100.0"))
            }
        }
        convChargeWithGST = convichargesRounded.add(convChargeWithGST)

        val convichargeswithgstRounded: BigDecimal = roundUpToCents(convChargeWithGST);

        // Step 2: Endpoint Charge
        var endpointCharge = BigDecimal("0.0")

        if (selectedFee?.endPointchargesTypes.equals("fixed", ignoreCase = true)) {
            endpointCharge = BigDecimal(selectedFee?.endPointcharge.toString())
        } else if (selectedFee?.endPointchargesTypes.equals("percentage", ignoreCase = true)) {
            endpointCharge =
                BigDecimal(model?.requestAmount!!.toString()).multiply(BigDecimal(selectedFee?.endPointcharge.toString()))
                    .divide(BigDecimal("100.0"))
        }
        val endPointchargeRounded: BigDecimal = roundUpToCents(endpointCharge);

        // Apply GST if applicable on end point charge
        var endChargeWithGST = BigDecimal("0.0")

        if (selectedFee?.isTaxApplicableEndpointcharges == true) {
            if (selectedFee.gstType.equals("fixed", ignoreCase = true)) {
                endChargeWithGST = BigDecimal(selectedFee.gst.toString())
            } else if (selectedFee.gstType.equals("percentage", ignoreCase = true)) {
                endChargeWithGST =
                    endPointchargeRounded.multiply(BigDecimal(selectedFee.gst.toString())).divide(BigDecimal("100.0"))
            }
        }
        endChargeWithGST = endPointchargeRounded.add(endChargeWithGST)

        val endchargesWithgstRounded: BigDecimal = roundUpToCents(endChargeWithGST)

// Step 3: Total Fee Charge (Convenience Charge + Endpoint Charge)
        val totalFeeCharge = convichargeswithgstRounded.add(endchargesWithgstRounded)


        // Equals calculateTotalAmount minus the request amount whenever feeForward is not "No" and
        // roundOffFlag is not true.
        return totalFeeCharge;
    }

    /**
     * Does nothing unless url contains responseUrl with exact case. On a match, throws if key or
     * iv is null.
     */
    fun handleCallbackUrl(
        url: String,
        responseUrl: String,
        key: String?,
        iv: String?,
        decryptCallback: (String, String, String) -> Unit
    ) {
        var decryptedResponse = ""
        // The text after the first occurrence of responseUrl is kept, up to the first '&'. A URL
        // ending in responseUrl followed by ab%2Bcd:ef&x=1 yields ab%2Bcd:ef.
        if (url.contains(responseUrl, ignoreCase = false)) {
            val parts =
                url.split(responseUrl, limit = 2)
                    .toTypedArray()
            val urlToDecrypt =
                parts[1].split("&")
                    .toTypedArray()[0]
            println(urlToDecrypt)
            // Only %2B is decoded, into '+'; other percent escapes stay, giving ab+cd:ef in the
            // example.
            val pattern = Pattern.compile("%2B")
            val matcher = pattern.matcher(urlToDecrypt)
            val replacedString = matcher.replaceAll("+")
            // Everything from the first ':' on is dropped, leaving ab+cd.
            if (replacedString.contains(":")) {
                decryptedResponse =
                    replacedString.split(":")[0]
            } else {
                decryptedResponse = replacedString
            }
            Log.d(
                "SABPAISA",
                ": " + "URL_TODECRYPT " + url
            )

            // The callback gets the extracted text first, then key and iv.
            decryptCallback(decryptedResponse, key!!, iv!!)
        }
    }

    /**
     * Rewrites key=value&key=value into a flat JSON object of strings, so a=1&b=2 becomes
     * {"a":"1","b":"2"}. Every '=' and '&' is rewritten, so a value holding either, or a double
     * quote, changes the JSON shape. A null input becomes the text {"null"}.
     */
    fun parseTransactionResponse(decryptedResponse: String?): TransactionResponsesModel? {
        var formattedResponse: String? =
            decryptedResponse?.replace("=", "\":\"")?.replace("&", "\",\"")
        formattedResponse = "{\"$formattedResponse\"}"

        Log.d("SABPAISA", ": " + "decrypted response >>>>>>>>>>>>>>>>>>>>>>>>\n" + formattedResponse)

        return Gson().fromJson(formattedResponse, TransactionResponsesModel::class.java) as TransactionResponsesModel?
    }

    /**
     * Joins with '|' the language tag, the constant 32, the system screen height and width in
     * pixels, and the UTC offset in hours times 100. At UTC+5:30 the offset is 19800000 ms, or 5.5
     * hours, giving 550; toInt truncates toward zero. Any exception returns the fixed fallback
     * string.
     */
    @JvmStatic
    fun getDeviceInfo(): String {
        return try {
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels

            val utcOffsetInMilliseconds = TimeZone.getDefault().getOffset(Date().time)
            val currentTimeZoneOffset =
                ((utcOffsetInMilliseconds.toDouble() / (1000 * 60 * 60)) * 100).toInt()

            val userLanguage = Locale.getDefault().toLanguageTag().replace("_", "-")
            "$userLanguage|32|$screenHeight|$screenWidth|$currentTimeZoneOffset"
        } catch (e: Exception) {
            "en-US|24|728|1366|-330"
        }
    }

    /**
     * Looks for name.png in the app's internal files directory only when
     * dynamicImageLoadingEnabled is set. Returns true whenever the file exists, even if imageView
     * is null or decodeFile yields null. False means nothing was set.
     */
    fun loadCachedImage(context: Context, imageView: ImageView?, name: String): Boolean {
        if (SabPaisaGateway.dynamicImageLoadingEnabled) {
            val myPath =
                File(context.filesDir?.absoluteFile.toString() + File.separator + name + ".png")
            Log.d(
                "SABPAISA",
                ": " + "ImageDownloaderService ImagePath: for name `" + name + "` is :" + myPath.absolutePath
            )
            val bMap: Bitmap?
            if (myPath.exists()) {
                bMap = BitmapFactory.decodeFile(myPath.absolutePath)
                imageView?.setImageBitmap(bMap)
                return true
            }
        }
        return false;
    }

    /**
     * Acts only when viewRoot is non-null and isClientLogoFlag is true. Picasso then loads
     * clientLogo into the shown client_logo view, and amount_txt becomes INVISIBLE, which keeps
     * its layout space. A new Picasso instance is built on each call, and any Exception is
     * swallowed.
     */
    fun loadClientLogo(context: Context?, viewRoot: View?, paymentDetailsModel: PaymentDetailsModel?){
        try {
            val inflaterContext: Context = viewRoot?.context ?: return
            val imageloader = Picasso.Builder(inflaterContext).build()

                if(paymentDetailsModel!=null){
                    if(paymentDetailsModel.isClientLogoFlag == true){
                        viewRoot?.apply {
                            val clientLogo = viewRoot.findViewById<ImageView>(R.id.client_logo)
                            if (clientLogo != null) {
                                clientLogo.setVisibility(View.VISIBLE);
                                imageloader.load(paymentDetailsModel.clientLogo).into(clientLogo)
                                // The background is set only when a separate context is passed;
                                // viewRoot's context is not used for it.
                                context?.let{  clientLogo.setBackgroundColor(
                                    ContextCompat.getColor(it, R.color.trans)
                                );}
                            }
                            val amountTxt = viewRoot.findViewById<SatoshiBoldTextView>(R.id.amount_txt)
                            if(amountTxt != null){
                                amountTxt.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

        }catch (e: Exception){

        }
    }
}
