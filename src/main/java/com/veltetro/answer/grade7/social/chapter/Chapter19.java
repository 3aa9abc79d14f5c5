/*
 * Shows one chapter screen. onCreate checks for Wi-Fi or cellular and warns when neither is
 * present, fills a list with one image URL entry, and hands that list to ChapterAdapter inside a
 * vertical RecyclerView, with a banner placed in the bannerId container. In this class the
 * connectivity check and the dialog builder are called only from onCreate. Pressing back starts an
 * interstitial ad load instead of closing the screen. The activity then finishes either when the
 * load fails or when the shown ad is dismissed, and the banner is destroyed first on both paths.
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

public class Chapter19 extends AppCompatActivity {
    /**
     * Set in onCreate from the inflated layout; rvMain is the list view filled below.
     */
    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Back-press guard. It starts false, is set true by the first press and is never cleared in
     * this class.
     */
    boolean leaving;
    /**
     * Holds this activity so the ad listeners, where this names the listener object, can hand the
     * activity to show.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog does not stop setup, so the list and banner below are still built while
        // offline.
        if (!isConnected(Chapter19.this)) {
            buildDialog(Chapter19.this).show();
        }

        BannerAds.buildNewConfig(this);

        // The single entry is an image URL plus a second string for ChapterModels; the list order
        // is the display order.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-jjNevXHvtbs/Xgxgq30Je-I/AAAAAAAAIX4/cpm2xrC9uJIieQKetk3yh-6wI9-clndcwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_89.jpg",
                "89Aas"));

        // This holds because the list is filled once above and not changed afterwards.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter chapterAdapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(chapterAdapter);

        // Uses findViewById rather than the binding, so it must run after setContentView.
        FrameLayout adContainerView = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, adContainerView);
    }

    /**
     * Returns true only when an active network exists and reports Wi-Fi or cellular transport. A
     * missing service, no active network or null capabilities all give false. For example, a
     * device connected only by Ethernet gets false here and sees the dialog.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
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
     * The builder is returned unshown so the caller decides when to show it. Back finishes the
     * activity, while the builder's default cancelable setting lets the user dismiss the dialog
     * and stay.
     */
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n🙏🙏🙏");
        builder.setPositiveButton("Back", (dialog, which) -> {
            finish();
        });

        return builder;
    }

    @Override
    public void onBackPressed() {
        if (leaving) {
            return;
        }
        leaving = true;
        // super.onBackPressed is never called, so the screen closes only in onError or
        // onAdDismissed. Only the first press sends a load request.
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // On load failure the banner is torn down before finish, so both exit paths leave
                // the same way.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // The listener is attached before show so the dismiss callback is in place once
                // the ad appears.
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
                // Uses activity, not this, because this here is the load listener.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
