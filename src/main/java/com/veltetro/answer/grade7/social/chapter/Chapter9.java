/*
 * Shows a one-row image list for this chapter and closes the screen through an interstitial ad on
 * back. onCreate warns via buildDialog when isConnected fails, then fills the list, binds it with
 * ChapterAdapter and shows a banner. The first back press starts an ad load. A load error, or
 * dismissal of a shown ad, destroys the banner and finishes the screen.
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

public class Chapter9 extends AppCompatActivity {
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * First back press sets this; it is never cleared, so later presses are ignored.
     */
    boolean leaving;
    ChapterMainBinding binding;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The warning does not block setup, so the single row and the banner still load.
        if (!isConnected(Chapter9.this))
            buildDialog(Chapter9.this).show();
        BannerAds.buildNewConfig(this);


        // Only one row here, labelled 50Aas, after Chapter8 ended at 49Aas.
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-0SYGOrx452s/Xgxgbw_znPI/AAAAAAAAIVQ/KmE8BQmedngalgdHmuds0RknwFUXr1PtgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_50.jpg",
                "50Aas"
        ));

        // Fixed size lets the list skip self-relayout when adapter data changes.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(Chapter9.this));
        ChapterAdapter adapter = new ChapterAdapter(Chapter9.this, arrayList);
        binding.rvMain.setAdapter(adapter);
        BannerAds.ShowBanner(Chapter9.this, findViewById(R.id.bannerId));
    }
    /**
     * Returns true only for an active network with Wi-Fi or cellular transport. For example,
     * airplane mode gives a null active network, so the result is false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }
    /**
     * Returned unshown. Back finishes the activity, but the cancelable default lets the dialog be
     * closed without leaving.
     */
    public AlertDialog.Builder buildDialog(Context context){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }
    @Override
    public void onBackPressed() {
        if (leaving) {
            return;
        }
        // Flag is set before the asynchronous load, and super.onBackPressed() is not called, so
        // finish() below is the only way out.
        leaving = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Set before show() so that dismissal triggers banner teardown and finish(); the
                // other callbacks do nothing.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {}
                    @Override
                    public void onAdClicked() {}
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                // The activity field stands in for `this`, which inside the listener is the
                // listener object.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
