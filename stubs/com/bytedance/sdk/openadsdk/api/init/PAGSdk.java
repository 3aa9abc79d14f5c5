// Stand-in for the ad SDK (stubs/): no ads are served; see README.md.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.AdLoader;

/** Starts the SDK; loads answer onError until a config with an app id has started it. */
public final class PAGSdk {
    private PAGSdk() {
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (config.appId == null || config.appId.isEmpty()) {
            callback.fail(AdLoader.ERROR_NOT_STARTED, "No app id");
            return;
        }
        AdLoader.start(context.getApplicationContext());
        callback.success();
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
