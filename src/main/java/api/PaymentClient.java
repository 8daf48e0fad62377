/*
 * Declares the gateway's endpoints as a Retrofit interface, and Retrofit builds the implementation
 * from these annotations. Most methods POST a body, converted by the configured converter, to a
 * path relative to the base URL. init and getTransactionStatus take their full address from the
 * @Url argument instead. Several endpoints are declared more than once under different method
 * names that send identical requests.
 */
package api;

import com.sabpaisa.gateway.android.sdk.models.CardBrands;
import com.sabpaisa.gateway.android.sdk.models.CreditCardRequest;
import com.sabpaisa.gateway.android.sdk.models.CreditCardResponse;
import com.sabpaisa.gateway.android.sdk.models.DebitCreditCardInfoRequest;
import com.sabpaisa.gateway.android.sdk.models.DebitCreditCardInfoResponse;
import com.sabpaisa.gateway.android.sdk.models.EncryptModel;
import com.sabpaisa.gateway.android.sdk.models.EncryptModelResponse;
import com.sabpaisa.gateway.android.sdk.models.EventApiModelRequestModel;
import com.sabpaisa.gateway.android.sdk.models.EventApiModelResponseModel;
import com.sabpaisa.gateway.android.sdk.models.IntentUPIResponseModel;
import com.sabpaisa.gateway.android.sdk.models.IntentUpiRequestModel;
import com.sabpaisa.gateway.android.sdk.models.MerchantInitResponse;
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel;
import com.sabpaisa.gateway.android.sdk.models.PaymentStatusModel;
import com.sabpaisa.gateway.android.sdk.models.PaymentStatusResponseModel;
import com.sabpaisa.gateway.android.sdk.models.VpaValidationUPiIdRequestBody;
import com.sabpaisa.gateway.android.sdk.models.VpaValidationUPiIdResponseBody;

import java.util.HashMap;

import network.PaymentCall;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * The payment gateway's HTTP API. The gateway encrypts with the AES key and IV a request carries;
 * callStatusWithEncryption encrypts and callWithEncryption decrypts (their results are used that
 * way).
 */
public interface PaymentClient {
    /**
     * encrypt and callStatusWithEncryption send the same EncryptModel to the same path, so the two
     * differ only in name.
     */
    @POST("api/encrypt")
    PaymentCall<EncryptModelResponse> encrypt(@Body EncryptModel model);

    @POST("api/encrypt")
    PaymentCall<EncryptModelResponse> callStatusWithEncryption(@Body EncryptModel model);

    /**
     * Uses the same body and response types as the encrypt calls, at the decrypt path.
     */
    @POST("api/decrypt")
    PaymentCall<EncryptModelResponse> callWithEncryption(@Body EncryptModel model);

    // Starts the payment: the encrypted request goes to SabPaisaGateway.initUrl.
    @FormUrlEncoded
    @POST
    PaymentCall<ResponseBody> init(@Url String url, @Field("encData") String encData, @Field("clientCode") String clientCode);

    @POST("api/paymodes")
    PaymentCall<PaymentDetailsModel> getPayModeDetails(@Body HashMap<String, String> request);

    // The transaction enquiry, at SabPaisaGateway.txnEnquiryEndpoint.
    @POST
    PaymentCall<PaymentStatusResponseModel> getTransactionStatus(@Url String url, @Body PaymentStatusModel request);

    /**
     * The event request and response use their own model types, not EncryptModel.
     */
    @POST("api/event")
    PaymentCall<EventApiModelResponseModel> callNoEncryption(@Body EventApiModelRequestModel request);

    /**
     * submitCreditCard, requestCard and createCardCall all POST a CreditCardRequest to
     * api/pay/card and return a CreditCardResponse. Choosing one over another changes nothing in
     * the request.
     */
    @POST("api/pay/card")
    PaymentCall<CreditCardResponse> submitCreditCard(@Body CreditCardRequest request);

    @POST("api/pay/card")
    PaymentCall<CreditCardResponse> requestCard(@Body CreditCardRequest request);

    @POST("api/pay/card")
    PaymentCall<CreditCardResponse> createCardCall(@Body CreditCardRequest request);

    /**
     * The UPI, net-banking, mode and QR submissions reuse the card request and response types and
     * differ only by path.
     */
    @POST("api/pay/upi")
    PaymentCall<CreditCardResponse> submitUpi(@Body CreditCardRequest request);

    @POST("api/pay/netbanking")
    PaymentCall<CreditCardResponse> submitNetBankingPayment(@Body CreditCardRequest request);

    @POST("api/pay/mode")
    PaymentCall<CreditCardResponse> submitModePayment(@Body CreditCardRequest request);

    @POST("api/pay/qr")
    PaymentCall<CreditCardResponse> submitRequest(@Body CreditCardRequest request);

    // The links that open each UPI app for the payment.
    @POST("api/upi/intent")
    PaymentCall<IntentUPIResponseModel> requestIntentUpi(@Body IntentUpiRequestModel request, @Header("X-Payment-Reference") String reference);

    /**
     * VPA validation has its own request and response body types.
     */
    @POST("api/upi/validate")
    PaymentCall<VpaValidationUPiIdResponseBody> validateVpa(@Body VpaValidationUPiIdRequestBody request);

    /**
     * Overloaded with the multipart createCall below; the argument types decide which endpoint is
     * called.
     */
    @POST("api/card/info")
    PaymentCall<DebitCreditCardInfoResponse> createCall(@Body DebitCreditCardInfoRequest request);

    /**
     * A GET with no parameters or body that returns the card brand list from the card-types path.
     */
    @GET("api/card/types")
    PaymentCall<CardBrands> status();

    /**
     * Multipart POST: each RequestBody becomes a part named mobileNumber or pin, so callers must
     * build RequestBody values, not plain strings.
     */
    @Multipart
    @POST("api/emi/init")
    PaymentCall<MerchantInitResponse> createCall(@Part("mobileNumber") RequestBody mobileNumber, @Part("pin") RequestBody pin);
}
