/*
 * Builds a chapter screen whose RecyclerView lists three page images, warns when the device has no
 * Wi-Fi or cellular network, and shows a banner ad. Leaving goes through an interstitial ad: the
 * first back press starts the load, and the activity finishes once the load fails or the shown ad
 * is dismissed, with the banner destroyed first in both cases.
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

public class Chapter23 extends AppCompatActivity {

    ChapterMainBinding binding;
    /**
     * Built up in onCreate and then shared by reference with ChapterAdapter, which draws one row
     * per entry.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    boolean leaving;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before rvMain is used, and its root must become the content
        // view before findViewById is called.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //No Connect
        if (!isConnected(this)) {
            // Only a warning: setup goes on, and the activity stays open until the user taps Back
            // in the dialog.
            buildDialog(this).show();
        }

        //Banner
        BannerAds.buildNewConfig(this);

        //List View
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-OzkV5fJGOyY/Xgxf0J63ddI/AAAAAAAAIOk/iPLWV07FtSEHA7fd72OB1oeWML9M5KthwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_103.jpg", "103Aas"));
        // Entries are shown top to bottom in the order added, e.g. 103Aas first, this one second
        // and 105Aas last.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Xq326NyXdPA/Xgxf0hp5IVI/AAAAAAAAIOo/uoy6vd444H0YB__u2VvKw6OpYv8K6eeIQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_104.jpg", "104Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-sSdnsxDtgTE/Xgxf0pbUL7I/AAAAAAAAIOs/u4isaGBG5283_orsyjIIXNcrxzlBMim9wCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_105.jpg", "105Aas"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        final ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Show Banner
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    //Check Internet
    public boolean isConnected(Context context){

        // The result is true only for an active network with Wi-Fi or cellular transport; every
        // null along the way leaves it false.
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            // With no active network there are no capabilities to ask for, so the check ends here.
            if (network == null )
                return false;

            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if(capabilities != null)
                result = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        }

        return result;
    }

    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // finish() closes this activity, not the Context passed in, so passing another context
        // still closes this screen.
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }

    //Actions on the back press event
    @Override
    public void onBackPressed() {
        // This guard keeps repeated back presses during a slow ad load from starting more loads or
        // more finish() calls.
        if (leaving) {
            return;
        }
        leaving = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // The banner is destroyed before finish() on this error path as well as on the
                // dismiss path, so both exits clean up the same way.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // The listener is attached before show() so the dismiss callback is in place when
                // the ad closes.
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
                // Passing the activity gives the ad a host to draw over, and Chapter23.this avoids
                // the listener's own this.
                pagInterstitialAd.show(Chapter23.this);
            }
        });
    }

}
