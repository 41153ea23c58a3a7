/*
 * Binds a list of DonationList entries into donation_card rows of a RecyclerView.
 * onCreateViewHolder inflates a card, and MyViewHolder looks up its title, goal, id and image
 * views once. onBindViewHolder then copies the entry at the position into those views and hands
 * the image URL to Glide. The row count is the size of the list given to the constructor.
 */
package com.pellatec.jeminsight.helpers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellatec.jeminsight.R;

import java.util.List;

public class DonationAdapter extends RecyclerView.Adapter<DonationAdapter.MyViewHolder> {

    private Context mContext;
    private List<DonationList> donationLists;

    /**
     * Caches the card's child views so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, goals, d_id;
        public ImageView thumbs;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.don_title);
            goals = (TextView) view.findViewById(R.id.don_goal);
            d_id = (TextView) view.findViewById(R.id.d_id);
            thumbs = (ImageView) view.findViewById(R.id.thumbnail_donation);
        }
    }


    public DonationAdapter(Context mContext, List<DonationList> donationLists) {
        this.mContext = mContext;
        this.donationLists = donationLists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach set to false gives the card the parent's layout params while
        // leaving RecyclerView to add it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.donation_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DonationList donation = donationLists.get(position);
        holder.title.setText(donation.getProject_name());
        holder.goals.setText(donation.getProject_point_goal());
        holder.d_id.setText(donation.getD_id());

        // A failure while starting the image load is printed and swallowed, so the text fields
        // stay bound.
        try {
            Glide.with(mContext).load(donation.getProject_image_mobile()).into(holder.thumbs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return donationLists.size();
    }
}
