/*
 * A RatingBar whose setStar simply forwards to setRating; CardAdapter calls it with the ad's
 * rating.
 */
package com.valtevex.adsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class StarRatingBar extends RatingBar {
    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        setRating(star);
    }
}
