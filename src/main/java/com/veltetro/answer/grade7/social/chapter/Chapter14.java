/*
 * Shows a single page entry, an image address with a short code string, in a vertical
 * RecyclerView, plus a banner ad in the bannerId view. onCreate sets the content view first, shows
 * a no-connection dialog when there is no Wi-Fi or cellular network, configures and fills the
 * list, and shows the banner last. The back key starts an interstitial ad load instead of closing,
 * and the ad callbacks finish the activity.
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

public class Chapter14 extends AppCompatActivity {

    ChapterMainBinding binding;
    /**
     * Lets the anonymous ad listeners pass the activity to show, since this inside them is the
     * listener object.
     */
    Activity activity;

    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Set once by onBackPressed and never reset in this class.
     */
    boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only warns; onCreate goes on to build the list and banner even when offline.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);

        // One entry, so the list has a single row from the adapter.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Rmi5_wlfN4Y/Xgxgikqo5xI/AAAAAAAAIWc/kWLLop1LGhMciTRWldKu4uDD3T0-3tKXACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_66.jpg", "66Aas"));

        // Tells the RecyclerView that its size does not depend on adapter contents, so updates
        // need no full relayout.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Must follow setContentView for findViewById to return the bannerId view; it also follows
        // buildNewConfig.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * True only for an active network with Wi-Fi or cellular transport. A null service, no active
     * network, null capabilities or another transport all give false.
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
        // Finishes directly, so this exit neither loads an ad nor calls DestroyBanner.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * The screen closes only through onError or onAdDismissed, each destroying the banner first.
     * Only the first back press issues an ad request.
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
                        // The code and message are dropped, so every load error closes the screen
                        // the same way.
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
                        // Displays the ad over the activity held in the field. Only onAdDismissed
                        // does anything afterwards.
                        ad.show(activity);
                    }
                });
    }
}
