package com.veltetro.answer.grade7.social.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veltetro.answer.grade7.social.R;

/**
 * View binding for layout/lessontitle_adapter, as Android's view binding generates it, with the
 * members that LessonTitleAdapter uses. The layout's root is the LinearLayout "linear".
 */
public final class LessontitleAdapterBinding {
    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final TextView titleText;

    private LessontitleAdapterBinding(@NonNull LinearLayout linear, @NonNull TextView titleText) {
        this.linear = linear;
        this.titleText = titleText;
    }

    @NonNull
    public static LessontitleAdapterBinding bind(@NonNull View rootView) {
        return new LessontitleAdapterBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.titleText));
    }
}
