/*
 * Presents five page entries, each an image address with a short code string, as a vertical
 * RecyclerView list with a banner ad in the bannerId view. onCreate orders its work so that the
 * layout is set before anything looks up views: content view, a connectivity check with an
 * optional warning dialog, banner configuration, list filling and adapter, then the banner itself.
 * Connectivity here means an active network with Wi-Fi or cellular transport. The back key is
 * routed through an interstitial ad, and closing happens in the ad callbacks.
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

public class Chapter13 extends AppCompatActivity {

    ChapterMainBinding binding;
    /**
     * The anonymous listeners in onBackPressed reach the activity through this field, since their
     * own this is the listener.
     */
    Activity activity;

    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * False until the first back press; it is never set back to false here, so the guard in
     * onBackPressed lets only one request through.
     */
    boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The dialog appears on top while onCreate keeps going, so the list and banner are set up
        // either way.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);

        // The five entries are appended in this order to the list handed to the adapter below. The
        // list is final, but its contents are filled here after construction.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-l4LV4GDVfcg/XgxggJ-mA1I/AAAAAAAAIWA/wN6gOb4eeYEJfrbKToBnHGFVq-ndp_jwACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_61.jpg", "61Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-gdWFdGGZbwc/XgxggnJTBgI/AAAAAAAAIWE/Z6g8KlHMnjMrW1dMiAWfnDmznHCvQksVgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_62.jpg", "62Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-RXcZAX-lPqQ/XgxghPxkLcI/AAAAAAAAIWI/Ta-V3uE7TtY2sXyUdtCfApf7GSFDn-FlgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_63.jpg", "63Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-_smVupxGpAw/XgxghVrNGeI/AAAAAAAAIWM/n7e4HBnBaioJPHMnqbCEWvuRI4ioLuDCwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_64.jpg", "64Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-6LhgMpAEI9c/XgxghXI9f9I/AAAAAAAAIWQ/bP1_ik8htF8mKmyD3AujbV8iRXqBt7ZSwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_65.jpg", "65Aas"));

        // With a fixed size, the RecyclerView does not relayout itself each time the adapter's
        // items change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Runs last, after setContentView made bannerId findable and after buildNewConfig.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * Each null check short-circuits to false: a missing service, no active network, or missing
     * capabilities. A network that is neither Wi-Fi nor cellular also counts as offline.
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

    /**
     * Returns the builder without showing it, so the caller decides when to call show.
     */
    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // Tapping Back calls finish at once, bypassing the interstitial flow of onBackPressed.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Pressing back only starts loading an interstitial. The activity finishes on load error or
     * when the ad is dismissed, with the banner destroyed just before. Repeated presses start no
     * further load.
     */
    @Override
    public void onBackPressed() {
        if (leaving) {
            return;
        }
        leaving = true;

        PAGInterstitialRequest interstitialRequest = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), interstitialRequest,
                new PAGInterstitialAdLoadListener() {

                    @Override
                    public void onError(int code, String message) {
                        // Whatever code and message arrive, the reaction is the same.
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
                        // Hands the activity from the field to the ad. The empty onAdShowed and
                        // onAdClicked bodies leave dismissal as the only way out after a
                        // successful load.
                        ad.show(activity);
                    }
                });
    }
}
