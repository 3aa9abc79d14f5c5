/*
 * Builds a vertical list of 37 lesson entries. In onCreate it inflates the view-bound layout and
 * runs the banner-ad setup. It then fills arrayList with pairs of a title string and a class
 * reference, in a fixed order. Finally it hands that list to a LessonTitleAdapter attached to the
 * layout's recycler. The list is filled completely before the adapter is created, so the adapter
 * gets every entry at once and no change notification is needed.
 */
package com.veltetro.answer.grade7.social.chapter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veltetro.answer.grade7.social.Ads.BannerAds;
import com.veltetro.answer.grade7.social.adapter.LessonTitleAdapter;
import com.veltetro.answer.grade7.social.databinding.LessontitleLayoutBinding;
import com.veltetro.answer.grade7.social.model.LessonTitleModels;

import java.util.ArrayList;

/**
 * Screen that lists lesson titles; all of its setup happens in onCreate, and it overrides no other
 * lifecycle method.
 */
public class LessonTitle extends AppCompatActivity {
    /**
     * Generated view binding for the layout; it is null until onCreate inflates it, so no view may
     * be reached through it before that point.
     */
    LessontitleLayoutBinding binding;
    /**
     * Backing list for the adapter, created empty with each new activity instance; onCreate
     * appends to it, so calling onCreate twice on the same instance would duplicate every entry.
     */
    ArrayList<LessonTitleModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating through the binding and then passing its root to setContentView must come
        // before any access to binding.recycler below, or those calls would fail on a missing
        // binding.
        binding = LessontitleLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Passes this activity to the shared banner-ad helper once the content view is in place.
        BannerAds.buildNewConfig(LessonTitle.this);

