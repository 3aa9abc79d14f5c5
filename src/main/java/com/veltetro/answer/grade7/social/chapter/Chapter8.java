/*
 * Lists six image-and-label rows for this chapter and makes leaving the screen wait on an
 * interstitial ad. During onCreate a connectivity check may raise the buildDialog warning, after
 * which the list is populated, bound through ChapterAdapter and a banner is shown. Back presses
 * pass through the leaving flag so that only one ad request is made. The load listener finishes
 * the screen straight away on error, or defers finish until the shown ad is dismissed, tearing
 * down the banner first in both cases.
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

public class Chapter8 extends AppCompatActivity {
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Becomes true on the first back press. No code in this class sets it back to false.
     */
    boolean leaving;
    ChapterMainBinding binding;
    /**
     * Outer activity reference used by the anonymous ad listener when calling show().
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A failed check shows the dialog but does not stop setup; the list still loads underneath
        // it.
        if (!isConnected(Chapter8.this))
            buildDialog(Chapter8.this).show();
        BannerAds.buildNewConfig(this);


        // Rows are labelled 44Aas to 49Aas in adding order: six entries, one per image URL.
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-coVe3CxdTbM/XgxgZDljbwI/AAAAAAAAIU0/xmwKZ55aVIcakpfouwa8dodALsDHWgwHQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_44.jpg",
                "44Aas"
        ));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-sipxH8c7k4U/XgxgZ2f7D-I/AAAAAAAAIU4/7Zi9qL3dpJw0W38k_ADkzsnxgYk9nqeHACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_45.jpg",
                "45Aas"
        ));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-jHaRlwt7rzs/XgxgZ__p6KI/AAAAAAAAIU8/oVNw98W37jYIQtJJ8TLyXYCxzlVCD8nDACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_46.jpg",
                "46Aas"
        ));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-rKTUtGqXVXQ/XgxgZ90UF1I/AAAAAAAAIVA/St0khBneQcccj2PJsqVe6zRhPPqLRekKwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_47.jpg",
                "47Aas"
        ));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-PbT4dTE1ksE/XgxgamvO5rI/AAAAAAAAIVE/6MZwZXAmrqARdGdHxt3WaT7lBdTcW8NhwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_48.jpg",
                "48Aas"
        ));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-utiE9VHpCp4/Xgxga_IrASI/AAAAAAAAIVI/WGPhzxjuJBg6mlgckUFbK7FHsaIwAWo9ACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_49.jpg",
                "49Aas"
        ));

        // The RecyclerView's own size is treated as independent of item count, avoiding relayout
        // requests on adapter updates.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(Chapter8.this));
        ChapterAdapter adapter = new ChapterAdapter(Chapter8.this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // Called after the adapter is set, passing the bannerId view found in the inflated layout.
        BannerAds.ShowBanner(Chapter8.this, findViewById(R.id.bannerId));
    }
    /**
     * A usable connection here means an active network with a Wi-Fi or cellular transport. For
     * example, an Ethernet-only or VPN-only network, or null capabilities, returns false, as does
     * a null manager.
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
     * The caller must call show() on the returned builder. The Back button ends the activity;
     * cancelling the dialog by other means keeps it open.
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
        // Repeat presses return here without starting another load or closing the screen.
        if (leaving) {
            return;
        }
        leaving = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // Closing waits on this callback, not on the press itself.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // The interaction listener must be set before show() so onAdDismissed can finish
                // the screen. The other two callbacks are no-ops.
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
                // Passes the saved activity, since `this` inside the listener is not the screen.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
