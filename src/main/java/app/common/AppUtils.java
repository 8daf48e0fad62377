/*
 * Static helpers shared across the app: lazily built gateway API clients, color math, conversion
 * of a TLS session into a SessionHandshake, listing this app's processes, permission and app-op
 * checks, list scroll-bar metrics, duration encoding and chat-room export. Each getter for a
 * client checks its own static field, builds and caches a GatewayApi on the first call, and
 * returns the cached instance afterwards; getApiClient just delegates to getDefaultClient. The
 * default, eywa test and stage clients take their HTTP client from createSslClient, which relies
 * on defaultTrustManager. The three scroll helpers take the same arguments and return 0 when the
 * layout has no children, the state has no items or either child is null.
 */
package app.common;

import rest.ApiClientBuilder;

import recycler.ListLayout;
import recycler.ListOrientation;
import recycler.RecyclerState;

import api.GatewayApi;

import app.chat.ChatRoomWrapper;

import app.checkout.CloseablesKt;
import app.checkout.ResultFactory;

import app.collections.IterableSizes;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import permission.AppOpsCompat;

import color.ColorMath;

import tls.CertificateListProvider;

import timing.DurationConversions;


import retrofit2.converter.gson.GsonConverterFactory;

import interceptor.LoggingInterceptor;

import process.ProcessInfo;

import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

import okhttp3.internal.Util;

import types.ConversationTypes;

import compat.ExceptionBridge;

import draw.DrawTarget;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.util.TypedValue;
import android.view.View;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.content.ContextCompat;

import com.hyphenate.chat.adapter.EMAChatRoom;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CipherSuite;
import okhttp3.TlsVersion;
import okhttp3.internal.platform.Platform;

import http.NetClient;
import http.HttpClientBuilder;
import http.SessionHandshake;

public abstract class AppUtils {
    /**
     * Cached result of getDefaultClient, also returned by getApiClient; it stays null until the
     * first call builds it.
     */
    public static GatewayApi defaultClient;
    /**
     * Builder configured by getDefaultClient; its client field is replaced before build is called
     * on it.
     */
    public static ApiClientBuilder defaultBuilder;
    /**
     * Builder kept by getBinApiClient while it builds binApiClient.
     */
    public static ApiClientBuilder binBuilder;
    public static ApiClientBuilder stageBuilder;
    public static ApiClientBuilder reserveBuilder;
    public static ApiClientBuilder eywaBuilder;
    /**
     * Builder kept by getEywaTestClient; the client it builds is cached in eywaClient.
     */
    public static ApiClientBuilder eywaTestBuilder;
    public static GatewayApi paymentClient;
    public static GatewayApi intentClient;
    public static GatewayApi binApiClient;
    public static GatewayApi apiClient;
    public static GatewayApi emiApiClient;
    public static GatewayApi reserveClient;
    /**
     * Cache checked and filled by getEywaTestClient, so a non-null value stored here is returned
     * without building.
     */
    public static GatewayApi eywaClient;
    public static GatewayApi stageClient;
    /**
     * Base URL read by getDefaultClient only while defaultClient is still null; changing it later
     * has no effect until that cache is cleared.
     */
    public static String secureBaseUrl = "https://securepay.gateway.example";
    /**
     * Base URL read by getStageClient only while stageClient is null.
     */
    public static String stageBaseUrl = "https://stage-intentupi.gateway.example";
    public static String vpaBaseUrl = "https://vpavalidation.gateway.example";
    public static String emiBaseUrl = "https://emiapi.gateway.example";
    public static String paymentToken = "";
    public static String sessionId = "";
    public static String noValueMarker = "bnc_no_value";

