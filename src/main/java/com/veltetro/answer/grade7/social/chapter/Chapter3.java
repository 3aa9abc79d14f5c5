/*
 * Lays out one chapter as a vertical RecyclerView of four page images, each a ChapterModels built
 * from an image address and a short label and handed to ChapterAdapter, with a banner under the
 * list. onCreate first asks isConnected and, when it returns false, shows the dialog from
 * buildDialog, whose Back button finishes the screen at once. System Back goes through
 * onBackPressed instead, which loads an interstitial and finishes only from its callbacks, after
 * destroying the banner. The leaving flag is the state shared between presses, and the activity
 * field carries this screen into those callbacks.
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

public class Chapter3 extends AppCompatActivity {

    /**
     * Filled in onCreate before ChapterAdapter is built, and the adapter receives this same list
     * object, so every page is added before the adapter is attached.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Set by the first Back press and not cleared in this class, so later presses return at once.
     */
    boolean leaving;
    ChapterMainBinding binding;
    /**
     * Kept because inside the anonymous ad listeners this refers to the listener, so ad.show needs
     * the screen from this field.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog only warns; the list and banner below are set up whether or not the device is
        // online.
        if (!isConnected(Chapter3.this)) buildDialog(Chapter3.this).show();

        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-qG8VAZcigJw/XgxgNZwQtmI/AAAAAAAAIS4/FfrBldrA4Jk1TWYMBKew9WfreN1X4OUVACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_17.jpg", "17Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-_4vaKHhIKAY/XgxgNkpadkI/AAAAAAAAITA/ZHbtnsl0S7YR2TYnojLMz9FfetpRpt8gwCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_18.jpg", "18Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-ToyEIUL3f1M/XgxgOtTJqsI/AAAAAAAAITE/jv336DZ38BA1wJml1GFsCM8Wz-NtVH0JACLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_19.jpg", "19Aas"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-g2IU5uqt_zw/XgxgPJpzXkI/AAAAAAAAITM/IHfKI-2NqYsvrxs9aGhFPj-TqSb1OXw6wCLcBGAsYHQ/s1600/New%2BDoc%2B2019-12-31%2B23.18.26_20.jpg", "20Aas"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // findViewById can find the banner container only because setContentView ran above; before
        // that the lookup would return null.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }

    /**
     * Returns true only when the active network reports Wi-Fi or cellular transport. A null
     * ConnectivityManager, no active network or null capabilities leave result false, and so does
     * a network with only Ethernet, which makes onCreate show the dialog.
     */
    public boolean isConnected(Context context) {

        boolean result = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {

            Network network = connectivityManager.getActiveNetwork();

            if (network != null) {

                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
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

        // This exit calls finish directly, so leaving through the dialog loads no interstitial.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;

    }

    /**
     * Back never calls super, so this screen closes only through the ad callbacks below. The first
     * press starts an ad load, later ones do nothing, and the screen stays open until that load
     * resolves.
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
