/*
 * Shows a vertical list of four chapter images, each a remote image URL paired with a short label,
 * and routes the back key through an interstitial ad before the screen closes. onCreate checks
 * connectivity first and, if offline, shows a dialog but still builds the list and banner. The
 * banner helper is configured before the list is filled, shown into bannerId afterwards, and
 * destroyed only on the two exit paths in onBackPressed. The leaving flag and the activity field
 * are shared between onBackPressed and its ad callbacks.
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

public class Chapter15 extends AppCompatActivity {
    ChapterMainBinding binding;

    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Set by the first back press and never cleared in this class, so it stays true for the life
     * of this instance.
     */
    boolean leaving;
    /**
     * Lets the ad callbacks reach the activity, since a bare this inside them means the anonymous
     * listener; it is assigned first in onCreate, before any back press can read it.
     */
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog does not block, so onCreate goes on to build the list and banner even when
        // offline.
        if (!isConnected(this)) {
            buildDialog(this).show();
        }

        BannerAds.buildNewConfig(this);
        // Entries are added in display order, and the adapter is built from this list only after
        // all four are in.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-2T1ztV2MPlA/Xgxgi59mmTI/AAAAAAAAIWU/PnyVhdYWLn0iZqEWETlprRD0jEtqr2sMwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_67.jpg","67Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-rdAa2_CuqHM/Xgxgi0Jw6kI/AAAAAAAAIWY/gG7u9lMxi0oRrlZwgWI1YNHkoxPWxZ4MACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_68.jpg" ,"68Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-X4mZtzfa8Fk/Xgxgjp7TjHI/AAAAAAAAIWg/wdHdrA5iB3g8dnEko9HxXQ7U4zMiqVQ7wCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_69.jpg","69Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/--HoilUd8Nyc/XgxgkLMpeKI/AAAAAAAAIWk/JElWEicGM90GY-D8iWStq7cvq-mKSGsTgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_70.jpg","70Aas"));
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * Returns true only when the active network reports a Wi-Fi or cellular transport. A null
     * manager, no active network or null capabilities all give false, and so does any other
     * transport, such as Ethernet.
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
        // This button calls finish directly, so leaving through the dialog skips onBackPressed and
        // loads no interstitial.
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }
    /**
     * super is not called, so back does not close the screen here. The screen stays open until an
     * ad callback below calls finish(), and only the first press starts an ad load.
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
                BannerAds.DestroyBanner();
                // A failed load closes the screen at once; the error code and message are not
                // used.
                Chapter15.this.finish();
            }
            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // The listener is attached before show so the dismissal is caught; without the
                // finish in onAdDismissed the screen would stay open after the ad.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        Chapter15.this.finish();
                    }
                    @Override
                    public void onAdClicked() {
                    }
                    @Override
                    public void onAdShowed() {
                    }
                });
                // Uses the saved activity field because this here refers to the load listener.
                pagInterstitialAd.show(activity);
            }
        });
    }

}
