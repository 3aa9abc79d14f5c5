package com.veltetro.answer.grade7.social.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * View binding for layout/chapter_layout, as Android's view binding generates it, with the members
 * that ChapterAdapter uses. The layout's root is the ImageView itself.
 */
public final class ChapterLayoutBinding {
    @NonNull
    public final ImageView imageIV;

    private ChapterLayoutBinding(@NonNull ImageView imageIV) {
        this.imageIV = imageIV;
    }

    @NonNull
    public static ChapterLayoutBinding bind(@NonNull View rootView) {
        return new ChapterLayoutBinding((ImageView) rootView);
    }
}
