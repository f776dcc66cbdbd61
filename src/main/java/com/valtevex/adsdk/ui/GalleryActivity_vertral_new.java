/*
 * Shows a looping horizontal ad gallery like the square screen, but with the shared
 * Adapter.CardAdapter, wider page padding, and resume and menu buttons in place of back. init
 * reads the intent's "data", "galleryType" and "pid", and finishes at once if the list is empty.
 * Otherwise it builds hbData, wires the page listener and hands the inherited state to the
 * adapter. Resume and close send the Unity resume message, menu sends the Unity menu message, and
 * every click and page change is logged into motions through CountManager.
 */
package com.valtevex.adsdk.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtevex.adsdk.Adapter.CardAdapter;
import com.valtevex.adsdk.CountManager;
import com.valtevex.adsdk.DataManager;
import com.valtevex.adsdk.Interface.OnPageListener;
import com.valtevex.adsdk.R;
import com.valtevex.adsdk.Utils.AppUtils;
import com.valtevex.adsdk.modul.GalleryType;
import com.valtevex.sdk.LogUtils;
import com.valtevex.sdk.bean.AdResoucesBean;

import java.util.List;

public class GalleryActivity_vertral_new extends BaseActivity implements View.OnClickListener {
    private TextView tv_galler_head, tv_gallery_des;

    /**
     * Both values go to setPagePadding and to the CardAdapter constructor, so the pager and the
     * card sizing use the same numbers.
     */
    public static final int mPagePadding = 10;
    public static final int mShowLeftCardWidth = 16;
    private ImageView resume, menu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gallery_vertral_new;
    }

    @Override
    public boolean isGallery() {
        return true;
    }

    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        iv_sound = findViewById(R.id.iv_sound);
        if (currentSound <= 0) {
            iv_sound.setImageResource(R.mipmap.sound_off);
        }
        tv_galler_head = findViewById(R.id.tv_galler_head);
        tv_gallery_des = findViewById(R.id.tv_gallery_des);
        close = findViewById(R.id.close);
        resume = findViewById(R.id.resume);
        menu = findViewById(R.id.menu);
        // The button images load from assets under "StreamingAssets/" plus the configured src, and
        // a null bitmap keeps the layout's image. Any exception, such as an unparsable title
        // colour, skips every later step in the block, both images included.
        if (DataManager.pausePageConfig != null) {
            try {
                tv_galler_head.setText(DataManager.pausePageConfig.getTitle().getContent());
                tv_galler_head.setTextColor(Color.parseColor(DataManager.pausePageConfig.getTitle().getColor()));
                tv_gallery_des.setText(DataManager.pausePageConfig.getSubtitle().getContent());
                tv_gallery_des.setTextColor(Color.parseColor(DataManager.pausePageConfig.getSubtitle().getColor()));
                Bitmap bitmap_resume = AppUtils.getImageFromAssetsFile(this, "StreamingAssets/" + DataManager.pausePageConfig.getResumeButton().getSrc());
                if (bitmap_resume != null) {
                    resume.setImageBitmap(bitmap_resume);
                }
                Bitmap bitmap_menu = AppUtils.getImageFromAssetsFile(this, "StreamingAssets/" + DataManager.pausePageConfig.getMenuButton().getSrc());
                if (bitmap_menu != null) {
                    menu.setImageBitmap(bitmap_menu);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        iv_sound.setOnClickListener(this);
        resume.setOnClickListener(this);
        menu.setOnClickListener(this);
        close.setOnClickListener(this);

        // The controls start hidden and reappear 3000 ms later through the inherited handler.
        showSoundAndClose(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoundAndClose(true);
            }
        }, 3000);

        adResoucesBeans = (List<AdResoucesBean>) getIntent().getSerializableExtra("data");
        galleryType = (GalleryType) getIntent().getSerializableExtra("galleryType");
        pid=getIntent().getStringExtra("pid");
        // Null or empty data ends init after a toast, before hbData, the layout manager or the
        // adapter are set up.
        if (adResoucesBeans == null || adResoucesBeans.size() <= 0) {
            Toast.makeText(this, "数据准备中", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initHbData();
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setGallery(true);
        recyclerView.setPagePadding(mPagePadding, mShowLeftCardWidth);
        recyclerView.setPageChangeListener(new OnPageListener() {
            @Override
            public void onPageSelected(int position) {
                // Each selected page is logged and auto-played, then recorded as a "slip" motion.
                LogUtils.e("onPageSelected" + position);
                autoPlayVideo(recyclerView, linearLayoutManager.findViewByPosition(position), true);
                CountManager.getInstance().addMotion("slip",motions);
            }
        });

        // The adapter is built after initHbData so it receives a ready hbData. It gets the list
        // both through the constructor and again through setDatas.
        CardAdapter cardAdapter = new CardAdapter(GalleryActivity_vertral_new.this, mPagePadding, mShowLeftCardWidth, pid, galleryType, isGallery, motions, adResoucesBeans, hbData,recyclerView);
        cardAdapter.setDatas(adResoucesBeans);
        recyclerView.setAdapter(cardAdapter);
    }

    @Override
    public void onClick(View view) {
        // Every click logs a "click" motion before its id is checked.
        CountManager.getInstance().addMotion("click",motions);
        // Close and resume both finish and send the Unity resume message, while menu sends the
        // menu message instead. Each message is skipped when unityApi is null.
        if (view.getId() == R.id.close||view.getId() == R.id.resume) {
            finish();
            if (DataManager.unityApi != null) {
                sendMessageToUnity(DataManager.unityApi.getResume().getObjName(), DataManager.unityApi.getResume().getMethodName(), DataManager.unityApi.getResume().getParma());
            }
        } else  if (view.getId() == R.id.menu) {
            finish();
            if (DataManager.unityApi != null) {
                sendMessageToUnity(DataManager.unityApi.getMenu().getObjName(), DataManager.unityApi.getMenu().getMethodName(), DataManager.unityApi.getMenu().getParma());
            }
        } else   if (view.getId() == R.id.iv_sound) {
            // The toggle is based on the live stream volume. At zero or below it sets index 70 and
            // the on icon; otherwise it sets 0 and the off icon.
            currentSound = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentSound <= 0) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 70, AudioManager.FLAG_PLAY_SOUND);
                iv_sound.setImageResource(R.mipmap.sound_on);

            } else {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                iv_sound.setImageResource(R.mipmap.sound_off);

            }
        }
    }


}
