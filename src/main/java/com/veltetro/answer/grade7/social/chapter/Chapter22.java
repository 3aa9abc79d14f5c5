/*
 * Shows one chapter as a vertical list of page images, with a banner ad on the screen and an
 * interstitial ad shown on the way out. onCreate inflates the view binding, shows a dialog when no
 * Wi-Fi or cellular network is active, fills arrayList with image URLs and labels, gives that list
 * to ChapterAdapter and then shows the banner. onBackPressed replaces the default back action: it
 * loads an interstitial and finishes only from the ad callbacks, and the leaving flag stops a
 * second load.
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

public class Chapter22 extends AppCompatActivity {

    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Set on the first back press and never cleared, so every later back press returns at once and
     * starts no new ad load.
     */
    boolean leaving;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before findViewById(R.id.bannerId) below, because that lookup
        // searches the content view set here.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //No Connect
        if (!isConnected(this)) {
            // The dialog does not stop onCreate; the list and banner are still built behind it,
            // and only its Back button closes the screen.
            buildDialog(this).show();
        }

        //Banner
        BannerAds.buildNewConfig(this);

        //List View
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-99Rctfqz828/Xgxgtr04CJI/AAAAAAAAIYg/M5W_HqeKllMMi9UjLJCRa65cFXdM-odsQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_98.jpg", "98Aas"));
        // Rows appear in insertion order, so this entry sits between 98Aas and 100Aas; each entry
        // pairs an image URL with a label.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-a-L0gaQ_Frg/XgxguL6fyeI/AAAAAAAAIYk/1ZZED6FWrHAYXamiTy-ecINLj9blpJpAACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_99.jpg", "99Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-8K_w5WWSL2E/XgxfyZ2ZO6I/AAAAAAAAIOQ/YRC7M3kvs6cpC1JVZZC3_6Rq84VWbvxxACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_100.jpg", "100Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Ae4J9lys6nk/XgxfzWXIsHI/AAAAAAAAIOc/lozO8ShJz0E3ktdCLBn38erPnerfa8RHACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_101.jpg", "101Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-G3ZikJGlaCo/Xgxfz6_lJ7I/AAAAAAAAIOg/otYNeryV9asbe7ozzu0NsODq8lQkpQOwQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_102.jpg", "102Aas"));

        // Fixed size holds because arrayList is complete before the adapter is built and is never
        // changed afterwards.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        final ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Show Banner
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    //Check Internet
    public boolean isConnected(Context context){

        // Stays false unless the active network reports Wi-Fi or cellular transport; no
        // connectivity service, no active network, null capabilities or a network with only other
        // transports such as Ethernet all return false.
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network == null )
                return false;

            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if(capabilities != null)
                result = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        }

        return result;
    }

    /**
     * The builder is returned unshown so the caller calls show(); the Back button finishes this
     * activity whatever Context c is.
     */
    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }

    //Actions on the back press event
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so the screen closes only through finish() in the
        // ad callbacks below.
        if (leaving) {
            return;
        }
        leaving = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load still leaves the screen: the banner is torn down and the activity
                // finishes with no ad shown.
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
                        // Finishing waits until the user closes the interstitial; showing or
                        // clicking it triggers nothing here.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                // Chapter22.this is needed because plain this inside the anonymous listener would
                // mean the listener, not the activity.
                pagInterstitialAd.show(Chapter22.this);
            }
        });
    }

}
