/*
 * Lists three chapter images with a banner ad below, and warns when neither Wi-Fi nor cellular
 * transport is active. onCreate inflates the layout, checks the network, fills arrayList for
 * ChapterAdapter and calls BannerAds to fill bannerId. Back presses start an interstitial load,
 * and the activity finishes only from the error or dismiss callback after destroying the banner.
 * The leaving flag stops repeated loads.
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

public class Chapter28 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Reference to this activity for use inside the anonymous ad listeners, where this is the
     * listener object.
     */
    Activity activity;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Guards onBackPressed: the first press sets it, and every later press returns without loading
     * another ad.
     */
    boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing connection only shows the dialog; building the list and banner continues, so
        // the screen appears behind it.
        if (!isConnected(this)) {
            buildDialog(this).show();
        }

        // Set up before ShowBanner is called at the end of onCreate.
        BannerAds.buildNewConfig(this);

        // Three entries in display order, labelled 119Aas, 120Aas and 121Aas, each an image URL
        // plus its label.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-GHaWPKzL3EM/Xgxf5SAPyEI/AAAAAAAAIPk/_0r0deH867UNViY1l7H91Etjimf_mHQlACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_119.jpg", "119Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Bh15hdGiNt4/Xgxf6lB-4DI/AAAAAAAAIPw/07qiHC5VLoMdhiCkXkCpH1hST49CTpvBACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_120.jpg", "120Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-AyLRtLHWEkQ/Xgxf68GDxgI/AAAAAAAAIP0/lf1OkJFsyNgnJCTPVTNSMCQ2FfYLJdgFACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_121.jpg", "121Aas"));

        // The hint is valid because arrayList is filled before the adapter is attached and is not
        // changed afterwards.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Must come after setContentView, since bannerId is resolved from the layout attached
        // there.
        FrameLayout frameLayout = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, frameLayout);
    }

    /**
     * Walks service, active network and capabilities, stopping at the first null with false.
     * Otherwise it returns true for Wi-Fi or cellular transport and false for anything else, such
     * as Ethernet alone.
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
        // This path finishes immediately and bypasses the interstitial and DestroyBanner.
        builder.setPositiveButton("Back", (dialog, which) -> Chapter28.this.finish());
        return builder;
    }

    /**
     * The default back handling via super is never called, so leaving depends on the ad callbacks
     * reaching finish().
     */
    @Override
    public void onBackPressed() {
        if (leaving) {
            return;
        }
        leaving = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // Loads asynchronously with the unit id from the interstitial_ads resource; nothing
        // finishes until one of the callbacks below runs.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the banner is destroyed first, then the activity finishes
                // without showing an ad.
                BannerAds.DestroyBanner();
                Chapter28.this.finish();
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
                        Chapter28.this.finish();
                    }
                });
                // The user stays on this screen while the ad shows; onAdDismissed above does the
                // cleanup and finish.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
