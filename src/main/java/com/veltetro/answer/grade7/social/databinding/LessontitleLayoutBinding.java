package com.veltetro.answer.grade7.social.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.answer.grade7.social.R;

/**
 * View binding for layout/lessontitle_layout, as Android's view binding generates it, with the
 * members that LessonTitle uses. The layout's root is the RecyclerView itself.
 */
public final class LessontitleLayoutBinding {
    @NonNull
    public final RecyclerView recycler;

    private LessontitleLayoutBinding(@NonNull RecyclerView recycler) {
        this.recycler = recycler;
    }

    @NonNull
    public RecyclerView getRoot() {
        return recycler;
    }

    @NonNull
    public static LessontitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return new LessontitleLayoutBinding(
                (RecyclerView) inflater.inflate(R.layout.lessontitle_layout, null, false));
    }
}
