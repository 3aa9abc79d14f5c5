/*
 * Displays a chapter's images in a vertical RecyclerView backed by ChapterAdapter, places a banner
 * ad in the bannerId frame, and runs an interstitial ad before the screen closes on back.
 * Connectivity is checked at the start of onCreate. When offline, a dialog offers only a Back
 * button that closes the screen, while the rest of onCreate still runs. No entries are added to
 * arrayList here, so getItemCount returns 0 and no rows appear. Banner setup, display and teardown
 * all go through the static BannerAds calls.
 */
package com.veltetro.answer.grade7.social.chapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.widget.FrameLayout;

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

public class Chapter0 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Needed because the interstitial callbacks are anonymous classes and must pass this activity
     * to show().
     */
    Activity activity;
    /**
     * The adapter reads this same list, so it has to be filled before setAdapter or the adapter
     * told about later changes.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;


        // Only shows a warning; nothing returns early, so the list and banner are set up even
        // without a connection.
        if (!isConnected(this)) {
            buildDialog(this).show();
        }


        BannerAds.buildNewConfig(this);


        // Signals that item changes do not alter the RecyclerView's own size, so it can avoid
        // relaying itself out.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));

        ChapterAdapter adapter = new ChapterAdapter(Chapter0.this, arrayList);
        binding.rvMain.setAdapter(adapter);


        FrameLayout bannerAdd = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, bannerAdd);

    }


    /**
     * Checks only for Wi-Fi or cellular on the active network. A null ConnectivityManager, no
     * active network, null capabilities or any other transport return false, and actual internet
     * reachability is not verified.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                return capabilities != null && (
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    /**
     * Hands back an unshown builder; its single Back button finishes this activity rather than
     * whatever context c refers to.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\ud83d\ude4f\ud83d\ude4f\ud83d\ude4f");

        builder.setPositiveButton("Back", (dialog, which) -> {
            finish();
        });
        return builder;

    }

    // Shows an interstitial ad before leaving; finishes directly if the ad fails to load
    @Override
    public void onBackPressed() {
        if (leaving) {
            return;
        }
        leaving = true;


        // Only the first back press requests an interstitial. finish() runs only after a load error
        // or after the ad is dismissed, so later presses start no further load.
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The unit id is taken from the interstitial_ads string resource on each back press that
        // gets past the leaving check.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads) , request, new PAGInterstitialAdLoadListener() {

            @Override
            public void onError(int i, String s) {
                // The banner is destroyed before finish on this failure path, matching
                // onAdDismissed, so it is torn down on both ways out.
                BannerAds.DestroyBanner();

                finish();

            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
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
                // Displayed over the activity saved in onCreate; closing the ad triggers
                // onAdDismissed, which is the only place besides onError that ends the screen.
                pagInterstitialAd.show(activity);
            }
        });


    }
}
