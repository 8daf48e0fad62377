/*
 * Serves two roles chosen by constructor, which share one set of fields. Built by the image
 * downloader service, it handles one download response: a success status streams the body into a
 * .png under the app's files directory, counts it and asks the service for index + 1, while a
 * failed status or a failed call sets the service's errorOccurred flag. Built for a host activity,
 * it keeps system UI visibility flags in value and the last ComponentBuilder in state, and
 * restoreUiVisibility and applySystemUiStyle reapply both to the window.
 */
package app.imagedownload;

import http.Callback;
import http.DownloadCall;
import http.DownloadResponse;

import windowinsets.ApiThirtyWindowController;
import windowinsets.LegacyWindowController;
import windowinsets.MarshmallowWindowController;
import windowinsets.OreoWindowController;

import uicontrol.SystemBarsController;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContextWrapper;
import android.os.Build;
import android.util.Log;
import android.view.Window;

import com.sabpaisa.gateway.android.sdk.models.ImageVersionModel;
import com.sabpaisa.gateway.android.sdk.services.ImageDownloaderService;

import io.flutter.plugin.platform.SystemUiVisibilityListener;

import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import host.HostActivity;

import customtabs.CustomTabsRequest;

import transport.BodyStream;
import transport.ResponseStatus;

import types.ConversationTypes;

import components.ComponentBuilder;

public final class ImageDownloadCallback implements Callback {
    /**
     * Holds the downloader service or the host activity; each method casts it to the type its role
     * needs, so calling a method of the other role throws ClassCastException.
     */
    public final ContextWrapper context;
    public final Object payload;
    /**
     * Download role: the index into names and sources. Activity role: the flags passed to
     * setSystemUiVisibility.
     */
    public int value;
    public final Object extra;
    /**
     * Download role: the ImageVersionModel handed on to downloadImage. Activity role: the last
     * ComponentBuilder applied, null until applySystemUiStyle first runs.
     */
    public Object state;

    public ImageDownloadCallback(ImageDownloaderService imageDownloaderService, ArrayList names, int index, ArrayList sources, ImageVersionModel imageVersionModel) {
        this.context = imageDownloaderService;
        this.payload = names;
        this.value = index;
        this.extra = sources;
        this.state = imageVersionModel;
    }

    /**
     * Applies the builder's bar styles and colours to the window, calling each setter only on API
     * levels where it exists, then stores the builder so restoreUiVisibility can reapply it.
     */
    public final void applySystemUiStyle(ComponentBuilder componentBuilder) {
        Window window = ((HostActivity) this.context).getWindow();
        window.getDecorView();
        int sdkInt = Build.VERSION.SDK_INT;
        SystemBarsController controller = sdkInt >= 30 ? new ApiThirtyWindowController(window) : sdkInt >= 26 ? new OreoWindowController(window) : sdkInt >= 23 ? new MarshmallowWindowController(window) : new LegacyWindowController(window);
        if (sdkInt < 30) {
            // draw system bar backgrounds and drop the translucent status and navigation flags
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(201326592);
        }
        if (sdkInt >= 23) {
            int statusStyle = componentBuilder.statusStyle;
            if (statusStyle != 0) {
                // A statusStyle of 0 leaves the bars as they are; otherwise ordinal 0 turns light
                // status bars off, ordinal 1 turns them on, and any other ordinal changes nothing.
                int styleIndex = ConversationTypes.ordinal(statusStyle);
                if (styleIndex != 0) {
                    if (styleIndex == 1) {
                        controller.setLightStatusBars(true);
                    }
                } else {
                    controller.setLightStatusBars(false);
                }
            }
            // The status bar colour is carried in the list field as a nullable Integer; null keeps
            // the window's current colour.
            Integer statusBarColor = (Integer) componentBuilder.list;
            if (statusBarColor != null) {
                window.setStatusBarColor(statusBarColor.intValue());
            }
        }
        Boolean statusContrast = (Boolean) componentBuilder.statusColor;
        if (statusContrast != null && sdkInt >= 29) {
            window.setStatusBarContrastEnforced(statusContrast.booleanValue());
        }
        if (sdkInt >= 26) {
            int navStyle = componentBuilder.navStyle;
            if (navStyle != 0) {
                int styleIndex = ConversationTypes.ordinal(navStyle);
                if (styleIndex != 0) {
                    if (styleIndex == 1) {
                        controller.setLightNavigationBars(true);
                    }
                } else {
                    controller.setLightNavigationBars(false);
                }
            }
            // map carries the navigation bar colour in the same way; null leaves it unchanged.
            Integer navigationBarColor = (Integer) componentBuilder.map;
            if (navigationBarColor != null) {
                window.setNavigationBarColor(navigationBarColor.intValue());
            }
        }
        Integer dividerColor = (Integer) componentBuilder.navDivider;
        if (dividerColor != null && sdkInt >= 28) {
            window.setNavigationBarDividerColor(dividerColor.intValue());
        }
        Boolean navigationContrast = (Boolean) componentBuilder.navContrast;
        if (navigationContrast != null && sdkInt >= 29) {
            window.setNavigationBarContrastEnforced(navigationContrast.booleanValue());
        }
        this.state = componentBuilder;
    }

