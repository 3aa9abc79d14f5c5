/*
 * Lists four chapter images with a banner ad below, and warns when neither Wi-Fi nor cellular
 * transport is active. onCreate inflates the layout, checks the network, fills arrayList, attaches
 * ChapterAdapter and shows the banner in bannerId. Back presses load an interstitial, and the
 * activity finishes only from its error or dismiss callback, after the banner is destroyed. The
 * leaving flag blocks a second load.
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

public class Chapter29 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Lets the anonymous ad listeners reach the Activity, since this inside them refers to the
     * listener.
     */
    Activity activity;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Flipped to true by the first back press and never reset, so further presses are ignored
     * until the activity finishes.
     */
    boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The warning does not stop setup: the code below still runs, so the list and banner load
        // behind the dialog.
        if (!isConnected(this)) {
            buildDialog(this).show();
        }

        // Runs before the items are added and before ShowBanner, with this activity as the
        // context.
        BannerAds.buildNewConfig(this);
        // Four entries shown top to bottom, labelled 122Aas through 125Aas; each pairs an image
        // URL with its label.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-WS186U-pGVI/Xgxf7BdVt-I/AAAAAAAAIP4/tzsTJG6OM58YpbGWO_V8B99QSnw5ezixgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_122.jpg", "122Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-LrTXuAnihgM/Xgxf7ofJIvI/AAAAAAAAIP8/SBoVtOdd97IuJ-PnQK9EYtCrKtGqIFfGACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_123.jpg", "123Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-O04H_xjSyO0/Xgxf7yvamnI/AAAAAAAAIQA/VrMZey1w7kgDfL76we8Fxud1xEOQ-BWgACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_124.jpg", "124Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-iGfETHzLTXs/Xgxf8ONja-I/AAAAAAAAIQE/cTW8NxgpbBcVnAoeFd2CtMP1fQGsjN6PQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_125.jpg", "125Aas"));

        // arrayList is complete before the adapter is attached and is never changed later, so the
        // fixed-size hint holds.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Works only because setContentView above already attached the layout that holds bannerId.
        FrameLayout frameLayout = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, frameLayout);
    }

    /**
     * Gives false when the service, active network or capabilities are null. Otherwise it gives
     * true only when the network has Wi-Fi or cellular transport, so a network with neither also
     * counts as disconnected.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null) {
                    isConnected = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                }
            }
        }
        return isConnected;
    }

    // when no internet connect, show builder
    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // Pressing Back in the dialog closes the screen at once, skipping the interstitial and
        // banner cleanup.
        builder.setPositiveButton("Back", (dialog, which) -> Chapter29.this.finish());
        return builder;
    }

    /**
     * super is never called, so the back press itself closes nothing; finish() comes later from
     * the load callbacks.
     */
    @Override
    public void onBackPressed() {
        if (leaving) {
            return;
        }
        leaving = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A failed ad load still ends the screen, with the banner destroyed before finish.
                BannerAds.DestroyBanner();
                Chapter29.this.finish();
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
                        Chapter29.this.finish();
                    }
                });
                // Finishing is deferred to onAdDismissed, so the activity stays open while the ad
                // is displayed.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
