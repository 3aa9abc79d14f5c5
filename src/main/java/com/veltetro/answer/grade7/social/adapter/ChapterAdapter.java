/*
 * Shows one image per ChapterModels entry in a RecyclerView. Each row first displays any copy
 * already saved in the app's private storage, then downloads the entry's Image address with
 * Picasso. The download goes into a Target that displays the bitmap and overwrites the saved copy.
 * The saved file is named only from SubjectName, so two entries with the same SubjectName share
 * one file and the later download overwrites it.
 */
package com.veltetro.answer.grade7.social.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.answer.grade7.social.R;
import com.veltetro.answer.grade7.social.databinding.ChapterLayoutBinding;
import com.veltetro.answer.grade7.social.model.ChapterModels;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used to inflate rows and, through its application context, to find the private storage
     * directory that holds the saved images.
     */
    private final Activity activity;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read this same list on
     * every call.
     */
    ArrayList<ChapterModels> arrayList;

    public ChapterAdapter(Activity activity, ArrayList<ChapterModels> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.chapter_layout,parent,false);
        return new MainViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MainViewHolder)holder).bindData(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return  arrayList.size();
    }


    public class MainViewHolder extends RecyclerView.ViewHolder {

        ChapterLayoutBinding binding;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            // The binding caches the row's views once, so bindData can reuse imageIV on every
            // rebind without looking it up again.
            binding = ChapterLayoutBinding.bind(itemView);

        }

        private void bindData(ChapterModels chapterModels) {
            // This path must match the one rebuilt in onBitmapLoaded, or the saved copy is never
            // found. For example, SubjectName "13Aas" gives the file 13Aas.jpg in the directory
            // returned by getDir("data").
            ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
            File directory = cw.getDir("data", Context.MODE_PRIVATE);
            File veltetroPath = new File(directory, chapterModels.SubjectName +".jpg");
            // Shows the downloaded image and caches it in the app's private "data" directory
            Target target =new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                    binding.imageIV.setImageBitmap(bitmap);


                    ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());

                    File directory = cw.getDir("data", Context.MODE_PRIVATE);
                    File veltetroPath = new File(directory, chapterModels.SubjectName+".jpg");
                    try    {
                        System.out.println("mypath = "+ veltetroPath);

                        FileOutputStream fos = new FileOutputStream(veltetroPath);
                        // Quality 100 is JPEG's highest setting, and the file is rewritten on
                        // every successful download, not only the first.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();

                    }catch (IOException e){
                        // A failed write is only logged; the bitmap was already set on imageIV, so
                        // the row still shows the image.
                        e.printStackTrace();

                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            // Keeps a strong reference to the target so it is not garbage collected
            binding.imageIV.setTag(target);


            // The saved copy is requested first so a stored image can appear before the network
            // result, which later replaces it through the target.
            Picasso.get().load(veltetroPath).into(binding.imageIV );
            Picasso.get().load(chapterModels.Image).into(target);


        }

    }
}
