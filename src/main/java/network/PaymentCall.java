/*
 * Wraps a Retrofit Call behind the N6.Call interface. Both enqueue overloads register one Retrofit
 * Callback that re-posts each outcome to the main looper, wrapping the Response as O_2 or
 * ChatCallback by listener type. Factory plugs the wrapper into Retrofit so interface methods can
 * return it directly.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import N6.O_2;
import holder.ApiHolder;
import holder.CallRequest;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A Retrofit call as the payment code uses it: the request under four accessor names, and enqueue
 * for either callback style, whose replies come on the main thread (as Retrofit delivers them on
 * Android). Factory makes api.PaymentClient return it.
 */
public class PaymentCall<T> implements N6.Call {
    public final Call<T> call;

    public PaymentCall(Call<T> call) {
        this.call = call;
    }

    /**
     * Builds a new CallRequest around the same OkHttp request on every call, so repeated calls
     * return distinct holders; getResultHolder and request() both come here.
     */
    public CallRequest getResponse() {
        return new CallRequest(call.request());
    }

    public ApiHolder getResultHolder() {
        return getResponse();
    }

    @Override
    public okhttp3.Request rawRequest() {
        // Returns the OkHttp request itself, unwrapped.
        return call.request();
    }

    @Override
    public ApiHolder request() {
        return getResponse();
    }

    @Override
    public void enqueue(final N6.Callback callback) {
        // Each outcome is posted to the main looper, so listeners always run on the main thread,
        // one message after Retrofit's own callback.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                onMain(() -> callback.onResponse(PaymentCall.this, new O_2(response)));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                onMain(() -> callback.onFailure(PaymentCall.this, t));
            }
        });
    }

    public void enqueue(final ApiCallback callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                onMain(() -> callback.onResponse(PaymentCall.this, new ChatCallback(response)));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                onMain(() -> callback.onFailure(PaymentCall.this, t));
            }
        });
    }

    private static void onMain(Runnable reply) {
        // The new Handler is bound to the main looper, so the reply runs after the current message
        // there; posts run in the order made.
        new Handler(Looper.getMainLooper()).post(reply);
    }

    /** Lets a Retrofit interface declare PaymentCall<T> as its return type. */
    public static final class Factory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null makes Retrofit try the next adapter factory, so other return types
            // are left alone.
            if (getRawType(returnType) != PaymentCall.class) {
                return null;
            }
            // The return type must be parameterized because it is cast to ParameterizedType. For
            // PaymentCall<Foo>, responseType is Foo, the type the converter decodes the body into.
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, PaymentCall<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public PaymentCall<Object> adapt(Call<Object> call) {
                    // Wraps each Retrofit call without starting it; the request runs only when
                    // enqueue is called.
                    return new PaymentCall<>(call);
                }
            };
        }
    }
}