        // Each entry pairs a display string with a class reference, and the add order fixes the
        // row order, so this entry is row 0. Its string starts with no leading spaces.
        arrayList.add(new LessonTitleModels("\u1787\u17c6\u1796\u17bc\u1780\u1791\u17b8 \u17e1  \u1799\u17c1\u1793\u178c\u17d0\u179a\u1793\u17b7\u1784\u179f\u17b7\u1791\u17d2\u1792\u17b7\u1798\u1793\u17bb\u179f\u17d2\u179f",Chapter1.class));
        // This string and many below begin with eight spaces that are part of the text itself.
        // Only the rows at positions 0, 8, 13, 18, 26 and 31 (Chapter1, Chapter9, Chapter14,
        // Chapter19, Chapter27, Chapter32) start without them.
        arrayList.add(new LessonTitleModels("        \u1797\u17c1\u1791\u1793\u17b7\u1784\u1799\u17c1\u1793\u178c\u17d0\u179a",Chapter2.class));
        arrayList.add(new LessonTitleModels("        \u1795\u17d2\u1793\u178f\u17cb\u1782\u17c6\u1793\u17b7\u178f",Chapter3.class));
        arrayList.add(new LessonTitleModels("        \u1799\u17c1\u1793\u178c\u17d0\u179a\u1793\u17b7\u1784\u1795\u17d2\u1793\u178f\u17cb\u1782\u17c6\u1793\u17b7\u178f",Chapter4.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b6\u179a\u179a\u17be\u179f\u17a2\u17be\u1784\u1793\u17b7\u1784\u1794\u1789\u17d2\u17a0\u17b6\u1795\u17d2\u179b\u17bc\u179c\u1785\u17b7\u178f\u17d2\u178f",Chapter5.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b6\u179a\u1794\u17c6\u1794\u17b6\u178f\u17cb\u1785\u17c4\u179b\u1780\u17b6\u179a\u179a\u17be\u179f\u17c6\u17a2\u17be\u1784\u1785\u17c6\u1796\u17c4\u17c7\u179f\u17d2\u179a\u17d2\u178f\u17b8",Chapter6.class));
        arrayList.add(new LessonTitleModels("        \u179c\u17b7\u1792\u17b6\u1793\u1780\u17b6\u179a\u1792\u17b6\u1793\u17b6\u179f\u1798\u1797\u17b6\u1796\u1799\u17c1\u1793\u178c\u17d0\u179a",Chapter7.class));
        arrayList.add(new LessonTitleModels("        \u179f\u17c6\u178e\u17bd\u179a\u179a\u17c6\u179b\u17b9\u1780\u1787\u17c6\u1796\u17bc\u1780\u1791\u17b8\u17e1",Chapter8.class));
        // Class references climb by one per row (Chapter1 to Chapter37), so a row's position plus
        // one gives the class number. For example, this is row 8 and refers to Chapter9. Inserting
        // an entry in the middle shifts that relation for every row after it.
        arrayList.add(new LessonTitleModels("\u1787\u17c6\u1796\u17bc\u1780\u1791\u17b8 \u17e2  \u1798\u17b7\u178f\u17d2\u178f\u1797\u17b6\u1796",Chapter9.class));
        arrayList.add(new LessonTitleModels("        \u179b\u1780\u17d2\u1781\u178e\u17c8\u1798\u17b7\u178f\u17d2\u178f\u1797\u17b6\u1796\u179b\u17d2\u17a2",Chapter10.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b6\u179a\u179a\u1780\u17d2\u179f\u17b6\u1798\u17b7\u178f\u17d2\u178f\u1797\u17b6\u1796",Chapter11.class));
        arrayList.add(new LessonTitleModels("        \u179f\u17b6\u179a\u17c8\u179f\u17c6\u1781\u17b6\u1793\u17cb\u1793\u17c3\u1798\u17b7\u178f\u17d2\u178f\u1797\u17b6\u1796\u179b\u17d2\u17a2",Chapter12.class));
        arrayList.add(new LessonTitleModels("        \u179f\u17c6\u178e\u17bd\u179a\u179a\u17c6\u179b\u17b9\u1780\u1787\u17c6\u1796\u17bc\u1780\u1791\u17b8\u17e2",Chapter13.class));
        arrayList.add(new LessonTitleModels("\u1787\u17c6\u1796\u17bc\u1780\u1791\u17b8 \u17e3  \u1782\u17d2\u179a\u17bd\u179f\u17b6\u179a",Chapter14.class));
        arrayList.add(new LessonTitleModels("        \u1794\u17d2\u179a\u1797\u17c1\u1791\u1782\u17d2\u179a\u17bd\u179f\u17b6\u179a",Chapter15.class));
        arrayList.add(new LessonTitleModels("        \u179f\u17bb\u1797\u1798\u1784\u17d2\u1782\u179b\u1782\u17d2\u179a\u17bd\u179f\u17b6\u179a",Chapter16.class));
        arrayList.add(new LessonTitleModels("        \u179c\u17b7\u1792\u17b8\u1780\u179f\u17b6\u1784\u179f\u17bb\u1797\u1798\u1784\u17d2\u1782\u179b\u1782\u17d2\u179a\u17bd\u179f\u17b6\u179a",Chapter17.class));
        arrayList.add(new LessonTitleModels("        \u179f\u17c6\u178e\u17bd\u179a\u179a\u17c6\u179b\u17b9\u1780\u1787\u17c6\u1796\u17bc\u1780\u1791\u17b8\u17e3",Chapter18.class));
        arrayList.add(new LessonTitleModels("\u1787\u17c6\u1796\u17bc\u1780\u1791\u17b8 \u17e4  \u1780\u17b6\u179a\u179a\u179f\u17cb\u1793\u17c5\u1787\u17b6\u1798\u17bd\u1799\u179f\u17a0\u1782\u1798\u1793\u17cd",Chapter19.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b6\u179a\u1794\u17c4\u17c7\u1786\u17d2\u1793\u17c4\u178f",Chapter20.class));
        arrayList.add(new LessonTitleModels("        \u178f\u17bd\u1793\u17b6\u1791\u17b8\u1793\u17b7\u1784\u1797\u17b6\u179a\u1780\u17b7\u1785\u17d2\u1785\u179a\u1794\u179f\u17cb\u178f\u17c6\u178e\u17b6\u1784\u179f\u17b7\u179f\u17d2\u179f",Chapter21.class));
        arrayList.add(new LessonTitleModels("        \u178a\u17c6\u178e\u17be\u179a\u1780\u17b6\u179a\u1793\u17c3\u1780\u17b6\u179a\u1794\u17c4\u17c7\u1786\u17d2\u1793\u17c4\u178f",Chapter22.class));
        arrayList.add(new LessonTitleModels("        \u179b\u1780\u17d2\u1781\u1781\u1793\u17c3\u1780\u17b6\u179a\u1788\u179a\u1788\u17d2\u1798\u17c4\u17c7\u1787\u17b6\u1794\u17c1\u1780\u17d2\u1781\u1787\u1793",Chapter23.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b6\u179a\u1785\u17bc\u179b\u179a\u17bd\u1798\u1794\u17c4\u17c7\u1786\u17d2\u1793\u17c4\u178f",Chapter24.class));
        arrayList.add(new LessonTitleModels("        \u179b\u1780\u17d2\u1781\u178e\u179f\u1798\u17d2\u1794\u178f\u17d2\u178f\u17b7\u1793\u17c3\u17a2\u17d2\u1793\u1780\u1787\u17b6\u1794\u17cb\u1786\u17d2\u1793\u17c4\u178f",Chapter25.class));
        arrayList.add(new LessonTitleModels("        \u179f\u17c6\u178e\u17bd\u179a\u179a\u17c6\u179b\u17b9\u1780\u1787\u17c6\u1796\u17bc\u1780\u1791\u17b8\u17e4",Chapter26.class));
        arrayList.add(new LessonTitleModels("\u1787\u17c6\u1796\u17bc\u1780\u1791\u17b8 \u17e5  \u1780\u17b6\u179a\u1780\u17c6\u178e\u178f\u17cb\u1782\u17c4\u179b\u178a\u17c5\u179f\u1798\u17d2\u179a\u17b6\u1794\u17cb\u1787\u17b8\u179c\u17b7\u178f",Chapter27.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b6\u179a\u1787\u17d2\u179a\u17be\u179f\u179a\u17be\u179f\u17a2\u17b6\u1787\u17b8\u1796",Chapter28.class));
        arrayList.add(new LessonTitleModels("        \u179f\u17b6\u179a\u17c8\u179f\u17c6\u1781\u17b6\u1793\u17cb\u1793\u17c3\u1780\u17b6\u179a\u1787\u17d2\u179a\u17be\u179f\u179a\u17be\u179f\u17a2\u17b6\u1787\u17b8\u1796",Chapter29.class));
        arrayList.add(new LessonTitleModels("        \u1796\u17d0\u178f\u17cc\u1798\u17b6\u1793\u17a2\u17c6\u1796\u17b8\u17a2\u17b6\u1787\u17b8\u1796",Chapter30.class));
        arrayList.add(new LessonTitleModels("        \u179f\u17c6\u178e\u17bd\u179a\u179a\u17c6\u179b\u17b9\u1780\u1787\u17c6\u1796\u17bc\u1780\u1791\u17b8\u17e5",Chapter31.class));
        arrayList.add(new LessonTitleModels("\u1787\u17c6\u1796\u17bc\u1780\u1791\u17b8 \u17e6  \u1787\u17c6\u1793\u17bf\u179f\u17b6\u179f\u1793\u17b6",Chapter32.class));
        arrayList.add(new LessonTitleModels("        \u178a\u17be\u1798\u1780\u17c6\u178e\u17be\u178f\u1796\u17d2\u179a\u17c7\u1796\u17bb\u1791\u17d2\u1792\u179f\u17b6\u179f\u1793\u17b6",Chapter33.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b6\u179a\u17a2\u1794\u17cb\u179a\u17c6\u179f\u17c6\u1781\u17b6\u1793\u17cb\u17d7\u179a\u1794\u179f\u17cb\u1796\u17d2\u179a\u17c7\u1796\u17bb\u1791\u17d2\u1792\u179f\u17b6\u179f\u1793\u17b6",Chapter34.class));
        arrayList.add(new LessonTitleModels("        \u178a\u17be\u1798\u1780\u17c6\u178e\u17be\u178f\u17a0\u17b7\u178e\u17d2\u178c\u17bc\u179f\u17b6\u179f\u1793\u17b6",Chapter35.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b6\u179a\u17a2\u1794\u17cb\u179a\u17c6\u179f\u17c6\u1781\u17b6\u1793\u17cb\u17d7\u179a\u1794\u179f\u17cb\u17a0\u17b7\u178e\u17d2\u178c\u17bc\u179f\u17b6\u179f\u1793\u17b6",Chapter36.class));
        // Last of the 37 entries, at position 36, referring to Chapter37.
        arrayList.add(new LessonTitleModels("        \u179f\u17c6\u178e\u17bd\u179a\u179a\u17c6\u179b\u17b9\u1780\u1787\u17c6\u1796\u17bc\u1780\u1791\u17b8\u17e6",Chapter37.class));

        // Tells the RecyclerView that changes to the adapter's contents do not change the view's
        // own size, so it can skip re-measuring itself when items change. This holds here because
        // the list is fixed once built.
        binding.recycler.setHasFixedSize(true);
        // LinearLayoutManager built with only a context lays rows out vertically in add order;
        // without a layout manager the RecyclerView would show no rows.
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this activity and the filled list; the list is fully built by now,
        // so nothing here notifies the adapter of later changes.
        LessonTitleAdapter adapter = new LessonTitleAdapter(this,arrayList);
        // Attaching the adapter last means the recycler sees the complete 37-entry list on its
        // first layout pass.
        binding.recycler.setAdapter(adapter);
    }
}
