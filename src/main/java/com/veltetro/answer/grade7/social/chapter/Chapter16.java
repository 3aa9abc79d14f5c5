/*
 * Displays three chapter images in a vertical RecyclerView, each built from a remote image URL and
 * a short label, and sends the back key through an interstitial ad before closing. When no Wi-Fi
 * or cellular network is active, a dialog offers a button that closes the screen, but the list is
 * still set up behind it. The banner helper is configured early in onCreate, shown at the end of
 * it, and destroyed just before each finish in onBackPressed. onBackPressed and its callbacks
 * share the leaving flag and the activity field.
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

public class Chapter16 extends AppCompatActivity {
    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Guard for onBackPressed; once true it is never reset in this class.
     */
    boolean leaving;
    /**
     * Assigned in onCreate and passed to show, because inside the ad listeners this refers to the
     * listener object, not the activity.
     */
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only a warning: onCreate continues whether or not the dialog is shown.
        if (!isConnected(this)) {
            buildDialog(this).show();
        }

        BannerAds.buildNewConfig(this);

        // The list is filled in display order before the adapter receives it, so the adapter
        // starts with all three entries.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-7BoQyOUPjR4/XgxgkRduuaI/AAAAAAAAIWs/1hl4FxJglu0XrJDvMQLequz9gGlbqnBawCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_71.jpg","71Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-CWga-_ZTyZs/Xgxgk-5VZdI/AAAAAAAAIWw/eSENI0YQ8FQsSZ6ynkIgzFazvqCdXudzQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_72.jpg" ,"72Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-wUqME_RfjYo/XgxglsjJqWI/AAAAAAAAIW0/J0ZHtPjVtu0OUsSino6KuZxChsBo72TQQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_73.jpg","73Aas"));

        // The RecyclerView's own size does not depend on its items, so item changes need no full
        // relayout.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * Returns false unless the active network carries Wi-Fi or cellular transport. Any null on the
     * way (manager, active network, capabilities) leaves the result false.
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
        // Finishing from here bypasses onBackPressed, so this way out shows no ad.
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }

    /**
     * Without a super call, back does not finish the activity here. Only the ad callbacks finish
     * it, and only the first press issues a load request.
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
                // On a load error the banner is torn down and the screen closed straight away,
                // with the code and message ignored.
                BannerAds.DestroyBanner();
                Chapter16.this.finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Set before show so that dismissing the ad reaches finish. Clicks and impressions
                // are ignored.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        Chapter16.this.finish();
                    }
                    @Override
                    public void onAdClicked() {
                    }
                    @Override
                    public void onAdShowed() {
                    }
                });
                // Passes the stored activity, since this inside the load listener is not the
                // activity.
                pagInterstitialAd.show(activity);
            }
        });
    }

}
