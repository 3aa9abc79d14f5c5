/*
 * Screen that lists chapter images through ChapterAdapter with a banner ad in the bannerId frame,
 * and shows an interstitial ad before closing on back. onCreate checks connectivity first; when
 * offline it shows a dialog whose single button closes the screen, but setup continues either way.
 * In this class arrayList gets no entries, so the adapter reports zero rows. The banner is handled
 * only through the static BannerAds calls buildNewConfig, ShowBanner and DestroyBanner.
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

public class Chapter extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Kept so the ad callbacks, which run inside anonymous classes, can hand this screen to
     * show().
     */
    Activity activity;
    /**
     * Final and shared by reference with the adapter; entries added after setAdapter would need a
     * change notification to appear.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;


        // The dialog is non-blocking: onCreate carries on, so the list and banner are still built
        // behind it.
        if (!isConnected(this)) {
            buildDialog(this).show();
        }


        BannerAds.buildNewConfig(this);

        // The list's own size does not depend on its contents, which lets RecyclerView skip
        // resizing itself when items change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));

        ChapterAdapter adapter = new ChapterAdapter(Chapter.this, arrayList);
        binding.rvMain.setAdapter(adapter);


        FrameLayout bannerAdd = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, bannerAdd);



    }


    /**
     * Returns true only when the active network reports a Wi-Fi or cellular transport. A missing
     * service, no active network, null capabilities or another transport such as Ethernet all give
     * false. It does not test whether the network actually reaches the internet.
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
     * Returns the builder unshown so the caller decides when to display it; the Back button
     * finishes this activity whatever context c is.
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


        // The first back press starts an interstitial load; later presses do nothing. The activity
        // finishes only from onError or onAdDismissed, so it stays open while the load is pending.
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit id is read from the interstitial_ads string resource.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads) , request, new PAGInterstitialAdLoadListener() {

            @Override
            public void onError(int i, String s) {
                // DestroyBanner runs before finish here and in onAdDismissed, so both exit paths
                // treat the banner the same way.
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
                // Shown on the activity captured in onCreate; finish waits for onAdDismissed, so
                // the screen stays under the ad until the user closes it.
                pagInterstitialAd.show(activity);
            }
        });


    }
}
