/*
 * Displays a chapter that holds a single page image, passed as a one-entry list of ChapterModels
 * to ChapterAdapter in a vertical RecyclerView with a banner beneath. onCreate warns through the
 * buildDialog dialog when isConnected finds no Wi-Fi or cellular network, then builds the screen
 * regardless. onBackPressed swaps system Back for an interstitial load and finishes the screen
 * from the load-failure or ad-dismissed callback, after destroying the banner.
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

public class Chapter32 extends AppCompatActivity {

    /**
     * Ends up with exactly one entry, so the RecyclerView shows one page image.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    boolean leaving;
    ChapterMainBinding binding;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so the ad callbacks can hand this screen to ad.show later.
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The check happens once, at creation; losing the connection later brings no dialog from
        // this class.
        if (!isConnected(Chapter32.this)) buildDialog(Chapter32.this).show();

        BannerAds.buildNewConfig(this);

        // The label repeats the page number at the end of the image address, 136.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-h0HW0eK1q2U/XgxgBUgV7wI/AAAAAAAAIQ0/Id7yDo-o97kp2bFrra51R0E-FRZmHhZyQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_136.jpg", "136Aas"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }

    public boolean isConnected(Context context) {

        boolean result = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service, like a missing active network or capabilities below, falls through to
        // returning false.
        if (connectivityManager != null) {

            Network network = connectivityManager.getActiveNetwork();

            if (network != null) {

                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    // True when either transport is present; Ethernet alone, for example, gives
                    // false.
                    result = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                }

            }

        }
        return result;

    }

    public AlertDialog.Builder buildDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // This button finishes without the interstitial that system Back loads.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;

    }

    /**
     * Super is not called, so Back closes the screen only through the ad callbacks. Only the first
     * press begins a load.
     */
    @Override
    public void onBackPressed() {
        if (leaving) {
            return;
        }
        leaving = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit id comes from the interstitial_ads string resource.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                // Registered before show, so dismissal finishes the screen; showing and clicking
                // do nothing.
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                        // Same two steps as the failure path: banner destroyed, then finish.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                ad.show(activity);
            }
        });

    }
}
