/*
 * Shows one chapter as a vertical list of six entries, each pairing an image URL with a label,
 * with a BannerAds banner and an exit interstitial. onCreate inflates the layout, shows the
 * buildDialog prompt when isConnected reports no cellular or Wi-Fi network, fills arrayList and
 * hands it to ChapterAdapter. onBackPressed starts one ad load guarded by leaving, and it finishes
 * the activity only after the load fails or the ad is dismissed, destroying the banner first on
 * either path.
 */
package com.veltetro.answer.grade7.social.chapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import androidx.annotation.NonNull;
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

public class Chapter4 extends AppCompatActivity {

    /**
     * Filled once in onCreate, in row order, before being passed to ChapterAdapter.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Never reset after the first back press, so any further presses are ignored until the
     * activity finishes.
     */
    boolean leaving;
    ChapterMainBinding binding;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede any view access, because rvMain and the bannerId lookup both come from this
        // inflated tree.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Checked only at creation; setup below still runs while the dialog is showing. The dialog
        // keeps the default cancelable setting, so closing it without pressing Back leaves the
        // screen open.
        if (!isConnected(this)) buildDialog(this).show();

        // Configures BannerAds before ShowBanner is called further down.
        BannerAds.buildNewConfig(this);

        // Each add pairs an image URL with a label, and the order of the calls sets the order of
        // the rows.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-c6pRr4LbVOc/XgxgP2_-F5I/AAAAAAAAITU/l2BlCBZP7wwVQ79qnE1ypFa3Ty4RF3M6QCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_21.jpg", "21Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-yO1jGKa_amY/XgxgPzk76GI/AAAAAAAAITQ/y58UyspR9qYZhYBPrObZ6lxBu2DbOAmSQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_22.jpg", "22Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-842nckwS4lo/XgxgQBbN1DI/AAAAAAAAITY/kthvnhG5fT8ucMQMG4_pWRUQ4vveudubwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_23.jpg", "23Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-e1YqguUoQhY/XgxgQxK0BNI/AAAAAAAAITc/jVqmGBUP_zsFTiBZsQE2NVIY_at9Rpo1gCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_24.jpg", "24Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Ay4EDH2d69w/XgxgRGPt3RI/AAAAAAAAITk/kjOCEH3gfT4_g0O01bgnCWahuzPX8nUfgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_25.jpg", "25Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-eGgpg-ozGCU/XgxgREw_fZI/AAAAAAAAITg/ejZqCkWOAcYLpsAP_FQdXf6lUeOFLgkeQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_26.jpg", "26Aas"));

        // Lets RecyclerView skip re-measuring itself when adapter contents change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }

    /**
     * Gives true only for an active network with a cellular or Wi-Fi transport. A null manager, no
     * active network or null capabilities give false, as does any other transport, such as
     * Ethernet.
     */
    public boolean isConnected(Context context) {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))) {
                    connected = true;
                }
            }
        }
        return connected;
    }

    /**
     * Returns the builder without showing it. The Back button finishes this activity regardless of
     * the context argument.
     */
    public AlertDialog.Builder buildDialog(@NonNull Context c) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (DialogInterface dialog, int which) -> finish());
        return builder;
    }

    /**
     * Default back handling never runs. The screen finishes only from the ad callbacks below, and
     * only the first back press loads an ad.
     */
    @Override
    public void onBackPressed() {
        if (leaving) {
            return;
        }
        leaving = true;

        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit id is read from the interstitial_ads string resource.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load still exits, with the same banner cleanup as onAdDismissed.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(@NonNull PAGInterstitialAd ad) {
                // Registered before show() so that dismissal is caught; after a successful load
                // this is the only path to finish().
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShowed() {

                    }
                });
                // The qualified this is needed because a bare this refers to the anonymous
                // listener.
                ad.show(Chapter4.this);
            }
        });
    }
}
