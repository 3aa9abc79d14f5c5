/*
 * Inflates layout/chapter_main and holds its LinearLayout root and the RecyclerView rvMain, so a
 * chapter screen can pass getRoot() to setContentView and then fill rvMain.
 */
package com.veltetro.answer.grade7.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.answer.grade7.social.R;

/**
 * View binding for layout/chapter_main, as Android's view binding generates it, with the members
 * that the chapter screens use.
 */
public final class ChapterMainBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvMain;

    private ChapterMainBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMain) {
        this.rootView = rootView;
        this.rvMain = rvMain;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the layout is inflated unattached; the caller attaches the
        // root later.
        View root = inflater.inflate(R.layout.chapter_main, null, false);
        // The cast needs the layout's root to be a LinearLayout, and rvMain is looked up by its
        // id.
        return new ChapterMainBinding((LinearLayout) root, root.findViewById(R.id.rvMain));
    }
}
