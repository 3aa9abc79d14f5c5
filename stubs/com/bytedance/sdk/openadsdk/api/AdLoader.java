// Stand-in for the ad SDK (stubs/): no ads are served; see README.md.
package com.bytedance.sdk.openadsdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

/**
 * The stand-in's shared state and load: the application context once PAGSdk.init has started the
 * SDK, and a load that answers later on the main thread, as the real SDK does.
 */
public final class AdLoader {
    public static final int ERROR_NOT_STARTED = 1;
    public static final int ERROR_NO_NETWORK = 2;

    private static Context context;

    private AdLoader() {
    }

    public static void start(Context appContext) {
        context = appContext;
    }

    public static Context context() {
        return context;
    }

    /** Answers onError when the SDK was not started or there is no active network, else the ad. */
    public static <Ad> void load(PAGLoadListener<Ad> listener, Ad ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context == null) {
                listener.onError(ERROR_NOT_STARTED, "SDK not started");
                return;
            }
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager.getActiveNetwork() == null) {
                listener.onError(ERROR_NO_NETWORK, "No active network");
            } else {
                listener.onAdLoaded(ad);
            }
        });
    }
}
