/*
 * Checks three things through Chapter2 under Robolectric: each row's page image comes from Picasso
 * and is written to a cache file, a cached file is shown when its URL fails, and going offline
 * shows a No Connection dialog. Host.servePages answers https URLs from a map and fails the rest.
 * Host.waitUntil pumps the main looper while Picasso's threads work.
 */
package com.veltetro.answer.grade7.social.chapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.answer.grade7.social.Host;
import com.veltetro.answer.grade7.social.R;
import com.veltetro.answer.grade7.social.model.ChapterModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Page images through Picasso and their cache, and the offline dialog, through Chapter2. */
@RunWith(RobolectricTestRunner.class)
public class ChapterPagesTest {
    /**
     * A page's cache file is its SubjectName plus ".jpg" in the app's private "data" directory;
     * the tests expect the app to write to this same path.
     */
    private static File cacheFile(Context context, ChapterModels page) {
        return new File(context.getDir("data", Context.MODE_PRIVATE), page.SubjectName + ".jpg");
    }

    /**
     * Returns the bitmap of the row's ImageView, or null when the row shows no bitmap drawable.
     * The row must be laid out at that position, or its holder lookup returns null.
     */
    private static Bitmap shown(Chapter2 chapter, int position) {
        RecyclerView list = chapter.findViewById(R.id.rvMain);
        ImageView row = (ImageView) list.findViewHolderForAdapterPosition(position).itemView;
        return row.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) row.getDrawable()).getBitmap() : null;
    }

    @Test
    public void eachRowShowsItsPageImageAndWritesItsCacheFile() throws Exception {
        // Only create runs here, so arrayList is filled but no image is requested before
        // servePages installs Picasso.
        ActivityController<Chapter2> controller = Robolectric.buildActivity(Chapter2.class).create();
        Chapter2 chapter = controller.get();
        assertTrue(chapter.arrayList.size() >= 2);
        Map<String, Bitmap> pages = new HashMap<>();
        // Widths of 100 plus the position make each page differ, e.g. 100 by 10 for row 0 and 101
        // by 10 for row 1.
        for (int position = 0; position < chapter.arrayList.size(); position++) {
            pages.put(chapter.arrayList.get(position).Image,
                    Bitmap.createBitmap(100 + position, 10, Bitmap.Config.ARGB_8888));
        }
        Host.servePages(pages);

        controller.start().resume().visible();

        // A cache file that is missing or of length zero means its page has not been written yet.
        Host.waitUntil(() -> chapter.arrayList.stream()
                .allMatch(page -> cacheFile(chapter, page).length() > 0));
        for (int position = 0; position < chapter.arrayList.size(); position++) {
            assertEquals(pages.get(chapter.arrayList.get(position).Image), shown(chapter, position));
        }
        // Each cache file is closed once written: no descriptor of this process still opens one.
        String cache = chapter.getDir("data", Context.MODE_PRIVATE).getCanonicalPath();
        // On Linux each entry of /proc/self/fd links to a file this process holds open, and its
        // canonical path names that file.
        for (File descriptor : new File("/proc/self/fd").listFiles()) {
            assertFalse(descriptor.getCanonicalPath().startsWith(cache));
        }
    }

    @Test
    public void cachedPageShowsWhenItsUrlFails() throws Exception {
        ActivityController<Chapter2> controller = Robolectric.buildActivity(Chapter2.class).create();
        Chapter2 chapter = controller.get();
        // Writes a 70 by 9 JPEG as row 1's cache file before any load starts.
        try (FileOutputStream out = new FileOutputStream(cacheFile(chapter, chapter.arrayList.get(1)))) {
            Bitmap.createBitmap(70, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Every URL fails, so only a cached file can show.
        Host.servePages(Collections.emptyMap());

        controller.start().resume().visible();

        Host.waitUntil(() -> shown(chapter, 1) != null);
        // Sizes are compared rather than identity, since the image shown is decoded anew from the
        // file.
        assertEquals(70, shown(chapter, 1).getWidth());
        assertEquals(9, shown(chapter, 1).getHeight());
        // Row 0 has no cache file, so its failed load leaves it with no bitmap.
        assertNull(shown(chapter, 0));
    }

    @Test
    public void offlineShowsNoConnectionWhoseBackClosesTheScreen() throws Exception {
        Host.servePages(Collections.emptyMap());
        // Online, the screen opens with no dialog, so the dialog checked below comes only from
        // being offline.
        Robolectric.buildActivity(Chapter2.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        Host.goOffline();
        Chapter2 chapter = Robolectric.buildActivity(Chapter2.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("No Connection", title.getText().toString());
        assertFalse(chapter.isFinishing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted before checking that the screen is finishing.
        shadowOf(chapter.getMainLooper()).idle();
        assertTrue(chapter.isFinishing());
    }
}
