/*
 * Shows one chapter as a vertical list of four page images under a banner ad, and puts an
 * interstitial ad between the back press and closing the screen. onCreate checks the network
 * through isConnected and shows the dialog from buildDialog when offline. It then fills arrayList,
 * hands it to ChapterAdapter, and calls BannerAds.buildNewConfig before BannerAds.ShowBanner.
 * onBackPressed sets leaving and loads the interstitial; a load error or the ad's dismissal
 * destroys the banner and calls finish.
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

public class Chapter33 extends AppCompatActivity {
    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Set on the first back press and never cleared, so every later press returns at once while
     * the ad loads or shows.
     */
    boolean leaving;
    /**
     * Kept so the anonymous ad listeners can pass this Activity to show(); inside them, this names
     * the listener.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        // The content view must be set before findViewById(R.id.bannerId) below, or that lookup
        // finds no view.
        setContentView(binding.getRoot());

        // The dialog does not stop setup: the list and banner are still built behind it, and only
        // its Back button closes the screen.
        if(!isConnected(this)) {
            buildDialog(this).show();
        }

        BannerAds.buildNewConfig(this);

        // Each entry pairs an image URL with a short string, and list order is display order.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-w6cbLJD9Nv0/XgxgBZAn9oI/AAAAAAAAIQ4/6TvCLnYc_3wuIFluKEZDe0gZl95lil1YwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_137.jpg","137Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-t6tFxgTiLiY/XgxgBynlbWI/AAAAAAAAIQ8/fc6Q_ourQ8QFNwDfQy_NaMwY6Uo8How1ACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_138.jpg","138Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/--2umJKuB1io/XgxgCrw7bcI/AAAAAAAAIRE/ZEdp8Pej9bklryJxAVcgxLjSxOAcER6bwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_139.jpg","139Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-1mEjY1_ByuY/XgxgCmUHy3I/AAAAAAAAIRI/bIs4kt6ZzS47Tj27uXj4sCTRIdf4J-suwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_140.jpg","1140Aas"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter chapterAdapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(chapterAdapter);

        BannerAds.ShowBanner(this,findViewById(R.id.bannerId));
    }
    /**
     * Returns true only when the active network reports Wi-Fi or cellular transport. No
     * ConnectivityManager, no active network, null capabilities, or a network with only other
     * transports such as Ethernet all give false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm!=null) {
            Network network = cm.getActiveNetwork();
            if(network!=null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }
    /**
     * Returns the builder unshown, so the caller decides when to call show().
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());

        return builder;
    }
    /**
     * Back never calls super, so the screen closes only from onError or onAdDismissed. Only the
     * first press starts an ad load.
     */
    @Override
    public void onBackPressed() {
        if (leaving) {
            return;
        }
        leaving = true;
        // Create an ad request.
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {

            @Override
            public void onError(int code, String message) {
                // On a load error the screen closes without an ad, with the same banner teardown
                // as the dismissal path.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // The listener is attached before show() so the dismissal callback is in place
                // when the ad closes.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {

                    // Showing and clicking need no action; only dismissal ends the screen.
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
                pagInterstitialAd.show(activity);
            }

        });
    }
}