    /**
     * Converts the RGB channels to CIE XYZ using the sRGB curve and the D65 matrix, then judges
     * lightness from Y. Alpha is ignored except that the value 0 short-circuits. The scratch array
     * comes from ColorMath.tempArray and is created and stored there when absent.
     */
    public static boolean isLightColor(int color) {
        if (color == 0) {
            return false;
        }
        double[] dArr = ColorMath.tempArray.get();
        if (dArr == null) {
            dArr = new double[3];
            ColorMath.tempArray.set(dArr);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (dArr.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double d = red / 255.0d;
        // sRGB linearization: channel fractions below 0.04045 are divided by 12.92, others use the
        // 2.4 power curve. For example red 255 gives d = 1.0 and pow = 1.0, while red 10 gives d ≈
        // 0.0392 and pow ≈ 0.00304.
        double pow = d < 0.04045d ? d / 12.92d : Math.pow((d + 0.055d) / 1.055d, 2.4d);
        double d3 = green / 255.0d;
        double pow2 = d3 < 0.04045d ? d3 / 12.92d : Math.pow((d3 + 0.055d) / 1.055d, 2.4d);
        double d4 = blue / 255.0d;
        double pow3 = d4 < 0.04045d ? d4 / 12.92d : Math.pow((d4 + 0.055d) / 1.055d, 2.4d);
        dArr[0] = ((0.1805d * pow3) + ((0.3576d * pow2) + (0.4124d * pow))) * 100.0d;
        // Y weights green most: white gives 100 because 0.2126 + 0.7152 + 0.0722 = 1, pure green
        // gives 71.52 and counts as light, pure red gives 21.26 and counts as dark.
        dArr[1] = ((0.0722d * pow3) + ((0.7152d * pow2) + (0.2126d * pow))) * 100.0d;
        dArr[2] = ((pow3 * 0.9505d) + ((pow2 * 0.1192d) + (pow * 0.0193d))) * 100.0d;
        // Light when the relative luminance (Y) is above one half
        return dArr[1] / 100.0d > 0.5d;
    }

    /**
     * alphaFraction is meant to lie between 0 and 1; larger or negative fractions produce an alpha
     * outside 0 to 255, which setAlphaComponent rejects.
     */
    public static int applyAlpha(float alphaFraction, int backgroundColor, int overlayColor) {
        // This scales overlayColor's alpha by alphaFraction and composites the result over
        // backgroundColor. For example alphaFraction = 0.5 on
        // alpha 255 gives round(127.5) = 128.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * alphaFraction)), backgroundColor);
    }

    /**
     * Builds a SessionHandshake from the session's TLS version, its cipher suite, the local
     * certificates and a CertificateListProvider that wraps the peer certificates. A missing
     * cipher suite or protocol throws IllegalStateException; a null cipher suite name or the
     * protocol "NONE" throws IOException.
     */
    public static SessionHandshake toHandshake(SSLSession sSLSession) throws IOException {
        List list;
        List list2;
        // Shared empty list, used whenever a certificate array is null or the peer is unverified.
        List list3 = Collections.emptyList();
        String cipherSuite = sSLSession.getCipherSuite();
        if (cipherSuite == null) {
            throw new IllegalStateException("cipherSuite == null");
        }
        // Each hashCode comparison is a quick pre-check before equals. A session whose suite is
        // TLS_NULL_WITH_NULL_NULL or SSL_NULL_WITH_NULL_NULL skips this block and reaches the
        // IOException at the end; any other suite continues.
        if (cipherSuite.hashCode() != 1019404634 ? cipherSuite.hashCode() != 1208658923 || !cipherSuite.equals("SSL_NULL_WITH_NULL_NULL") : !cipherSuite.equals("TLS_NULL_WITH_NULL_NULL")) {
            CipherSuite forJavaName = CipherSuite.forJavaName(cipherSuite);
            String protocol = sSLSession.getProtocol();
            if (protocol == null) {
                throw new IllegalStateException("tlsVersion == null");
            }
            if ("NONE".equals(protocol)) {
                throw new IOException("tlsVersion == NONE");
            }
            TlsVersion f = ResultFactory.tlsVersionOf(protocol);
            // getPeerCertificates throws SSLPeerUnverifiedException when the peer was not
            // authenticated; that case yields an empty peer list instead of failing the
            // conversion.
            try {
                Certificate[] peerCertificates = sSLSession.getPeerCertificates();
                if (peerCertificates != null) {
                    // The array is copied into an immutable list, so later changes to the
                    // session's array do not reach the handshake.
                    list = Util.immutableList(Arrays.copyOf(peerCertificates, peerCertificates.length));
                } else {
                    list = list3;
                }
            } catch (SSLPeerUnverifiedException unused) {
                list = list3;
            }
            Certificate[] localCertificates = sSLSession.getLocalCertificates();
            if (localCertificates != null) {
                list2 = Util.immutableList(Arrays.copyOf(localCertificates, localCertificates.length));
            } else {
                list2 = list3;
            }
            return new SessionHandshake(f, forJavaName, list2, new CertificateListProvider(6, list));
        }
        throw new IOException("cipherSuite == ".concat(cipherSuite));
    }

    /**
     * Returns a ProcessInfo for each running process that shares this app's uid, holding its pid,
     * its importance, a flag that is true when its name equals ApplicationInfo.processName, and
     * the name itself. For example a second process of the app with a suffixed name gets false.
     */
    public static ArrayList getRunningProcesses(Context context) {
        List<ActivityManager.RunningAppProcessInfo> list;
        Intrinsics.checkNotNullParameter(context, "context");
        final int i = context.getApplicationInfo().uid;
        final String str = context.getApplicationInfo().processName;
        // If the service is missing or is not an ActivityManager, the result is an empty list, not
        // an exception.
        Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager activityManager = null;
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager) systemService;
        }
        if (activityManager != null) {
            list = activityManager.getRunningAppProcesses();
        } else {
            list = null;
        }
        // A null process list becomes empty and null entries are dropped, so the loops below never
        // dereference null.
        List list2 = CollectionsKt.filterNotNull((Iterable) (list == null ? Collections.emptyList() : list));
        final ArrayList arrayList = new ArrayList();
        Iterator it = list2.iterator();
        // The first pass keeps entries whose uid matches. When the iterator runs out, the else
        // branch maps the kept entries and returns, so the loop can only end through that return.
        while (true) {
            boolean z = true;
            if (it.hasNext()) {
                Object next = it.next();
                if (((ActivityManager.RunningAppProcessInfo) next).uid != i) {
                    z = false;
                }
                if (z) {
                    arrayList.add(next);
                }
            } else {
                ArrayList arrayList2 = new ArrayList(IterableSizes.sizeOrDefault(arrayList));
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it2.next();
                    String str2 = runningAppProcessInfo.processName;
                    Intrinsics.checkNotNullExpressionValue(str2, "runningAppProcessInfo.processName");
                    arrayList2.add(new ProcessInfo(runningAppProcessInfo.pid, runningAppProcessInfo.importance, Intrinsics.areEqual(runningAppProcessInfo.processName, str), str2));
                }
                return arrayList2;
            }
        }
    }

    // Encodes the value as shifted nanoseconds (low bit 0) when it fits, else as clamped milliseconds (low bit 1)
    public static final long toSafeNanos(int value, DurationUnit unit) {
        long j;
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Units up to SECONDS always fit: even 2147483647 seconds is about 2.1e18 ns, and doubling
        // that stays below Long.MAX_VALUE. For example 3 MILLISECONDS becomes 3,000,000 ns,
        // encoded as 6,000,000.
        if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
            j = DurationConversions.convert(value, unit, DurationUnit.NANOSECONDS) << 1;
        } else {
            long j2 = value;
            DurationUnit nanosUnit = DurationUnit.NANOSECONDS;
            // The bound is 4611686018426999999 nanoseconds expressed in the caller's larger unit;
            // values within plus or minus this bound take the nanosecond path.
            long convertDuration = DurationConversions.convert(4611686018426999999L, nanosUnit, unit);
            long j3 = -convertDuration;
            if (j3 < convertDuration) {
                long j4 = convertDuration % 1;
                if (j4 < 0) {
                    j4 += 1;
                }
                long j5 = j3 % 1;
                if (j5 < 0) {
                    j5 += 1;
                }
                long j6 = (j4 - j5) % 1;
                if (j6 < 0) {
                    j6 += 1;
                }
                convertDuration -= j6;
            }
            // Example in MINUTES: 1000 lies within the bound, so it becomes 60,000,000,000,000 ns,
            // encoded as 120,000,000,000,000.
            if (j3 <= j2 && j2 <= convertDuration) {
                j = DurationConversions.convert(j2, unit, nanosUnit) << 1;
            } else {
                DurationUnit targetUnit = DurationUnit.MILLISECONDS;
                Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
                // TimeUnit.convert saturates at the Long limits. The clamp to ±4611686018427387903
                // that follows keeps the left shift from overflowing.
                long convert = DurationUnitKt.toTimeUnit(targetUnit).convert(j2, DurationUnitKt.toTimeUnit(unit));
                long j7 = -4611686018427387903L;
                if (convert >= j7) {
                    j7 = 4611686018427387903L;
                    if (convert > j7) {
                        convert = j7;
                    }
                } else {
                    convert = j7;
                }
                // Setting the low bit marks a millisecond value. For example 100,000,000 MINUTES
                // is 6,000,000,000,000 ms, encoded as 12,000,000,000,001.
                j = (convert << 1) + 1;
            }
        }
        return j;
    }

    // Returns the value whose zero-based index equals the given index, or 1 when none matches
    public static int mapPermissionLevel(int index) {
        // For example index = 2 returns 3, while index = -1 or index = 6 returns the default 1.
        for (int i3 : new int[]{1, 2, 3, 4, 5, 6}) {
            if (i3 == 0) {
                throw null;
            }
            if (i3 - 1 == index) {
                return i3;
            }
        }
        return 1;
    }

    // 0 when granted, -1 when the permission is denied, -2 when the app op is denied
    public static int hasPermission(Context context, String permission) {
        String str2;
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        // The runtime permission is checked for this process's own pid and uid; a denial returns
        // -1 before any app op is looked up.
        int checkPermission = context.checkPermission(permission, myPid, myUid);
        if (checkPermission == PackageManager.PERMISSION_DENIED) {
            return -1;
        }
        int i2 = Build.VERSION.SDK_INT;
        // Below API 23 no op is looked up, so a granted permission there always returns 0.
        if (i2 >= 23) {
            str2 = AppOpsManagerCompat.permissionToOp(permission);
        } else {
            str2 = null;
        }
        // A permission without an associated app op is decided by checkPermission alone.
        if (str2 == null) {
            return 0;
        }
        // Without a package name, the first package registered for this uid is used; a uid with no
        // packages counts as denied.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int myUid2 = Process.myUid();
        String packageName2 = context.getPackageName();
        int i = 1;
        // When the uid and package are this app's own, API 29 and above first check the op for the
        // calling uid; only if that returns 0 is it checked again for this uid and the op package
        // name. The first nonzero mode is kept.
        if (myUid2 == myUid && Objects.equals(packageName2, packageName)) {
            if (i2 >= 29) {
                AppOpsManager c = AppOpsCompat.getAppOpsManager(context);
                int a = AppOpsCompat.checkOpNoThrow(c, str2, Binder.getCallingUid(), packageName);
                i = a == 0 ? AppOpsCompat.checkOpNoThrow(c, str2, myUid, AppOpsCompat.getOpPackageName(context)) : a;
            } else if (i2 >= 23) {
                i = ContextCompat.getSystemService(context, AppOpsManager.class).noteProxyOpNoThrow(str2, packageName);
            }
        } else if (i2 >= 23) {
            i = ContextCompat.getSystemService(context, AppOpsManager.class).noteProxyOpNoThrow(str2, packageName);
        }
        // Any mode other than 0, which AppOpsManager uses for allowed, maps to -2.
        if (i != 0) {
            return -2;
        }
        return 0;
    }

    /**
     * With smooth scrolling off, returns the number of adapter positions from one child to the
     * other, inclusive: positions 4 and 9 give 6. With it on, returns the pixel span from
     * startChild's decorated start to endChild's decorated end, capped at getTotalSpace.
     */
    public static int getItemCountBetween(RecyclerState recyclerState, ListOrientation orientationHelper, View startChild, View endChild, ListLayout layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() == 0 || recyclerState.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            return Math.abs(ListLayout.getPosition(startChild) - ListLayout.getPosition(endChild)) + 1;
        }
        return Math.min(orientationHelper.getTotalSpace(), orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild));
    }

    /**
     * The base offset is the smaller position of the two children, or in reverse layout the number
     * of items after the larger one. It is never negative.
     */
    public static int getScrollOffset(RecyclerState recyclerState, ListOrientation orientationHelper, View startChild, View endChild, ListLayout layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.getChildCount() == 0 || recyclerState.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        int min = Math.min(ListLayout.getPosition(startChild), ListLayout.getPosition(endChild));
        int max = Math.max(ListLayout.getPosition(startChild), ListLayout.getPosition(endChild));
        if (reverseLayout) {
            // Example: 50 items with visible positions 10 to 19 in reverse layout gives min = 50 -
            // 19 - 1 = 30.
            min = Math.max(0, (recyclerState.getItemCount() - max) - 1);
        } else {
            min = Math.max(0, min);
        }
        if (!smoothScrollbarEnabled) {
            return min;
        }
        // Smooth mode scales the item offset by the average pixel size of the visible items and
        // adds how far startChild starts before the padded start. Example: min 10, a 500 px span
        // over 10 items (50 px each), padding 0 and a start at -20 give round(500 + 20) = 520.
        return Math.round((min * (Math.abs(orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild)) / ((float) (Math.abs(ListLayout.getPosition(startChild) - ListLayout.getPosition(endChild)) + 1)))) + (orientationHelper.getStartAfterPadding() - orientationHelper.getDecoratedStart(startChild)));
    }

    /**
     * Without smooth scrolling this returns the item count. With it, the total length is estimated
     * as the average visible item size times the item count: 500 px over 10 visible items with 50
     * items in total gives 2500.
     */
    public static int getItemScrollDistance(RecyclerState recyclerState, ListOrientation orientationHelper, View startChild, View endChild, ListLayout layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() == 0 || recyclerState.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            return recyclerState.getItemCount();
        }
        // At least 1, so the division below can't divide by zero.
        int abs = Math.abs(ListLayout.getPosition(startChild) - ListLayout.getPosition(endChild)) + 1;
        return (int) ((((float) (orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild))) / abs) * recyclerState.getItemCount());
    }

    /**
     * A resolved attribute that refers to a resource is loaded through ExceptionBridge.getColor,
     * and an inline value is returned from data. defaultColor is used only when resolveAttribute
     * returns null.
     */
    public static int resolveThemeColor(int attr, int defaultColor, Context context) {
        TypedValue t = CloseablesKt.resolveAttribute(context, attr);
        if (t != null) {
            if (t.resourceId != 0) {
                return ExceptionBridge.getColor(context, t.resourceId);
            }
            return t.data;
        }
        return defaultColor;
    }

    /**
     * Same lookup against the view's own context, but through resolveRequiredAttribute, which is
     * given the view's canonical class name. Its result is used without a null check, so there is
     * no fallback color.
     */
    public static int resolveViewColor(View view, int attr) {
        Context context = view.getContext();
        TypedValue v = CloseablesKt.resolveRequiredAttribute(attr, view.getContext(), view.getClass().getCanonicalName());
        if (v.resourceId != 0) {
            return ExceptionBridge.getColor(context, v.resourceId);
        }
        return v.data;
    }

    public static GatewayApi getDefaultClient() {
        if (defaultClient == null) {
            ApiClientBuilder builder = new ApiClientBuilder(3);
            Gson gson = new Gson();
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            builder.baseUrl(secureBaseUrl);
            defaultBuilder = builder;
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor(1);
            HttpClientBuilder clientBuilder = new HttpClientBuilder();
            clientBuilder.interceptors.add(loggingInterceptor);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(timeUnit);
            clientBuilder.readTimeout(timeUnit);
            clientBuilder.writeTimeout(timeUnit);
            new NetClient(clientBuilder);
            // The client attached to the builder is the one from createSslClient, backed by the
            // platform default trust manager.
            NetClient sslClient = createSslClient();
            ApiClientBuilder apiClientBuilder = defaultBuilder;
            if (apiClientBuilder != null) {
                apiClientBuilder.client = sslClient;
            }
            // The built client is cached. Clearing defaultClient to null makes the next call
            // rebuild it with the current secureBaseUrl.
            defaultClient = apiClientBuilder != null ? apiClientBuilder.build() : null;
        }
        return defaultClient;
    }

    /**
     * The only abstract member, so a concrete subclass must implement it; none of the static
     * helpers call it.
     */
    public abstract void onDrawAt(DrawTarget drawTarget, float f, float f2);

    // The payment and status calls use the same gateway client as the checkout screens.
    public static GatewayApi getApiClient() {
        return getDefaultClient();
    }

    /**
     * Lazily builds the bin client with a lenient Gson, which accepts JSON that Gson's strict mode
     * rejects. It attaches the NetClient built from clientBuilder itself, with its logging
     * interceptor and timeouts, not one from createSslClient.
     */
    public static GatewayApi getBinApiClient() {
        if (binApiClient == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            ApiClientBuilder c = new ApiClientBuilder(3);
            c.baseUrl("https://binapi.gateway.example");
            c.addConverterFactory(GsonConverterFactory.create(gson));
            binBuilder = c;
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor(4);
            HttpClientBuilder clientBuilder = new HttpClientBuilder();
            clientBuilder.interceptors.add(loggingInterceptor);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(timeUnit);
            clientBuilder.readTimeout(timeUnit);
            clientBuilder.writeTimeout(timeUnit);
            NetClient okHttpClient = new NetClient(clientBuilder);
            ApiClientBuilder apiClientBuilder = binBuilder;
            if (apiClientBuilder != null) {
                apiClientBuilder.client = okHttpClient;
            }
            binApiClient = apiClientBuilder != null ? apiClientBuilder.build() : null;
        }
        return binApiClient;
    }

    /**
     * Builds a lenient-Gson client for its fixed base URL with the createSslClient client. The
     * builder goes into eywaTestBuilder but the result is cached in eywaClient, which is also the
     * field this method checks.
     */
    public static GatewayApi getEywaTestClient() {
        if (eywaClient == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            ApiClientBuilder b = new ApiClientBuilder(3);
            b.baseUrl("https://eywatest.gateway.example");
            b.addConverterFactory(GsonConverterFactory.create(gson));
            eywaTestBuilder = b;
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor(6);
            HttpClientBuilder clientBuilder = new HttpClientBuilder();
            clientBuilder.interceptors.add(loggingInterceptor);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(timeUnit);
            clientBuilder.readTimeout(timeUnit);
            clientBuilder.writeTimeout(timeUnit);
            new NetClient(clientBuilder);
            NetClient sslClient = createSslClient();
            ApiClientBuilder apiClientBuilder = eywaTestBuilder;
            if (apiClientBuilder != null) {
                apiClientBuilder.client = sslClient;
            }
            eywaClient = apiClientBuilder != null ? apiClientBuilder.build() : null;
        }
        return eywaClient;
    }

    /**
     * Builds a lenient-Gson client for stageBaseUrl with the createSslClient client and no logging
     * interceptor. A change to stageBaseUrl only counts for a build made while stageClient is
     * null.
     */
    public static GatewayApi getStageClient() {
        if (stageClient == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            ApiClientBuilder b = new ApiClientBuilder(3);
            b.baseUrl(stageBaseUrl);
            b.addConverterFactory(GsonConverterFactory.create(gson));
            stageBuilder = b;
            NetClient createSslClient = createSslClient();
            ApiClientBuilder apiClientBuilder = stageBuilder;
            if (apiClientBuilder != null) {
                apiClientBuilder.client = createSslClient;
            }
            stageClient = apiClientBuilder != null ? apiClientBuilder.build() : null;
        }
        return stageClient;
    }

    /**
     * Returns a NetClient whose socket factory comes from an SSLContext initialized with the
     * platform default X509 trust manager, plus a certificate chain cleaner from OkHttp's Platform
     * for that same trust manager. Any checked or unchecked failure, including a missing trust
     * manager, is rethrown wrapped in a RuntimeException.
     */
    public static NetClient createSslClient() {
        try {
            X509TrustManager[] x509TrustManagerArr = {defaultTrustManager()};
            SSLContext instance = SSLContext.getInstance("SSL");
            // Passing null key managers means no client certificate is offered during the
            // handshake.
            instance.init(null, (TrustManager[]) x509TrustManagerArr, new SecureRandom());
            SSLSocketFactory socketFactory = instance.getSocketFactory();
            HttpClientBuilder clientBuilder = new HttpClientBuilder();
            Intrinsics.checkNotNullExpressionValue(socketFactory, "sslSocketFactory");
            X509TrustManager x509TrustManager = x509TrustManagerArr[0];
            Intrinsics.checkNotNullParameter(x509TrustManager, "trustManager");
            if (socketFactory.equals(clientBuilder.sslSocketFactory)) {
                x509TrustManager.equals(clientBuilder.x509TrustManager);
            }
            clientBuilder.sslSocketFactory = socketFactory;
            // The cleaner is derived from the same trust manager stored just below, so chain
            // cleaning and certificate checks use the same trust anchors.
            clientBuilder.certificateChainCleaner = Platform.get().buildCertificateChainCleaner(x509TrustManager);
            clientBuilder.x509TrustManager = x509TrustManager;
            return new NetClient(clientBuilder);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Initializing with a null KeyStore loads the system's default trust anchors. The first
     * X509TrustManager found is returned; if there is none, IllegalStateException is thrown.
     */
    private static X509TrustManager defaultTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Copies the wrapped EMAChatRoom's native fields into a map keyed by plain names. The mute
     * list is reduced to an array of its map keys, and the permission type is translated to a
     * small integer.
     */
    public static HashMap getChatRoomInfo(ChatRoomWrapper chatRoomWrapper) {
        HashMap hashMap = new HashMap();
        hashMap.put("roomId", ((EMAChatRoom) chatRoomWrapper.value).nativeChatroomId());
        hashMap.put("name", ((EMAChatRoom) chatRoomWrapper.value).nativeChatroomSubject());
        hashMap.put("desc", ((EMAChatRoom) chatRoomWrapper.value).nativeChatroomDescription());
        hashMap.put("owner", ((EMAChatRoom) chatRoomWrapper.value).nativegetOwner());
        hashMap.put("maxUsers", Integer.valueOf(((EMAChatRoom) chatRoomWrapper.value).nativegetMaxUserCount()));
        hashMap.put("memberCount", Integer.valueOf(((EMAChatRoom) chatRoomWrapper.value).nativegetAffiliationsCount()));
        hashMap.put("adminList", ((EMAChatRoom) chatRoomWrapper.value).nativeGetAdministratorList());
        hashMap.put("memberList", ((EMAChatRoom) chatRoomWrapper.value).nativegetMemberList());
        hashMap.put("blockList", ((EMAChatRoom) chatRoomWrapper.value).nativeGetBlockList());
        hashMap.put("muteList", ((EMAChatRoom) chatRoomWrapper.value).nativeGetMuteList().keySet().toArray());
        hashMap.put("isAllMemberMuted", Boolean.valueOf(((EMAChatRoom) chatRoomWrapper.value).nativeIsAllMemberMuted()));
        hashMap.put("announcement", ((EMAChatRoom) chatRoomWrapper.value).nativeGetAnnouncement());
        int nativePermissionType = ((EMAChatRoom) chatRoomWrapper.value).nativePermissionType();
        // The ordinal maps to permissionType as 0 to 0, 1 to 1 and 2 to 2 (i keeps its initial 2);
        // any other ordinal gives -1.
        int i = 2;
        int d = ConversationTypes.ordinal(nativePermissionType == 0 ? 1
                : nativePermissionType == 1 ? 2 : nativePermissionType == 2 ? 3 : 4);
        if (d != 0) {
            if (d != 1) {
                if (d != 2) {
                    i = -1;
                }
            } else {
                i = 1;
            }
        } else {
            i = 0;
        }
        hashMap.put("permissionType", Integer.valueOf(i));
        return hashMap;
    }
}
