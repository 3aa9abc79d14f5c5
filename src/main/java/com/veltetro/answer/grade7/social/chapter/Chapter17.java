/*
 * Lists four chapter images in a vertical RecyclerView from hard-coded URL and label pairs, and
 * makes the back key load and show an interstitial ad before the screen closes. A connectivity
 * check in onCreate shows a closable dialog when no Wi-Fi or cellular network is active, and the
 * rest of onCreate still runs. Banner setup comes before the list is filled and the banner is
 * shown after the adapter is attached. It is destroyed right before finish on the ad error path
 * and on ad dismissal. The leaving flag and the activity field link onBackPressed to its
 * callbacks.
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

public class Chapter17 extends AppCompatActivity {
    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Becomes true on the first back press; no code in this class sets it back to false.
     */
    boolean leaving;
    /**
     * Stored in onCreate for use in the anonymous ad listeners, where this names the listener
     * rather than the screen.
     */
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog is non-blocking, so an offline user still gets the list and banner set up
        // underneath it.
        if (!isConnected(this)) {
            buildDialog(this).show();
        }

        BannerAds.buildNewConfig(this);
        // Rows appear in the order added, and all four are in the list before the adapter is
        // created.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-0wU87knNQ3I/Xgxgltw9vlI/AAAAAAAAIW4/sLvb9VlXosIbMhR5MJyF4X2TuZRK4KI4QCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_74.jpg","74Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-xJyKT-b4wk0/Xgxgl229o4I/AAAAAAAAIW8/Rl4tB-Hl74o-q9h7cX1wXKoRLPxLG9srgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_75.jpg" ,"75Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-xxG9CXowdaE/XgxgmKeFGTI/AAAAAAAAIXA/IxlKyzjmtroLzAJZBQ5JhcMs7TvWej5HQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_76.jpg","76Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-2MzHk5TJV00/XgxgmriAREI/AAAAAAAAIXE/fUqPH-ocR2sSpT8klpp1vgdqzxGAdLrcACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_77.jpg","77Aas"));

        // Tells the RecyclerView its size is independent of item content, so it can skip relayout
        // when items change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * Checks only the active network: it is true when that network has Wi-Fi or cellular
     * transport. A missing manager, network or capabilities object, or any other transport, yields
     * false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null) {
                    isConnected = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                }
            }
        }
        return isConnected;
    }
    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // The Back button closes the screen directly, without going through onBackPressed, so no
        // interstitial is requested.
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }
    /**
     * super is not called, so the system does not close the screen on back. The screen stays open
     * until finish() runs in a callback below, and only the first press requests an ad.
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
            public void onError(int i, String s) {
                // If the ad cannot load, the banner is removed and the screen closes immediately.
                // The error details are dropped.
                BannerAds.DestroyBanner();
                Chapter17.this.finish();
            }
            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Must be set before show; onAdDismissed is the only place that closes the screen
                // once an ad has loaded.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        Chapter17.this.finish();
                    }
                    @Override
                    public void onAdClicked() {
                    }
                    @Override
                    public void onAdShowed() {
                    }
                });
                // The activity field is used because this inside the load listener is the
                // listener.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
