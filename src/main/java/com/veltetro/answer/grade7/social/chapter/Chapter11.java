/*
 * Shows a vertical list of three page entries, each made from an image address and a short code
 * string, with a banner ad below it. onCreate inflates the layout, checks connectivity, prepares
 * the banner configuration, fills the list, attaches the adapter and then shows the banner in the
 * bannerId view. When neither Wi-Fi nor cellular is active, a dialog offers a Back button that
 * closes the screen. Pressing back does not leave at once: it loads an interstitial ad, and the
 * activity finishes from the ad callbacks.
 */
package com.veltetro.answer.grade7.social.chapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;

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

public class Chapter11 extends AppCompatActivity {

    ChapterMainBinding binding;
    /**
     * Holds this activity so the nested ad listeners can pass it to show, because inside an
     * anonymous class this refers to the listener.
     */
    Activity activity;

    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Set by the first back press and never cleared in this class, so later presses return early
     * while the ad request is pending or the ad is on screen.
     */
    boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The dialog does not stop the rest of onCreate, so the list and banner are still built
        // behind it.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-jfwXhPU17eU/XgxgeBSAJfI/AAAAAAAAIVo/ZfOi2w6OLccUBUqQWJKLvYfKeAgGuPIbACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_56.jpg", "56Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-EF95CtjRxpU/XgxgepcCuGI/AAAAAAAAIVs/kEHqpJ3Gax0IY9lCJhEwipLMvhcwsKqPgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_57.jpg", "57Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-np1xbtrwe_0/XgxgegoGoCI/AAAAAAAAIVw/FLGqoX_5YbkURnm69caqynMNlb7vH5AiwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_58.jpg", "58Aas"));

        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip a
        // full layout pass when items update.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // findViewById can only find bannerId because setContentView ran above, and buildNewConfig
        // has already run by this point.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * Returns true only when there is an active network whose capabilities include Wi-Fi or
     * cellular transport. A null manager, no active network, null capabilities or any other
     * transport type all give false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);

        boolean connect = false;
        if (manager != null) {
            Network activeNetwork = manager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(activeNetwork);
                connect = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return connect;
    }

    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // This button finishes the activity directly and skips the interstitial path in
        // onBackPressed.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Back never closes the screen directly. It closes only from onError or onAdDismissed, after
     * DestroyBanner in both cases. Only the first press sends a load request.
     */
    @Override
    public void onBackPressed() {
        if (leaving) {
            return;
        }
        leaving = true;

        PAGInterstitialRequest interstitialRequest = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), interstitialRequest,
                new PAGInterstitialAdLoadListener() {

                    @Override
                    public void onError(int code, String message) {
                        // The error code and message are not used, so every load failure ends the
                        // same way.
                        BannerAds.DestroyBanner();
                        finish();
                    }

                    @Override
                    public void onAdLoaded(PAGInterstitialAd ad) {

                        ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {

                            @Override
                            public void onAdShowed() {

                            }

                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdDismissed() {
                                BannerAds.DestroyBanner();
                                finish();
                            }
                        });
                        // The ad is shown over this activity. Finishing waits for onAdDismissed,
                        // since onAdShowed and onAdClicked do nothing.
                        ad.show(activity);
                    }
                });
    }
}
