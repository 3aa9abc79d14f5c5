// Stand-in for the ad SDK (stubs/): no ads are served; see README.md.
package com.bytedance.sdk.openadsdk.api.banner;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.AdLoader;

/** A loaded banner. Its view is a placeholder: a solid green box of the asked size saying "Ad". */
public class PAGBannerAd {
    private final PAGBannerSize size;
    private View bannerView;

    private PAGBannerAd(PAGBannerSize size) {
        this.size = size;
    }

    public static void loadAd(String adUnitId, PAGBannerRequest request,
                              PAGBannerAdLoadListener listener) {
        AdLoader.load(listener, new PAGBannerAd(request.size));
    }

    public View getBannerView() {
        if (bannerView == null) {
            TextView view = new TextView(AdLoader.context());
            float density = view.getResources().getDisplayMetrics().density;
            view.setLayoutParams(new FrameLayout.LayoutParams((int) (size.width * density),
                    (int) (size.height * density), Gravity.CENTER_HORIZONTAL));
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.rgb(46, 125, 50));
            view.setTextColor(Color.WHITE);
            view.setText("Ad");
            bannerView = view;
        }
        return bannerView;
    }

    /** Takes the banner's view out of its container. */
    public void destroy() {
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
    }
}
