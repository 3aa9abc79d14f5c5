/*
 * Lists a single chapter image with a banner ad below, and warns when neither Wi-Fi nor cellular
 * transport is active. onCreate builds the view, checks connectivity, fills arrayList for
 * ChapterAdapter and shows the banner in bannerId. Back presses load an interstitial and finish
 * only from its error or dismiss callback, after destroying the banner. The leaving flag keeps a
 * second press from starting another load.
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

public class Chapter27 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Kept so the anonymous ad listeners can hand the Activity to show(), since this inside them
     * is the listener.
     */
    Activity activity;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Becomes true on the first back press and stays true, so repeated presses do nothing while
     * the ad is loading or showing.
     */
    boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only warns; the rest of onCreate still runs, so the list and banner are set up even
        // without a connection.
        if (!isConnected(this)) {
            buildDialog(this).show();
        }

        BannerAds.buildNewConfig(this);

        // The one entry, labelled 118Aas, pairs an image URL with its label.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-ITNSK87EiE8/Xgxf5sErGeI/AAAAAAAAIPo/tholzW0MohoH4O2jC25xusK244e3-eiIACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_118.jpg", "118Aas"));

        // The list is filled once here and never changed, so the fixed-size hint holds.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // The lookup depends on setContentView having run first; before that it would find
        // nothing.
        FrameLayout frameLayout = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, frameLayout);
    }

    /**
     * A null service, a null active network or null capabilities leaves false. With capabilities
     * present, the result is true only for Wi-Fi or cellular transport.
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
        // Leaving this way skips both the interstitial and DestroyBanner.
        builder.setPositiveButton("Back", (dialog, which) -> Chapter27.this.finish());
        return builder;
    }

    /**
     * Without a call to super, nothing here closes the activity; finish() happens only in the
     * load-error or dismiss callback.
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
                // When loading fails, the banner is torn down before finishing, so the user still
                // leaves promptly.
                BannerAds.DestroyBanner();
                Chapter27.this.finish();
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
                        Chapter27.this.finish();
                    }
                });
                // The stored activity is passed because show() needs an Activity context. The
                // screen closes only when onAdDismissed runs.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
