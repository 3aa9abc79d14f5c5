/*
 * Presents one chapter's pages as images in a RecyclerView through ChapterAdapter, with a banner
 * ad in the bannerId frame and an interstitial ad shown when the user presses back. onCreate first
 * checks for Wi-Fi or cellular. Without one it pops a dialog whose only button finishes the
 * screen, but the list and banner are still set up. Here arrayList holds a single entry, so the
 * list has one row. BannerAds is driven purely through its static methods, and DestroyBanner is
 * called on each path out of the back flow.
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

public class Chapter1 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Lets the anonymous ad listener classes reach this activity when calling show().
     */
    Activity activity;
    /**
     * Shared by reference with ChapterAdapter, so adding to it after setAdapter would need a
     * notify call before the new row shows.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;


        // The dialog does not stop setup; onCreate continues and the list and banner are still
        // built.
        if (!isConnected(this)) {
            buildDialog(this).show();
        }


        BannerAds.buildNewConfig(this);



        // The second argument becomes SubjectName, so ChapterAdapter shows this image from a saved
        // 13Aas.jpg if one exists and rewrites that file after each download. getItemCount is 1
        // for this screen.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-gv8ihROF8i8/Xgxf-i6h-qI/AAAAAAAAIQY/_EVE7hmolFoSMifwtX269iUU-rl1EfFrQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_13.jpg",
                "13Aas"));


        // Content changes do not resize the RecyclerView itself, so it can avoid full relayout
        // when items change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));

        ChapterAdapter adapter = new ChapterAdapter(Chapter1.this, arrayList);
        binding.rvMain.setAdapter(adapter);


        FrameLayout bannerAdd = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, bannerAdd);



    }


    /**
     * Looks only at the active network's transports and returns true for Wi-Fi or cellular. Null
     * service, null network, null capabilities or another transport such as Ethernet all return
     * false. A connected network without internet access still counts as connected.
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
     * Only builds the dialog; the caller shows it. The Back button finishes this activity
     * regardless of which context c was given.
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


        // The first back press starts an interstitial load; later ones do nothing. The screen
        // closes only on load error or ad dismissal, so nothing visible happens while the load is
        // pending.
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The interstitial unit id comes from the interstitial_ads string resource.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads) , request, new PAGInterstitialAdLoadListener() {

            @Override
            public void onError(int i, String s) {
                // Destroying the banner before finish on this path and in onAdDismissed keeps the
                // two exits consistent.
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
                // The ad is shown over the activity stored in onCreate; finish happens only once
                // onAdDismissed fires, after the user closes the ad.
                pagInterstitialAd.show(activity);
            }
        });


    }
}
