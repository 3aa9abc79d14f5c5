/*
 * Shows one chapter as a vertical list of fourteen entries, each pairing an image URL with a short
 * label, plus a banner from BannerAds and an interstitial ad on exit. onCreate inflates the
 * layout, checks connectivity with isConnected and shows the buildDialog prompt when offline, then
 * fills arrayList and hands it to ChapterAdapter on the RecyclerView. Leaving goes through
 * onBackPressed, which uses the leaving flag to start one ad load. The activity finishes only when
 * that load fails or the loaded ad is dismissed, and the banner is destroyed first on both paths.
 */
package com.veltetro.answer.grade7.social.chapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.veltetro.answer.grade7.social.Ads.BannerAds;
import com.veltetro.answer.grade7.social.R;
import com.veltetro.answer.grade7.social.adapter.ChapterAdapter;
import com.veltetro.answer.grade7.social.databinding.ChapterMainBinding;
import com.veltetro.answer.grade7.social.model.ChapterModels;

import java.util.ArrayList;

public class Chapter37 extends AppCompatActivity {

    /**
     * Filled once in onCreate, in row order, and passed to ChapterAdapter only after every entry
     * has been added.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Set on the first back press and never cleared, so later presses return early while the ad is
     * loading or on screen.
     */
    boolean leaving;
    /**
     * Assigned in onCreate; rvMain is reached through it, while the banner view is looked up by id
     * instead.
     */
    ChapterMainBinding binding;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating through the binding and setting its root as content must come first, because
        // both binding.rvMain and findViewById(R.id.bannerId) depend on this view tree.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The check runs once, at creation. When offline, the dialog appears but setup continues
        // underneath it, so the list and banner are still built. The builder keeps AlertDialog's
        // default cancelable setting, so closing the dialog without pressing Back leaves the
        // screen open.
        if (!isConnected(this)) buildDialog(this).show();

        // Runs before ShowBanner below, so BannerAds is configured before it is asked to show
        // anything.
        BannerAds.buildNewConfig(this);

        // Each entry is an image URL plus a label, and the order of these add calls is the order
        // of the rows.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-C2zketOMQFg/XgxgIXThYoI/AAAAAAAAISA/vQK4oXLVqY0yf2KPLLFg49GKDMCkiNdDACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_153.jpg", "153Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-VhQ1lwZ3X8w/XgxgIv14FeI/AAAAAAAAISE/7U98Y3ysev47lcbpW134Ot3r-vR0fQO9gCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_154.jpg", "154Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-ittrNZZZn68/XgxgJJAWMPI/AAAAAAAAISI/7odOQLSnP_c-vcPDw3JOfJWw5kQ-hA4XgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_155.jpg", "155Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-OS-JVjP4vJg/XgxgJbI0GbI/AAAAAAAAISM/2yFcLHXD_RYZ79hBDO4nph3-ijJe_loVwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_156.jpg", "156Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-UjIhoQ_w9s0/XgxgJo1qNwI/AAAAAAAAISQ/A3Zrg6feUaUMeY0XaKvz-v8bz9CUFW7WQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_157.jpg", "157Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Qt8WdgCpRT8/XgxgKHxD0lI/AAAAAAAAISU/LHJPicZDLfoFcW3DTcaljtP0u1CgOjUTACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_158.jpg", "158Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/--aw5BBMCF8A/XgxgKTZuKLI/AAAAAAAAISY/kMhI8l2ZiTALal56xr1o0VZbqA9M6rGGQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_159.jpg", "159Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-8-Rf8GAvCzQ/XgxgLI_tCfI/AAAAAAAAISg/D_Hh5B2lo2MfOZF2PNZZcobs-rBrlkOSACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_160.jpg", "160Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-FXA-e3tUe34/XgxgLVOovaI/AAAAAAAAISk/hgSGtLojE5gqwtxLCJWbVzhcAnis7lL6QCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_161.jpg", "161Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-fqcHQI6MFjg/XgxgL3S8jnI/AAAAAAAAISo/Y2TBrGmkwSkJ-IsZSdjH-pOO2QomDGJzACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_162.jpg", "162Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-9-4AJZMZVvw/XgxgMX5AGeI/AAAAAAAAISs/1vbBusTzXi482HtISwUSTrfEnvoYlmbzACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_163.jpg", "163Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-HhXnuHqVYLU/XgxgMoaCZ1I/AAAAAAAAISw/RclEWvF0A4A8MKwOova7jkBBOntahK0ugCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_164.jpg", "1164Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-3ZzcAe8F63E/XgxgM1fZ9yI/AAAAAAAAIS0/-yjQeC0NaTcq3ZuHYBJE0Hz76-iuHRFUACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_165.jpg", "165Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-TNJhixXDK9k/XgxgNXOhvzI/AAAAAAAAIS8/fiqlrVCeRMMSJpFiOMixcWVzNxCFOBM3QCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_166.jpg", "166Aas"));

        // Tells RecyclerView that adapter updates don't change its own size, so item changes need
        // not trigger a full re-layout.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // This comes after setContentView, so the bannerId view already exists; findViewById
        // returns null before content is set.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }

    /**
     * Returns true only when an active network reports a cellular or Wi-Fi transport. A null
     * ConnectivityManager, no active network or null capabilities all give false, and so does an
     * active network on any other transport, such as Ethernet. Only the transport is checked, not
     * whether the network actually reaches the internet.
     */
    public boolean isConnected(Context context) {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))) {
                    connected = true;
                }
            }
        }
        return connected;
    }

    /**
     * Returns an unshown builder, so the caller decides when to call show(). The Back button calls
     * this activity's finish() whatever context is passed in.
     */
    public AlertDialog.Builder buildDialog(@NonNull Context c) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (DialogInterface dialog, int which) -> finish());
        return builder;
    }

    /**
     * Default back handling never runs. The screen closes only through finish() in the load-error
     * or ad-dismissed callbacks, and only the first back press starts an ad load.
     */
    @Override
    public void onBackPressed() {
        if (leaving) {
            return;
        }
        leaving = true;

        // The ad unit id comes from the interstitial_ads string resource, and the request carries
        // no extra options.
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load still exits. As in onAdDismissed, the banner is destroyed before
                // finish(), so both exit paths clean up the same way.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(@NonNull PAGInterstitialAd ad) {
                // The listener is attached before show() so onAdDismissed is in place when the
                // user closes the ad. Once an ad has loaded, that dismissal is the only way the
                // screen finishes.
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }

                    // Clicks and impressions are ignored; only dismissal affects the screen.
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShowed() {

                    }
                });
                // The qualified this is needed because a plain this here would be the anonymous
                // load listener, not the activity.
                ad.show(Chapter37.this);
            }
        });
    }

}
