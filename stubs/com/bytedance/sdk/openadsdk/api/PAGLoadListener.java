// Stand-in for the ad SDK (stubs/): no ads are served; see README.md.
package com.bytedance.sdk.openadsdk.api;

/** Answers one ad load: the ad, or an error code and message. */
public interface PAGLoadListener<Ad> {
    void onError(int code, String message);

    void onAdLoaded(Ad ad);
}
