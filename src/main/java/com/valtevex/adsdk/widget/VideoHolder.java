/*
 * Holder for video cards that looks up the container pair, banner, player, icon, title and rating
 * views once. CardAdapter can then size and fill them on every bind without searching the view
 * tree again.
 */
package com.valtevex.adsdk.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevex.adsdk.R;
import com.valtevex.adsdk.modul.GalleryType;

public class VideoHolder extends RecyclerView.ViewHolder {
    /**
     * item_container_P gets the card width; item_container gets the aspect-ratio size when a local
     * video exists.
     */
    public View item_container_P, item_container, banner;
    public KlPlayer klPlayer;
    public ImageView head;
    public TextView title;
    public StarRatingBar ratingbar;

    public VideoHolder(View itemView, boolean isGallery, GalleryType galleryType) {
        super(itemView);
        item_container_P = itemView.findViewById(R.id.item_container_P);
        item_container = itemView.findViewById(R.id.item_container);
        banner = itemView.findViewById(R.id.banner);
        klPlayer = itemView.findViewById(R.id.videoplayer);
        head = itemView.findViewById(R.id.head);
        title = itemView.findViewById(R.id.title);
        ratingbar = itemView.findViewById(R.id.ratingbar);
    }
}
