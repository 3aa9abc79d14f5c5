/*
 * Shows a scrolling list of six chapter images with a banner ad below, and warns the user when
 * neither Wi-Fi nor cellular transport is active. onCreate inflates the layout, runs the
 * connectivity check, fills arrayList, hands it to ChapterAdapter, then asks BannerAds to fill the
 * bannerId frame. Leaving goes through onBackPressed, which loads an interstitial ad. The activity
 * finishes only from the ad callbacks, after the banner is destroyed, and the leaving flag stops a
 * second back press from starting another load.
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

public class Chapter26 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Holds this activity so the nested ad listeners can pass it to show(); inside those anonymous
     * classes a bare this would refer to the listener.
     */
    Activity activity;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Set on the first back press and never cleared, so later presses return at once while the ad
     * is loading or on screen.
     */
    boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The check runs after setContentView so the dialog sits over the inflated layout; setup
        // below still runs when offline, so the list and banner are built either way.
        if (!isConnected(this)) {
            buildDialog(this).show();
        }

        // Runs before ShowBanner at the end of onCreate, with this activity as the context.
        BannerAds.buildNewConfig(this);

        // Items show in the order added: six entries labelled 112Aas through 117Aas, each an image
        // URL paired with its label.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-1LEyjW02nSI/Xgxf3F_J-uI/AAAAAAAAIPM/-jwMVN8XJ1k4S7EXJcCWd77oPhfNmxIogCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_112.jpg", "112Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-NAW4GUaafCo/Xgxf3j62PlI/AAAAAAAAIPQ/pb0MwatZpAkWLye1HiGxbB4kYGioLDUdACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_113.jpg", "113Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-7NUWdIL7-YM/Xgxf4N8Gd4I/AAAAAAAAIPU/u_iYdRGNAfofDLc07AKw3xYoF01I3rPQACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_114.jpg", "114Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-cyZpSqcNoss/Xgxf4W6fdoI/AAAAAAAAIPY/AFa8WySYm1Idi-8vAw1jLSIyM4Nsivr9QCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_115.jpg", "115Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-KQDrmLgN-ys/Xgxf4WNy3ZI/AAAAAAAAIPc/pktnTACw68E-LlSVlRCHB-z5NMRdQV8CgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_116.jpg", "116Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-rqdGJ_Jwlkg/Xgxf5HicGkI/AAAAAAAAIPg/X2JLHdKnyUA9jiKy-ICEu8MxVrISCIIdQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_117.jpg", "117Aas"));

        // The list never changes after onCreate, so the RecyclerView can skip re-measuring itself
        // when items change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // findViewById can only find bannerId after setContentView above has attached the inflated
        // layout.
        FrameLayout frameLayout = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, frameLayout);
    }

    /**
     * Returns true only when the active network reports Wi-Fi or cellular transport. A null at any
     * step (no service, no active network, no capabilities) leaves the result false, and other
     * transports such as Ethernet also give false.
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
        // Back finishes the activity directly, with no interstitial and without destroying the
        // banner.
        builder.setPositiveButton("Back", (dialog, which) -> Chapter26.this.finish());
        return builder;
    }

    /**
     * super.onBackPressed() is never called, so the activity closes only through finish() in one
     * of the ad callbacks below.
     */
    @Override
    public void onBackPressed() {
        if (leaving) {
            return;
        }
        leaving = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit id comes from the interstitial_ads string resource, and a new request is
        // built on each accepted press.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load still leaves the screen: the banner is destroyed first, then the
                // activity finishes.
                BannerAds.DestroyBanner();
                Chapter26.this.finish();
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
                        Chapter26.this.finish();
                    }
                });
                // finish() waits for onAdDismissed, so the user stays on this screen until the ad
                // is closed.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
