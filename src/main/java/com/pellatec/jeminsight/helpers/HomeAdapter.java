/*
 * Binds HomeList banners into home_list rows of a RecyclerView. HomeViewHolder finds the title, id
 * and image views once per row. onBindViewHolder copies the banner at the position into them and
 * starts a Glide load of its image URL. The row count follows the size of the list passed to the
 * constructor.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellatec.jeminsight.R;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {

    private Context mContext;
    private List<HomeList> homeLists;

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        public TextView banner_title, banner_id ;
        public ImageView banner_image;

        public HomeViewHolder(View view) {
            super(view);
            banner_title = (TextView) view.findViewById(R.id.banner_title);
            banner_id = (TextView) view.findViewById(R.id.banner_id);
            banner_image = (ImageView) view.findViewById(R.id.home_banner);

        }
    }


    public HomeAdapter(Context mContext, List<HomeList> homeLists) {
        this.mContext = mContext;
        this.homeLists = homeLists;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Setting attach to false lets RecyclerView add the row itself while the row still gets
        // the parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_list, parent, false);

        return new HomeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        HomeList homeList = homeLists.get(position);
        holder.banner_title.setText(homeList.getTitle());
        holder.banner_id.setText(homeList.getBanner_id());

        // Errors while starting the image load are printed and dropped, so the title and id stay
        // set.
        try {
            // crossFade fades the loaded image in, and DiskCacheStrategy.ALL keeps both the
            // downloaded and the resized image on disk, so rebinding a banner can skip the
            // download.
            Glide.with(mContext).load(homeList.getBanner_image())
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.banner_image);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return homeLists.size();
    }
}
