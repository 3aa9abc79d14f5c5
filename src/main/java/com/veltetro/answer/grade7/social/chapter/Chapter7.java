/*
 * Displays this chapter's six image rows in a vertical list and routes the back button through an
 * interstitial ad before closing. onCreate stores the activity, inflates the binding, warns
 * through buildDialog when isConnected reports no usable network, fills the list, attaches
 * ChapterAdapter and shows the banner. onBackPressed sets a flag, then requests an ad whose load
 * listener decides the exit. A load error or a dismissed ad each destroy the banner and then
 * finish the screen.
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

public class Chapter7 extends AppCompatActivity {
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Set on the first back press and never reset here, so presses made while an ad is loading or
     * on screen start no second request.
     */
    boolean leaving;
    ChapterMainBinding binding;
    /**
     * Kept so the nested ad listeners can reach this activity when calling show().
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only a warning: the rest of onCreate still runs, so the list and banner appear even
        // without a connection.
        if (!isConnected(Chapter7.this))
            buildDialog(Chapter7.this).show();
        BannerAds.buildNewConfig(this);


        // Six rows labelled 38Aas through 43Aas, following on from Chapter6's 37Aas.
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-xUwYldZrNug/XgxgWXtEbKI/AAAAAAAAIUY/_aYzQfeakV4Q0Z0GTixiIp2ZSbJOFJLGgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_38.jpg",
                "38Aas"
        ));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-hbF15p_GTpI/XgxgW_lVjuI/AAAAAAAAIUc/2FWPFdtagPMnkiMOpZirBZJIf1dGiShkACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_39.jpg",
                "39Aas"
        ));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-AYnUDit-GxA/XgxgXUN42cI/AAAAAAAAIUk/nOqiM4YrazMSKYkgYKyDunpeNU6HWbwywCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_40.jpg",
                "40Aas"
        ));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-UvBSoWaAdXM/XgxgYFBm15I/AAAAAAAAIUo/G-7j70UsxEQvuxk7GSdg2Npr0t-s4CpTACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_41.jpg",
                "41Aas"
        ));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-Fbo1ndB61dQ/XgxgYorRERI/AAAAAAAAIUs/w2RPgEZOi0cLDryAI_08iqyc3TdiyGrFgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_42.jpg",
                "42Aas"
        ));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-iCS6Z7xJ5ys/XgxgYpRHsQI/AAAAAAAAIUw/7ZKQlt5-_4gWpdOoJWG9caUeO7faGB0lQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_43.jpg",
                "43Aas"
        ));

        // Fixed size lets the RecyclerView skip relayout of itself when adapter contents change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(Chapter7.this));
        ChapterAdapter adapter = new ChapterAdapter(Chapter7.this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // The banner goes into the bannerId view after the list is attached.
        BannerAds.ShowBanner(Chapter7.this, findViewById(R.id.bannerId));
    }
    /**
     * Checks only the active network. For example, a Wi-Fi or cellular connection gives true,
     * while no active network, null capabilities or an Ethernet-only network gives false.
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
     * Back calls finish(); because the builder does not disable cancelling, backing out of the
     * dialog itself closes only the dialog and keeps the screen.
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
        // Marking the flag before the asynchronous load blocks repeat requests. Because
        // super.onBackPressed() is never called, the screen closes only through the finish() calls
        // below.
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
                // Registered before show() so dismissal is caught; the showed and clicked
                // callbacks are left empty.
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
                // `this` here would be the load listener, hence the activity field.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
