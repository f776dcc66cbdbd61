/*
 * A FrameLayout built in code that stacks a VideoView, a black cover, a centred start button and
 * like/hate buttons in the bottom corners. Tapping start hides the cover and button, starts
 * playback and counts a play on the creative given through set. pause shows the button again. Once
 * a double-click listener is set, every touch goes to a gesture detector that reports double taps.
 * The round background plus outline clipping gives rounded corners until setNeedRoundCorner(false)
 * is called.
 */
package com.valtevex.adsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.valtevex.adsdk.Interface.DoubleClickListener;
import com.valtevex.adsdk.R;
import com.valtevex.adsdk.Utils.DensityUtil;
import com.valtevex.adsdk.modul.Creatives;
import com.valtevex.adsdk.modul.GalleryType;
import com.valtevex.sdk.bean.AdResoucesBean;

public class KlPlayer extends FrameLayout {
    public VideoView videoView;
    public ImageView thumbImageView, startButton, like, hate;
    private Creatives creatives;
    private DoubleClickListener doubleClickListener;
    /**
     * Field initialisers run after the super constructor, so getContext is already available here.
     */
    private GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Reached only through onTouchEvent when a listener is set, so the listener is
            // non-null here.
            doubleClickListener.onItemDoubleClick(KlPlayer.this);
            return true;
        }
    });

    public KlPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The cover fills the player and hides the video until start is tapped; MATCH_PARENT is
        // passed as both width and height.
        thumbImageView = addImage(android.R.color.black, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Start, like and hate are all square buttons of 48 dp converted to pixels.
        int size = DensityUtil.dp2px(context, 48);
        startButton = addImage(R.drawable.start, size, Gravity.CENTER);
        like = addImage(R.drawable.like, size, Gravity.BOTTOM | Gravity.LEFT);
        hate = addImage(R.drawable.hate, size, Gravity.BOTTOM | Gravity.RIGHT);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                thumbImageView.setVisibility(GONE);
                startButton.setVisibility(GONE);
                videoView.start();
                // creatives stays null until set is called with one, and then no play is counted.
                if (creatives != null) {
                    creatives.setPlayCount(creatives.getPlayCount() + 1);
                }
            }
        });
        setBackgroundResource(R.drawable.round);
        // Clips children to the outline of the round background, giving rounded corners.
        setClipToOutline(true);
    }

    /**
     * Adds a square child of size by size at the given gravity; the returned view is kept in a
     * public field.
     */
    private ImageView addImage(int resId, int size, int gravity) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        imageView.setBackgroundResource(R.drawable.selected_background);
        addView(imageView, new LayoutParams(size, size, gravity));
        return imageView;
    }

    public void set(String path) {
        videoView.setVideoPath(path);
    }

    public void set(AdResoucesBean ad, String path, String pid, Creatives creatives, GalleryType galleryType) {
        // Keeps the creative so that later start taps count against it, then loads the path into
        // the VideoView.
        this.creatives = creatives;
        set(path);
    }

    public void pause() {
        videoView.pause();
        // The cover stays hidden, so the paused frame shows under the start button.
        startButton.setVisibility(VISIBLE);
    }

    public void setNeedRoundCorner(boolean needRoundCorner) {
        setClipToOutline(needRoundCorner);
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        doubleClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (doubleClickListener == null) {
            // With no listener, touches get the default FrameLayout handling.
            return super.onTouchEvent(event);
        }
        detector.onTouchEvent(event);
        // Returning true also on ACTION_DOWN keeps the whole gesture arriving here; otherwise the
        // detector would never see the second tap.
        return true;
    }
}
