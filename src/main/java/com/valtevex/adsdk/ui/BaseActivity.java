/*
 * Base for the gallery screens. Subclasses supply the layout and whether the list pages like a
 * gallery. onCreate records the music volume and initialises the shared image loader before any
 * card binds. The public fields are the state that CardAdapter and subclasses share, including the
 * motions list handed to every click report and the HbData built to match the ad list.
 * autoPlayVideo plays the chosen page and pauses the rest.
 */
package com.valtevex.adsdk.ui;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.unity3d.player.UnityPlayer;
import com.valtevex.adsdk.R;
import com.valtevex.adsdk.modul.Creatives;
import com.valtevex.adsdk.modul.GalleryType;
import com.valtevex.adsdk.modul.HbData;
import com.valtevex.adsdk.modul.Impression;
import com.valtevex.adsdk.widget.KlPlayer;
import com.valtevex.adsdk.widget.RLoopRecyclerView;
import com.valtevex.sdk.bean.AdResoucesBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends Activity {
    public RLoopRecyclerView recyclerView;
    public ImageView iv_sound, close;
    public int currentSound;
    /**
     * Created with the activity on the main thread, so posted work runs on the main looper.
     */
    public Handler handler = new Handler();
    /**
     * The same instance is handed to CardAdapter, so the activity and the adapter see the same
     * event names.
     */
    public List<String> motions = new ArrayList<>();
    public HbData hbData;
    public List<AdResoucesBean> adResoucesBeans;
    public GalleryType galleryType;
    public String pid;
    public LinearLayoutManager linearLayoutManager;
    public AudioManager mAudioManager;
    public boolean isGallery;

    public abstract int getLayoutId();

    public abstract boolean isGallery();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Cached once, so subclasses read the field rather than calling the abstract method again.
        isGallery = isGallery();
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Music stream volume captured once at creation.
        currentSound = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // ImageLoader is a process-wide singleton shared by every screen, so it is initialised
        // only on the first screen to be created.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    /**
     * iv_sound and close start null and must be assigned by the subclass before this runs.
     * INVISIBLE keeps their layout space, so nothing shifts when they appear.
     */
    public void showSoundAndClose(boolean show) {
        iv_sound.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        close.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Must run after adResoucesBeans is set. It builds one impression with exactly one Creatives
     * per ad, so CardAdapter's lookup by data index stays in range.
     */
    public void initHbData() {
        hbData = new HbData();
        Impression impression = new Impression();
        for (int i = 0; i < adResoucesBeans.size(); i++) {
            impression.getCreatives().add(new Creatives());
        }
        hbData.getImpression().add(impression);
    }

    /**
     * Walks only the currently attached children. The child equal to page is started by simulating
     * a start-button tap, which also counts a play. Every other player is paused, as is page
     * itself when play is false. Children without a player, such as image cards, are skipped.
     */
    public void autoPlayVideo(RecyclerView recyclerView, View page, boolean play) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            KlPlayer klPlayer = child.findViewById(R.id.videoplayer);
            if (klPlayer != null && play && child == page) {
                klPlayer.startButton.performClick();
            } else if (klPlayer != null) {
                klPlayer.pause();
            }
        }
    }

    public void sendMessageToUnity(String obj, String method, String param) {
        UnityPlayer.UnitySendMessage(obj, method, param);
    }
}
