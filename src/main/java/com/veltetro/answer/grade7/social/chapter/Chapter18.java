/*
 * Builds a vertical list of eleven chapter images from hard-coded remote URLs and short labels,
 * and turns the back key into an interstitial-ad step that closes the screen when the ad ends or
 * fails to load. onCreate first checks for a Wi-Fi or cellular network and shows a dialog if there
 * is none, then sets up the banner and the list regardless. The banner helper is configured before
 * the list is filled and shown at the end of onCreate. It is destroyed only in the ad callbacks,
 * just before finish. The activity and leaving fields are the state shared between onBackPressed
 * and those callbacks.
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

public class Chapter18 extends AppCompatActivity {
    ChapterMainBinding binding;

    /**
     * Kept so the anonymous ad listeners can pass the activity to show; it is set at the start of
     * onCreate, well before any back press.
     */
    Activity activity;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Guard for onBackPressed. The first press sets it, and nothing in this class clears it, so it
     * holds for the rest of this instance.
     */
    boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Showing the dialog does not stop onCreate, so the list and banner are still prepared
        // while offline.
        if (!isConnected(this)) {
            buildDialog(this).show();
        }
        BannerAds.buildNewConfig(this);

        // Eleven entries are added in the order they should appear, and the adapter is given the
        // list only after the last one.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-1ambC99gT1c/XgxgmwnVAuI/AAAAAAAAIXI/vUBbBhbAR1Q8sv4bF68y9HwEUCNZFekdgCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_78.jpg" ,"78Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-HK6_XybanUI/XgxgnOMNpuI/AAAAAAAAIXM/tr0uM2dSuKs-4cD5zq1flTu51tTDB8fgwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_79.jpg","79Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-JobDmiK-yhI/XgxgoIz0LpI/AAAAAAAAIXU/anB35-6TwaQK-JEf-Jz4yfxYjHd6NXKDACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_80.jpg","80Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-a5N4FJpr0sg/Xgxgocw5EUI/AAAAAAAAIXY/wsHQ3_bjqAQdQIv5yCVnuy9bjDPhfyR_ACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_81.jpg" ,"81Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/--nMjq_lbOCM/Xgxgok4_QsI/AAAAAAAAIXc/9WnheKB8OXIYM_Jo5EumZzSXKqlcy88ggCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_82.jpg" ,"82Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-s3hWUPG3grc/Xgxgo6SQ6RI/AAAAAAAAIXg/xLyIO8pvIjAxrotIGQDydoXVvNiK1ZDbQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_83.jpg" ,"83Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Pc8wr6j7o5Q/XgxgpEee4II/AAAAAAAAIXk/XGYbn6t_kTYuUP6s4ABxMb_4pZkShtINACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_84.jpg" ,"84Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-7KMpxPOgRbs/XgxgpSkPkqI/AAAAAAAAIXo/8cexM-bT034iq5EuzdpsEJg_brEq0iGpwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_85.jpg" ,"85Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-exIaIMSf0q0/XgxgptvY5JI/AAAAAAAAIXs/SeIJVpPXCJsWxymws_W8wKylLQNOCuT3QCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_86.jpg" ,"86Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-ILERAYcyaew/XgxgqB7MGwI/AAAAAAAAIXw/oGOX8IpwsZ8y5NPQejMrjElmuDQgPVMCACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_87.jpg" ,"87Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-g6x_pPlUpCE/XgxgqY9CcoI/AAAAAAAAIX0/TrRi6sc4E9gU6JmrazYDaCL9qGUYeDxUACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_88.jpg" ,"88Aas"));

        // The RecyclerView's size does not follow its content, so item changes do not force a full
        // layout pass.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * Gives true only for an active network with Wi-Fi or cellular transport. For example, no
     * active network, a null manager or null capabilities, or a network whose only transport is
     * Ethernet, all return false.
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
        // This finish is separate from onBackPressed, so closing through the dialog neither sets
        // leaving nor loads an ad.
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }

    /**
     * super.onBackPressed() is not called, so back alone never closes the screen. Closing happens
     * only in the ad callbacks, and pressing back several times starts only one ad load.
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
                // On load failure the banner is destroyed and the screen closed at once; the error
                // code and message are not used.
                BannerAds.DestroyBanner();
                Chapter18.this.finish();
            }
            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Registered before show so that dismissing the ad runs finish; after a successful
                // load this is the only path that closes the screen.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        Chapter18.this.finish();
                    }
                    @Override
                    public void onAdClicked() {
                    }
                    @Override
                    public void onAdShowed() {
                    }
                });
                // The stored activity is passed because this inside the load listener refers to
                // the listener, not the activity.
                pagInterstitialAd.show(activity);
            }
        });

    }

}
