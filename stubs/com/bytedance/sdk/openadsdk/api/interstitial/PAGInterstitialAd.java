// Stand-in for the ad SDK (stubs/): no ads are served; see README.md.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.AdLoader;

/** A loaded full-screen ad. Having nothing to show, show() reports it shown and then dismissed. */
public class PAGInterstitialAd {
    private PAGInterstitialAdInteractionListener listener;

    private PAGInterstitialAd() {
    }

    public static void loadAd(String adUnitId, PAGInterstitialRequest request,
                              PAGInterstitialAdLoadListener listener) {
        AdLoader.load(listener, new PAGInterstitialAd());
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        listener.onAdShowed();
        listener.onAdDismissed();
    }
}
