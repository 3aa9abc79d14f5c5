/*
 * Checks the launcher's lesson list: 37 rows in order, chapter headings at fixed positions, which
 * screen each row opens, and the highlight a tap leaves. Host.startLauncher opens the
 * MAIN/LAUNCHER activity, and Host.bindAll binds every row through the adapter, on screen or not.
 */
package com.veltetro.answer.grade7.social.chapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.answer.grade7.social.Host;
import com.veltetro.answer.grade7.social.R;
import com.veltetro.answer.grade7.social.databinding.LessontitleAdapterBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LessonTitleTest {
    /**
     * Positions of the rows that open a chapter heading; every other row is a lesson.
     */
    private static final List<Integer> CHAPTER_HEADS = Arrays.asList(0, 8, 13, 18, 26, 31);

    @Test
    public void launcherListsTheLessonsInOrderWithChapterHeadsFlush() {
        LessonTitle launcher = (LessonTitle) Host.startLauncher();
        List<String> titles = Host.listTitles(launcher);

        assertEquals(37, titles.size());
        for (int position = 0; position < titles.size(); position++) {
            String title = titles.get(position);
            if (CHAPTER_HEADS.contains(position)) {
                // A heading starts with a fixed prefix followed by a space.
                assertTrue(title, title.startsWith("\u1787\u17c6\u1796\u17bc\u1780\u1791\u17b8 "));
            } else {
                // A lesson is indented by exactly eight spaces: eight must match and nine must
                // not.
                assertTrue(title, title.startsWith("        ") && !title.startsWith("         "));
            }
            assertEquals(title, launcher.arrayList.get(position).getTitle());
            // Row i opens Chapter(i+1), so row 0 opens Chapter1 and row 36 opens Chapter37.
            assertEquals("Chapter" + (position + 1),
                    launcher.arrayList.get(position).getClazz().getSimpleName());
        }
    }

    @Test
    public void tappingATitleStartsItsChapterAndHighlightsTheRow() {
        Activity launcher = Host.startLauncher();
        RecyclerView list = launcher.findViewById(R.id.recycler);
        int background = ContextCompat.getColor(launcher, R.color.background);
        int item = ContextCompat.getColor(launcher, R.color.item);
        // Row 2 is on screen after launch, so its holder exists.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(item, rowColour(row));

        LessontitleAdapterBinding.bind(row).titleText.performClick();

        Intent started = shadowOf(launcher).getNextStartedActivity();
        // Position 2 opens Chapter3.
        assertEquals(Chapter3.class.getName(), started.getComponent().getClassName());
        assertEquals(background, rowColour(row));
        // Bound again, the tapped row keeps its highlight and the others keep the row colour.
        List<RecyclerView.ViewHolder> rows = Host.bindAll(launcher);
        assertEquals(background, rowColour(rows.get(2).itemView));
        assertEquals(item, rowColour(rows.get(3).itemView));
    }

    private static int rowColour(View row) {
        // The row's linear background must be a ColorDrawable, or the cast fails.
        return ((ColorDrawable) LessontitleAdapterBinding.bind(row).linear.getBackground()).getColor();
    }
}
