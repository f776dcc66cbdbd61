/*
 * Holder for image cards. It caches the ImageView that CardAdapter loads the ad picture into and
 * attaches the click to.
 */
package com.valtevex.adsdk.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valtevex.adsdk.R;

public class ImgHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImgHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imageView);
    }
}
