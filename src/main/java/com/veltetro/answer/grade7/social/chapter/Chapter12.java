/*
 * Lists two page entries, each an image address paired with a short code string, in a vertical
 * RecyclerView, with a banner ad under the list. Setup runs in onCreate: inflate and set the
 * layout, warn with a dialog if no Wi-Fi or cellular network is active, build the banner
 * configuration, fill and attach the list, then show the banner. Leaving by the back key goes
 * through an interstitial ad load, and the activity finishes only from that load's callbacks.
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

public class Chapter12 extends AppCompatActivity {

    ChapterMainBinding binding;
    /**
     * Kept so the anonymous ad listener can hand the activity to show, where a bare this would
     * mean the listener.
     */
    Activity activity;

    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Becomes true on the first back press and stays true, because nothing in this class resets
     * it.
     */
    boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The warning does not block setup; the remaining steps of onCreate run whether or not the
        // dialog appears.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-ficxPkLvtRw/XgxgfIawCiI/AAAAAAAAIV0/Zh-XNNJMijMHD5W6krREg_4jOGYAY8tvQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_59.jpg", "59Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-5rSSsOOJ64U/XgxggK76l-I/AAAAAAAAIV8/dj96OI30VB4GCv2PTiBUJzs04iIsbueHQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_60.jpg", "60Aas"));

        // Declares that adapter contents do not resize the RecyclerView, so item changes do not
        // force it to lay out again.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * Gives false at the first missing piece: no connectivity service, no active network, or no
     * capabilities. Otherwise it gives true only for Wi-Fi or cellular transport.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);

        boolean connect = false;
        if (manager != null) {
            Network activeNetwork = manager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(activeNetwork);
                connect = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return connect;
    }

    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // Back in this dialog calls finish directly, with no interstitial ad and no DestroyBanner
        // call.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Back never closes the screen itself: it requests an interstitial, and the screen finishes in
     * onError or onAdDismissed, each destroying the banner first.
     */
    @Override
    public void onBackPressed() {
        // A second press while the first request is loading or showing returns here, so at most
        // one ad is requested.
        if (leaving) {
            return;
        }
        leaving = true;

        PAGInterstitialRequest interstitialRequest = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), interstitialRequest,
                new PAGInterstitialAdLoadListener() {

                    @Override
                    public void onError(int code, String message) {
                        // The error code and message are ignored; any failure to load closes the
                        // screen.
                        BannerAds.DestroyBanner();
                        finish();
                    }

                    @Override
                    public void onAdLoaded(PAGInterstitialAd ad) {

                        ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {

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
                        // show needs the activity, taken from the field. The empty onAdShowed and
                        // onAdClicked mean only dismissal finishes the screen.
                        ad.show(activity);
                    }
                });
    }
}
