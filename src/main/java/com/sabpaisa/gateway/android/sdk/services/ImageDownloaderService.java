/*
 * Runs as a started service that fetches a fixed list of images in order. onStartCommand builds a
 * Retrofit client and one source URL per name, then downloadImage handles one index at a time.
 * After a failure, the next index starts only once the previous request has ended. Every step
 * first broadcasts its progress locally. The step whose index passes the end sends the final count
 * and stops the service.
 */
package com.sabpaisa.gateway.android.sdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sabpaisa.gateway.android.sdk.SabPaisaGateway;
import com.sabpaisa.gateway.android.sdk.models.ImageVersionModel;

import java.util.ArrayList;
import java.util.Arrays;

import app.imagedownload.ImageDownloadCallback;
import http.DownloadCall;
import http.DownloadResponse;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Downloads the UPI-app images from the gateway into the app's files folder
 * ({@code <name>.png}), one after the other, and broadcasts after each step how many of them are
 * processed (extras total_count and processed_count; equal when all are).
 */
public class ImageDownloaderService extends Service {
    /**
     * Action of the progress broadcast. It goes only through LocalBroadcastManager, so receivers
     * must register there and not with the system.
     */
    public static final String ACTION = "com.sabpaisa.gateway.android.sdk.IMAGES_PROCESSED";
    // The names the payment screens read the images under.
    static final ArrayList<String> NAMES = new ArrayList<>(Arrays.asList("googlepay", "phonepe", "paytm", "bhim", "default"));

    public boolean errorOccurred;
    public int downloadedCount;
    private Images images;

    interface Images {
        @GET
        Call<ResponseBody> get(@Url String url);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Replies come on the main thread, where the service runs.
        Handler main = new Handler(Looper.getMainLooper());
        // Each image request passes a full URL through @Url, which Retrofit uses as given. The
        // base URL still has to satisfy Retrofit's rule of ending in a slash, or build() throws.
        images = new Retrofit.Builder().baseUrl(SabPaisaGateway.endPointBaseUrl).callbackExecutor(main::post).build().create(Images.class);
        ArrayList<String> sources = new ArrayList<>();
        for (String name : NAMES) {
            // Each name yields base + "images/" + name + ".png", so sources keeps the order and
            // size of NAMES.
            sources.add(SabPaisaGateway.endPointBaseUrl + "images/" + name + ".png");
        }
        // Starts at index 0 with the same names list, so index i of sources and of names always
        // refers to the same image.
        downloadImage(0, sources, NAMES, new ImageVersionModel(1));
        // If the system kills the service it is not restarted, and the chain of downloads simply
        // ends.
        return START_NOT_STICKY;
    }

    /** Reports progress and downloads the image at index; past the last one the service stops. */
    public void downloadImage(final int index, final ArrayList sources, final ArrayList names, final ImageVersionModel version) {
        Intent progress = new Intent(ACTION);
        progress.putExtra("total_count", sources.size());
        progress.putExtra("processed_count", index);
        // Sent before the bounds check. With five sources the broadcasts carry processed_count 0,
        // 1, 2, 3, 4 and finally 5, equal to total_count, just before stopSelf.
        LocalBroadcastManager.getInstance(this).sendBroadcast(progress);
        if (index >= sources.size()) {
            stopSelf();
            return;
        }
        // One callback per index, given this service, the index, both lists and the version. A
        // successful response is handed to it, and nothing in this method moves on to the next
        // index in that case.
        final ImageDownloadCallback callback = new ImageDownloadCallback(this, names, index, sources, version);
        images.get((String) sources.get(index)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                callback.onResponse(new DownloadCall(call), new DownloadResponse(response));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The failure is reported before the next step starts. The recursion happens
                // inside an asynchronous callback, so the stack does not grow with the number of
                // images.
                callback.onFailure(new DownloadCall(call), t);
                // An image that can't be fetched is skipped, so the payment still starts.
                downloadImage(index + 1, sources, names, version);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A started-only service; returning null refuses binding.
        return null;
    }
}
