/*
 * Lists lesson titles and, when a title is tapped, starts the activity class that its
 * LessonTitleModels entry supplies. One adapter-wide int, row_index, remembers the position of the
 * last tapped row. bindData paints a row with R.color.background and black text when its position
 * equals row_index, and with R.color.item otherwise. The tapped row is recolored directly in the
 * click handler, while the other rows change only when RecyclerView binds them again.
 */
package com.veltetro.answer.grade7.social.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.veltetro.answer.grade7.social.R;
import com.veltetro.answer.grade7.social.databinding.LessontitleAdapterBinding;
import com.veltetro.answer.grade7.social.model.LessonTitleModels;

import java.util.ArrayList;

public class LessonTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    ArrayList<LessonTitleModels> arrayList;
    /**
     * -1 matches no adapter position, so before the first tap every row takes the item color.
     */
    int row_index = -1;
    PAGInterstitialAd interstitialAd;

    public LessonTitleAdapter(Activity activity, ArrayList<LessonTitleModels> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.lessontitle_adapter, parent, false);
        return new MainViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MainViewHolder) holder).bindData(arrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class MainViewHolder extends RecyclerView.ViewHolder {
        LessontitleAdapterBinding binding;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = LessontitleAdapterBinding.bind(itemView);


        }

        private void bindData(LessonTitleModels lessonModels, int position) {
            binding.titleText.setText(lessonModels.getTitle());
            binding.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    binding.linear.setBackgroundResource(R.color.background);
                    binding.titleText.setTextColor(Color.BLACK);

                    // The target class comes from the model, so each row can open a different
                    // screen; the intent is started from the row view's context.
                    Intent intent=new Intent(activity, lessonModels.getClazz());
                    binding.titleText.getContext().startActivity(intent);
                    // Stored after startActivity; rows already on screen keep their old colors
                    // until they are rebound, for example by scrolling.
                    row_index = position;


                }
            });
            // Highlights the last clicked row
            if (row_index == position) {
                binding.linear.setBackgroundResource(R.color.background);
                binding.titleText.setTextColor(Color.BLACK);


            } else {
                // A recycled holder may have shown the highlighted row before, so this branch
                // restores the item color for every row that is not row_index.
                binding.linear.setBackgroundResource(R.color.item);
                binding.titleText.setBackgroundResource(R.color.item);
            }


        }


    }
}
