package com.veltetro.answer.grade7.social.Ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.veltetro.answer.grade7.social.R;

/**
 * Starts the ad SDK and shows one banner at a time. The banner shown last is kept so that
 * DestroyBanner can take it down when a screen closes.
 */
public class BannerAds {
    private static final String TAG = "BannerAds";
    private static PAGBannerAd bannerAd;

    // Builds the SDK's configuration from the app id in strings.xml and starts the SDK with it.
    public static void buildNewConfig(Context context) {
        PAGConfig config = new PAGConfig.Builder()
                .appId(context.getString(R.string.app_id))
                .build();
        PAGSdk.init(context, config, new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String message) {
                Log.e(TAG, "Ad SDK not started: " + code + " " + message);
            }
        });
    }

    // Loads a banner and, once it has loaded, puts its view into the container.
    public static void ShowBanner(Activity activity, FrameLayout container) {
        PAGBannerRequest request = new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50);
        PAGBannerAd.loadAd(activity.getString(R.string.banner_ads), request, new PAGBannerAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Banner not loaded: " + code + " " + message);
            }

            @Override
            public void onAdLoaded(PAGBannerAd ad) {
                bannerAd = ad;
                container.removeAllViews();
                container.addView(ad.getBannerView());
            }
        });
    }

    // Destroys the banner shown last, which takes its view out of its container.
    public static void DestroyBanner() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
