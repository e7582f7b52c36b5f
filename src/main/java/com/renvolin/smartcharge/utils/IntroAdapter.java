/*
 * Supplies intro pages to a RecyclerView, one intro_list_item view per IntroPage showing its
 * image, title and text. onCreateViewHolder inflates the item, and the ViewHolder constructor
 * binds its fields through ButterKnife. onBindViewHolder then copies the page at each position
 * into those fields. The adapter holds the caller's list by reference, so getItemCount reports its
 * current size on every call.
 */
package com.renvolin.smartcharge.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.config.IntroPage;

import com.renvolin.smartcharge.R;

import java.util.ArrayList;

public class IntroAdapter extends RecyclerView.Adapter<IntroAdapter.ViewHolder> {
    public ArrayList<IntroPage> items;

    /**
     * The context argument is not kept.
     */
    public IntroAdapter(Context context, ArrayList<IntroPage> items) {

        this.items = items;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the item the parent's layout params and
        // leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.intro_list_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // position ranges from 0 to items.size() - 1, because the RecyclerView only asks for
        // positions below getItemCount.
        holder.imageView.setImageResource(items.get(position).imageRes);
        holder.titleTv.setText(items.get(position).title);
        holder.descTv.setText(items.get(position).text);

    }

    @Override
    public int getItemCount() {

        return items.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.image_view)
        @SuppressLint("NonConstantResourceId")
        public ImageView imageView;

        @BindView(R.id.title_tv)
        @SuppressLint("NonConstantResourceId")
        public TextView titleTv;

        @BindView(R.id.desc_tv)
        @SuppressLint("NonConstantResourceId")
        public TextView descTv;

                public ViewHolder(View itemView) {
                    super(itemView);
                    // ButterKnife.bind uses IntroAdapter$ViewHolder_ViewBinding to fill the three
                    // annotated fields before onBindViewHolder reads them.
                    ButterKnife.bind(this, itemView);
                    // Clicks reach onClick, which takes no action.
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {

                }

    }
}
