/*
 * Shows one chapter as a vertical list of six entries, each pairing an image URL with a label,
 * with a BannerAds banner and an exit interstitial. onCreate inflates the layout, shows the
 * buildDialog prompt when isConnected finds no cellular or Wi-Fi network, fills arrayList and
 * gives it to ChapterAdapter. onBackPressed starts one ad load guarded by leaving, and it finishes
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

public class Chapter5 extends AppCompatActivity {

    /**
     * Filled once in onCreate, in row order, before ChapterAdapter receives it.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Set on the first back press and never cleared, so repeat presses do nothing while the ad is
     * pending or showing.
     */
    boolean leaving;
    ChapterMainBinding binding;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because rvMain and the bannerId view both come from the tree set as
        // content here.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A one-time check at creation; the list and banner are still built behind the dialog. The
        // dialog is cancelable by default, so closing it without pressing Back keeps the screen
        // open.
        if (!isConnected(this)) buildDialog(this).show();

        // Configures BannerAds ahead of the ShowBanner call below.
        BannerAds.buildNewConfig(this);

        // Each entry is an image URL plus a label, and the order of these calls is the order of
        // the rows.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-5keo7IP-ykE/XgxgR6yZY4I/AAAAAAAAITo/FjjnegL2Mk44ReocdgIh0Ps32t-YbOgWACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_27.jpg", "27Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-tGof_JhgcL8/XgxgSF8EmvI/AAAAAAAAITs/SAew78vswAoEyEWNMpAoANMOh9D6hMnGgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_28.jpg", "28Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-vcN-Ru8YPQA/XgxgSnoTElI/AAAAAAAAITw/TUi9pDttl0Q8zugs11h790nq7VS0vPD5QCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_29.jpg", "29Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-3QfkI-9hmwk/XgxgTnlAIeI/AAAAAAAAIT4/SMOTKgklKSchxaKoEsijfFkUPJqjjDJhQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_30.jpg", "30Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-fT8OMSBQpQo/XgxgTzZeYMI/AAAAAAAAIT8/4JnKaaeruQA5Ew5zWA-6HhfY6k1YWf-AACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_31.jpg", "31Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-P3QUcbv9D7Q/XgxgUXKMjzI/AAAAAAAAIUA/7yLuLufUqsEN0lqso_UDckFhDlgN_mkkQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_32.jpg", "32Aas"));

        // Lets RecyclerView skip re-measuring itself when adapter contents change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }

    /**
     * Returns true only when the active network has a cellular or Wi-Fi transport. A null manager,
     * no active network, null capabilities or any other transport all give false.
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
     * Hands back an unshown builder. Its Back button finishes this activity, not whatever context
     * is passed in.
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
                // A failed load still exits, after the same banner teardown as the dismissed path.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(@NonNull PAGInterstitialAd ad) {
                // Set before show() so that dismissal is caught, since after a successful load
                // that is the only exit.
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
                // The qualified this is needed because inside the anonymous listener a bare this
                // is not the activity.
                ad.show(Chapter5.this);
            }
        });
    }
}
