/*
 * Builds a chapter screen listing five page images, 131 to 135, in a vertical RecyclerView fed by
 * ChapterAdapter from a list of ChapterModels, with a banner shown through BannerAds. Connectivity
 * is tested once in onCreate by isConnected, and a false result shows the dialog from buildDialog,
 * whose button finishes the screen. System Back is handled by onBackPressed, which requests an
 * interstitial and closes the screen when the load fails or the shown ad is dismissed, destroying
 * the banner first in both cases.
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

public class Chapter31 extends AppCompatActivity {

    /**
     * Holds the pages in display order; the adapter gets this list after all five entries are
     * added.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    boolean leaving;
    ChapterMainBinding binding;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (!isConnected(Chapter31.this)) buildDialog(Chapter31.this).show();

        BannerAds.buildNewConfig(this);

        // Each label repeats the number at the end of its image address, so 131 pairs with 131Aas.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-VdhKp51SGLE/Xgxf-_0_uAI/AAAAAAAAIQg/TAg4z8RSfhg6HkIFW9C9E1cMzfwbg9WxQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_131.jpg", "131Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-x-lIam9a_j0/Xgxf__-YAOI/AAAAAAAAIQk/iXtpOZXp5iQKcR3GpfOwMHm-mFUjKD7PwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_132.jpg", "132Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-CyEOUGXe7-Q/XgxgAB2TpRI/AAAAAAAAIQo/VL3vPU3tf7QrZWDuwCPjVT2RsYmMUqj7wCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_133.jpg", "133Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-_iw-R6w2B1I/XgxgAIZ0zHI/AAAAAAAAIQs/-doKbC30NrwprVFuIVBYZMVy42k5_HmhwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_134.jpg", "134Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-qYKN-syTVnk/XgxgA8KQlsI/AAAAAAAAIQw/-3FF2kR2M5wqn3EtD59x9vzYj_kA-8XlQCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_135.jpg", "135Aas"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // BannerAds.buildNewConfig runs earlier in onCreate, before this call asks for the banner
        // to be shown.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }

    public boolean isConnected(Context context) {

        boolean result = false;

        // getSystemService may return null here, which the check below treats as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {

            Network network = connectivityManager.getActiveNetwork();

            if (network != null) {

                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    // Both transports are tested on the same capabilities object; a network
                    // offering neither, such as Ethernet alone, leaves result false.
                    result = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                }

            }

        }
        return result;

    }

    public AlertDialog.Builder buildDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // Finishes straight away, without the ad load that system Back triggers.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;

    }

    /**
     * Back skips super, so the screen only closes from the ad callbacks below. The first press
     * issues a load, and nothing happens until it resolves.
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
                // Destroying the banner before finish matches the dismissal path, so both exits
                // run the same two steps.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                // The listener is attached before show, so the dismissal callback is in place when
                // the ad appears.
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    // Showing and clicking take no action; only dismissal closes the screen.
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
                // Uses the activity field, since this inside the listener is not the screen.
                ad.show(activity);
            }
        });

    }
}
