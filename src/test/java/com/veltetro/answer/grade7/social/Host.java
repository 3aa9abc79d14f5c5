package com.veltetro.answer.grade7.social;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the host does for the tests and the start example: launching, reading lists, network and Picasso. */
public final class Host {
    private Host() {
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER. */
    public static Activity startLauncher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0);
        try {
            Class<? extends Activity> launcher =
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            return Robolectric.buildActivity(launcher, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view of the given type under root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Binds every row of the activity's list through its own adapter, on screen or not. */
    public static List<RecyclerView.ViewHolder> bindAll(Activity activity) {
        RecyclerView list = find(activity.findViewById(android.R.id.content), RecyclerView.class);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) list.getAdapter();
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row =
                    adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
            adapter.bindViewHolder(row, position);
            rows.add(row);
        }
        return rows;
    }

    /** The text of each row of the activity's list, in list order. */
    public static List<String> listTitles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (RecyclerView.ViewHolder row : bindAll(activity)) {
            titles.add(find(row.itemView, TextView.class).getText().toString());
        }
        return titles;
    }

    /** Takes the device's active network away, as flight mode does; Robolectric starts with one. */
    public static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * Does the host's part for Picasso: creates the manifest's PicassoProvider, as the system does
     * when the app starts, then installs a Picasso that answers https page URLs from pages, and
     * fails those that pages lacks, in place of the internet that this machine lacks.
     */
    public static void servePages(Map<String, Bitmap> pages) throws Exception {
        try (ContentProviderClient provider = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.veltetro.answer.grade7.social.com.squareup.picasso")) {
            assertNotNull("PicassoProvider is declared in the manifest", provider);
        }
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                .addRequestHandler(new RequestHandler() {
                    @Override
                    public boolean canHandleRequest(Request data) {
                        return "https".equals(data.uri.getScheme());
                    }

                    @Override
                    public Result load(Request request, int networkPolicy) throws IOException {
                        Bitmap page = pages.get(request.uri.toString());
                        if (page == null) {
                            throw new IOException("No page at " + request.uri);
                        }
                        return new Result(page, Picasso.LoadedFrom.NETWORK);
                    }
                }).build());
    }

    /** Runs the main looper, while other threads work, until done holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int step = 0; step < 200 && !done.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
