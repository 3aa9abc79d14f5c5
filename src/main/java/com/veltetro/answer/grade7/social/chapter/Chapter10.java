/*
 * Lists five chapter images in a RecyclerView through ChapterAdapter, with a banner ad in the
 * bannerId frame, and shows an interstitial ad before closing on back. onCreate starts with a
 * connectivity check. If there is no Wi-Fi or cellular network, a dialog appears whose only button
 * finishes the screen, but the adapter and banner are still set up. The five entries are added
 * before setAdapter, so the first layout already shows all of them. BannerAds is configured and
 * shown in onCreate and destroyed on both exits of the back flow.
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

public class Chapter10 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Referenced from the anonymous ad listener classes, which cannot use this for the activity.
     */
    Activity activity;
    /**
     * Final, and read directly by ChapterAdapter; here it is filled completely before the adapter
     * is attached, so no change notification is needed.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;


        // Shows a warning only; onCreate does not return, so the list and banner are still
        // created.
        if (!isConnected(this)) {
            buildDialog(this).show();
        }


        BannerAds.buildNewConfig(this);




        // Each entry's second argument is its SubjectName, so these five rows cache to 51Aas.jpg
        // through 55Aas.jpg, one file per row. Two entries with the same name would share and
        // overwrite a single file.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-8X8xQE9NHME/XgxgbyTj02I/AAAAAAAAIVU/fDmUjl7IY1Mrg2KZwZifBELIjsuH9xyIgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_51.jpg",
                "51Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-C7TAaJp--mQ/XgxgcCuRA2I/AAAAAAAAIVY/dCv4OcJykIE46w014Q59-lD3OSfSCHwSACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_52.jpg",
                "52Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-PDF9qqR0ppI/Xgxgc_qNYNI/AAAAAAAAIVc/xEi9vgawFpstrcZXkudGD2_a1a8wfA4TQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_53.jpg",
                "53Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-5NNfpx_VPVs/Xgxgc_-Z54I/AAAAAAAAIVg/itYaQThHldEB-mCrGObWMEcvknzcU_DFgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_54.jpg",
                "54Aas"));
        // With this fifth entry arrayList has size 5, so getItemCount returns 5 and positions 0 to
        // 4 are bound.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-DZr7KGhUOlQ/XgxgdKZPrnI/AAAAAAAAIVk/skUoEtj-NYcwaxX8Y7O8y_XtDiY7C2wWACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_55.jpg",
                "55Aas"));


        // The list's own dimensions do not change with its contents, so RecyclerView can avoid
        // resizing when rows change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));

        ChapterAdapter adapter = new ChapterAdapter(Chapter10.this, arrayList);
        binding.rvMain.setAdapter(adapter);


        FrameLayout bannerAdd = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, bannerAdd);



    }


    /**
     * Accepts only Wi-Fi or cellular on the active network. A null service, null active network,
     * null capabilities or any other transport such as Ethernet yield false. The check says
     * nothing about whether the internet is actually reachable.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(CONNECTIVITY_SERVICE);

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
     * Builds but does not show the dialog. Its single Back button calls finish on this activity
     * even if c is another context.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\ud83d\ude4f\ud83d\ude4f\ud83d\ude4f");

        builder.setPositiveButton("Back", (dialog, which) -> {
            finish();
        });
        return builder;

    }

    // Shows an interstitial ad before leaving; finishes directly if the ad fails to load
    @Override
    public void onBackPressed() {
        if (leaving) {
            return;
        }
        leaving = true;


        // The first back press loads an interstitial. The activity finishes only from onError or
        // onAdDismissed, so while the load is pending it stays open and further presses do
        // nothing.
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // Reads the interstitial unit id from the interstitial_ads string resource; only the first
        // back press reaches this call.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads) , request, new PAGInterstitialAdLoadListener() {

            @Override
            public void onError(int i, String s) {
                // Calls DestroyBanner before finish on this failure path, as onAdDismissed does,
                // so the banner is torn down whichever way the screen closes.
                BannerAds.DestroyBanner();

                finish();

            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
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
                // Displays the ad over the activity saved in onCreate. The screen closes only when
                // onAdDismissed runs after the user dismisses the ad.
                pagInterstitialAd.show(activity);
            }
        });


    }
}