    @Override
    public final void onFailure(DownloadCall call, Throwable error) {
        // Only marks the service as failed; no further downloadImage call is made from here,
        // unlike the non-success branch of onResponse.
        Intrinsics.checkNotNullParameter(call, "call");
        Log.d("SABPAISA", ": ".concat("ImageDownloaderService error"));
        ((ImageDownloaderService) this.context).errorOccurred = true;
    }

    @Override
    public final void onResponse(DownloadCall call, DownloadResponse response) {
        Intrinsics.checkNotNullParameter(call, "call");
        // A success status saves the body to disk and then requests index + 1; any other status
        // marks an error and requests the same index again.
        boolean successful = ((ResponseStatus) response.status).isSuccessful();
        ArrayList sources = (ArrayList) this.extra;
        ArrayList names = (ArrayList) this.payload;
        ImageVersionModel imageVersionModel = (ImageVersionModel) this.state;
        int index = this.value;
        ImageDownloaderService imageDownloaderService = (ImageDownloaderService) this.context;
        if (successful) {
            Log.d("SABPAISA", ": ".concat("ImageDownloaderService server contacted and has file"));
            Object body = response.body;
            // A successful response must carry a body; a null one throws here before anything is
            // written.
            Intrinsics.checkNotNull(body);
            BodyStream bodyStream = (BodyStream) body;
            Object nameValue = names.get(index);
            Intrinsics.checkNotNullExpressionValue(nameValue, "names[index]");
            String name = (String) nameValue;
            boolean downloaded = false;
            try {
                // last path segment of the name; computed but not used
                String fileName = StringsKt.split(name, new String[]{"/"}, false, 0).get(StringsKt.split(name, new String[]{"/"}, false, 0).size() - 1);
                InputStream inputStream = null;
                File filesDir = imageDownloaderService.getFilesDir();
                // If getFilesDir returned null, String.valueOf yields "null", so the base becomes
                // a relative directory of that name.
                File baseDir = new File(String.valueOf(filesDir != null ? filesDir.getAbsoluteFile() : null));
                // The name may contain separators, so "icons/logo" becomes <files>/icons/logo.png;
                // its parent directories must already exist for FileOutputStream to open it.
                File file = new File(baseDir.getPath() + File.separator + name + ".png");
                // The outer handler catches this IOException, so a rejected name is logged as a
                // failed download, yet the index still advances.
                if (!isInsideDirectory(baseDir, file)) {
                    throw new IOException("Image name resolves outside the files directory");
                }
                FileOutputStream outputStream = null;
                boolean copied = false;
                try {
                    byte[] buffer = new byte[4096];
                    bodyStream.prepare();
                    inputStream = bodyStream.byteStream();
                    outputStream = new FileOutputStream(file);
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            Log.d("SABPAISA", ": ".concat("file download: Complete"));
                            outputStream.flush();
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    copied = true;
                } catch (IOException e) {
                    // the streams are closed below and the download stays unsuccessful
                } catch (Throwable e) {
                    // Any throwable other than IOException closes both streams and propagates out
                    // of onResponse, so neither the count nor the next download is reached.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    throw e;
                }
                // copied becomes true only after the loop reaches end of stream, so both streams
                // are non-null in this branch.
                if (copied) {
                    inputStream.close();
                    outputStream.close();
                    downloaded = true;
                } else {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                // a failed write or close leaves the download marked as unsuccessful
            }
            String message = "ImageDownloaderService file download was a success? " + downloaded;
            Log.d("SABPAISA", ": ".concat(message));
            // Reached after any success status, so downloadedCount and the move to index + 1
            // happen even when the file write failed.
            imageDownloaderService.downloadedCount++;
            imageDownloaderService.downloadImage(index + 1, sources, names, imageVersionModel);
        } else {
            imageDownloaderService.errorOccurred = true;
            String message = "ImageDownloaderService server contact failed" + (String) sources.get(index);
            Log.d("SABPAISA", ": ".concat(message));
            imageDownloaderService.downloadImage(index, sources, names, imageVersionModel);
        }
    }

    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        // Canonical paths resolve ".." segments and symbolic links before comparing, so a name
        // such as "../x" resolves outside the base and fails.
        String basePath = baseDir.getCanonicalPath();
        // Requiring a trailing separator keeps a sibling such as <files>2 from matching <files>.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    /**
     * Activity role: puts back the stored visibility flags, then reapplies the last builder, if
     * any.
     */
    public final void restoreUiVisibility() {
        ((HostActivity) this.context).getWindow().getDecorView().setSystemUiVisibility(this.value);
        ComponentBuilder componentBuilder = (ComponentBuilder) this.state;
        if (componentBuilder != null) {
            applySystemUiStyle(componentBuilder);
        }
    }

    /**
     * Activity role: payload keeps the request and extra the second activity. state starts null,
     * so restoreUiVisibility sets only the flags until a builder has been applied.
     */
    public ImageDownloadCallback(HostActivity activity, CustomTabsRequest customTabsRequest, HostActivity secondActivity) {
        SystemUiVisibilityListener listener = new SystemUiVisibilityListener(1, this);
        this.context = activity;
        this.payload = customTabsRequest;
        customTabsRequest.onCheckboxPress = listener;
        this.extra = secondActivity;
        // layout stable | layout fullscreen
        this.value = 1280;
    }
}
