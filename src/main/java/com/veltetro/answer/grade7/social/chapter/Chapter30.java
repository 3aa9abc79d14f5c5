/*
 * Presents a chapter of five page images in a vertical RecyclerView through ChapterAdapter. Each
 * entry pairs an image address with a label that repeats the page number at the end of that
 * address, such as 126 and 126Aas. onCreate runs the connectivity check, banner configuration,
 * list fill, adapter attach and banner show, in that order. isConnected feeds the offline dialog
 * built by buildDialog, and onBackPressed routes leaving through an interstitial load whose
 * callbacks destroy the banner and finish the screen.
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

public class Chapter30 extends AppCompatActivity {

    /**
     * Final only fixes the reference; the list itself is still appended to in onCreate, five
     * entries in all.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Guards onBackPressed: once true, further Back presses are ignored while the first ad load is
     * pending.
     */
    boolean leaving;
    ChapterMainBinding binding;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first so the ad listeners created later in onBackPressed, where this means the
        // listener, can still pass the screen to ad.show.
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView, so the dialog opens over this screen's layout.
        if (!isConnected(Chapter30.this)) buildDialog(Chapter30.this).show();

        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-jEzVJr1Yteo/Xgxf8mIaShI/AAAAAAAAIQM/oNZwpNeS0Uk6_7RmWMTAyVyIv_dsDIQywCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_126.jpg", "126Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-lHRbHPHdDko/Xgxf8o6G20I/AAAAAAAAIQI/ASK3H7AW5AgEH_eh1ABX9gtCcDx9_HnHACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_127.jpg", "127Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-evsuX9wWA9Q/Xgxf87_M-3I/AAAAAAAAIQQ/KSg6Q2Xkqk45glCghK1zSpXNqn2rt8FSQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_128.jpg", "128Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-ANbPJnLKfHQ/Xgxf9xCkMMI/AAAAAAAAIQU/Wn5FR8AtedU4h6hnXy5OqgP6qRcS-TdNwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_129.jpg", "129Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-vzyA8tNWOEg/Xgxf-kxCExI/AAAAAAAAIQc/-2dzYd0J04AKxKMf-2yQdJomGT7PMckagCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_130.jpg", "130Aas"));

        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // so it can skip a full layout pass for them.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }

    public boolean isConnected(Context context) {

        // Starts false so each early exit below, a null manager, no active network or null
        // capabilities, reports no connection.
        boolean result = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {

            Network network = connectivityManager.getActiveNetwork();

            if (network != null) {

                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    // Only Wi-Fi and cellular count; an active network with Ethernet transport
                    // alone yields false and triggers the dialog in onCreate.
                    result = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                }

            }

        }
        return result;

    }

    /**
     * Returns an unshown builder that onCreate then shows. Its button finishes the screen
     * directly, skipping the interstitial in onBackPressed.
     */
    public AlertDialog.Builder buildDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;

    }

    /**
     * Super is not called, so Back alone never closes this screen. The interstitial callbacks are
     * the only exits, and only the first press starts a load.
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
            public void onError(int code, String message) {
                // A failed load still closes the screen, after the banner is destroyed.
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
                ad.show(activity);
            }
        });

    }
}
