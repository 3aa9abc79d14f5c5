/*
 * Shows a chapter screen of five images. onCreate warns when no Wi-Fi or cellular network is
 * active, adds five image URL entries in order, and binds them through ChapterAdapter to a
 * vertical RecyclerView, followed by a banner in the bannerId container. The connectivity helper
 * and the dialog builder are used here only by onCreate. Back presses do not close the screen
 * directly but trigger an interstitial ad load. The activity finishes when that load errors or
 * when the shown ad is dismissed, and the banner is destroyed before each finish.
 */
package com.veltetro.answer.grade7.social.chapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.widget.FrameLayout;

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

public class Chapter21 extends AppCompatActivity {
    /**
     * The binding produced in onCreate; setContentView uses its root, and rvMain receives the
     * adapter.
     */
    ChapterMainBinding binding;
    /**
     * Final reference filled only in onCreate with five entries; the adapter is built from this
     * same list.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Starts false. The first back press sets it and nothing here resets it, so any further press
     * returns at once.
     */
    boolean leaving;
    /**
     * Stored in onCreate because this inside the anonymous ad listeners would be the listener, not
     * the activity.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // An offline result only shows the dialog; the list and banner setup below runs
        // regardless.
        if (!isConnected(Chapter21.this)) {
            buildDialog(Chapter21.this).show();
        }

        // BannerAds is configured here, before ShowBanner at the end of onCreate.
        BannerAds.buildNewConfig(this);

        // Five entries, each an image URL plus a second string; the RecyclerView shows them top to
        // bottom in this order.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-mPgZtgfJawo/XgxgsOnwldI/AAAAAAAAIYM/3sdUevgLR3wGLtDQZ48NsQt5T4waw4CyQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_93.jpg",
                "93Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-DuIJXWZxCL4/XgxgsrPmhsI/AAAAAAAAIYQ/gXShhuQeOrkA4BnaPOeO3jc3i3lqzrCygCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_94.jpg",
                "94Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-evPXx0XT01s/Xgxgs4LRP0I/AAAAAAAAIYU/7WE5eIywP6UJCmuZYVJ5NGwDn79OQnq3QCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_95.jpg",
                "95Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-lPIETeBFn38/XgxgtDHNyRI/AAAAAAAAIYY/6c08Oa6VFYsWsqd_3utcy0zx24BbYZuyACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_96.jpg",
                "96Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-bFDrNLBZYQE/XgxgtTWnquI/AAAAAAAAIYc/Jo4izXw_vusP8Hx5_TCOFjoUUnPkyF2gwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_97.jpg",
                "97Aas"));


        // Valid here because the list's contents do not change after the adapter is attached.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        // The list is complete before the adapter is created, so the first layout already has all
        // five entries.
        ChapterAdapter chapterAdapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(chapterAdapter);

        // Found by id in the content view, so this must follow setContentView.
        FrameLayout adContainerView = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, adContainerView);
    }


    /**
     * Returns true only if the active network has Wi-Fi or cellular transport. A null manager, a
     * null network or null capabilities each end in false. For example, a device on Ethernet alone
     * gets false and is shown the dialog.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                return capabilities != null && (
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));

            }
        }
        return false;
    }

    /**
     * Returns an unshown builder. Its Back button finishes this activity; because the builder is
     * left cancelable by default, the user can also dismiss the dialog and stay on the screen.
     */
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n🙏🙏🙏");
        builder.setPositiveButton("Back", (dialog, which) -> {
            finish();
        });

        return builder;
    }

    @Override
    public void onBackPressed() {
        if (leaving) {
            return;
        }
        leaving = true;
        // super.onBackPressed is never called, so the screen closes only in onError or
        // onAdDismissed. Only the first press sends a load request.
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                // On any load error, whatever its code or message, the banner is destroyed and the
                // activity finishes without showing an ad.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Set before show so that dismissing the ad reaches onAdDismissed.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                        // Mirrors onError: the banner goes first, then the activity finishes.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                // Uses the saved activity, since this here is the load listener.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
