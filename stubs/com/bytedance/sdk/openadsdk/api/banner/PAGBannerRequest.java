// Stand-in for the ad SDK (stubs/): no ads are served; see README.md.
package com.bytedance.sdk.openadsdk.api.banner;

/** Asks for a banner of the given size. */
public class PAGBannerRequest {
    final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }
}
