/*
 * Shows a looping, horizontally paging gallery of ad creatives passed in by intent, with a sound
 * toggle and close and back buttons. init reads the intent's "data" list, "galleryType" and "pid",
 * and finishes at once if the list is empty. Otherwise it builds hbData and wires the
 * RecyclerView, its page listener and the inner CardAdapter. The adapter picks a video or image
 * card for each item from its file extension, and binds it using fields inherited from
 * BaseActivity such as pid, motions, hbData and recyclerView. User actions are reported through
 * CountManager, and closing sends the Unity resume message when unityApi is set.
 */
package com.valtevex.adsdk.ui;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtevex.adsdk.CountManager;
import com.valtevex.adsdk.DataManager;
import com.valtevex.adsdk.DownloadVideoManager;
import com.valtevex.adsdk.Interface.DoubleClickListener;
import com.valtevex.adsdk.Interface.OnPageListener;
import com.valtevex.adsdk.R;
import com.valtevex.adsdk.Utils.CardAdapterHelper;
import com.valtevex.adsdk.Utils.DensityUtil;
import com.valtevex.adsdk.Utils.DeviceUtils;
import com.valtevex.adsdk.Utils.FileUtils;
import com.valtevex.adsdk.modul.GalleryType;
import com.valtevex.adsdk.widget.ImgHolder;
import com.valtevex.adsdk.widget.RLoopRecyclerView;
import com.valtevex.adsdk.widget.VideoHolder;
import com.valtevex.sdk.LogUtils;
import com.valtevex.sdk.bean.AdResoucesBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GalleryActivity_square extends BaseActivity implements View.OnClickListener {
    private TextView back, tv_galler_head, tv_gallery_des;

    /**
     * Both values go to recyclerView.setPagePadding and to the adapter's CardAdapterHelper, so one
     * change here keeps paging and card sizing in step.
     */
    public static final int mPagePadding = 5;
    public static final int mShowLeftCardWidth = 15;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gallery_square;
    }

    @Override
    public boolean isGallery() {
        return true;
    }

    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        iv_sound = findViewById(R.id.iv_sound);
        // currentSound is inherited state. When it is zero or below at start the icon begins as
        // sound_off; otherwise the layout's own image stays.
        if (currentSound <= 0) {
            iv_sound.setImageResource(R.mipmap.sound_off);
        }
        tv_galler_head = findViewById(R.id.tv_galler_head);
        tv_gallery_des = findViewById(R.id.tv_gallery_des);
        close = findViewById(R.id.close);
        back= findViewById(R.id.back);
        // A missing title or subtitle, or a colour string Color.parseColor rejects, throws inside
        // the try. The rest of the block is then skipped and the layout's default text and colours
        // remain.
        if(DataManager.pausePageConfig!=null){
            try {
                tv_galler_head.setText(DataManager.pausePageConfig.getTitle().getContent());
                tv_galler_head.setTextColor(Color.parseColor(DataManager.pausePageConfig.getTitle().getColor()));
                tv_gallery_des.setText(DataManager.pausePageConfig.getSubtitle().getContent());
                tv_gallery_des.setTextColor(Color.parseColor(DataManager.pausePageConfig.getSubtitle().getColor()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        iv_sound.setOnClickListener(this);
        back.setOnClickListener(this);
        close.setOnClickListener(this);

        // The sound and close controls start hidden and come back through a Runnable posted 3000
        // ms later on the inherited handler.
        showSoundAndClose(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoundAndClose(true);
            }
        }, 3000);


        CardAdapter cardAdapter = new CardAdapter(true);
        adResoucesBeans = (List<AdResoucesBean>) getIntent().getSerializableExtra("data");
        galleryType = (GalleryType) getIntent().getSerializableExtra("galleryType");
        pid=getIntent().getStringExtra("pid");
        // A null or empty list shows a short toast and finishes. The return stops init so nothing
        // below runs without data.
        if (adResoucesBeans == null || adResoucesBeans.size() <= 0) {
            Toast.makeText(this, "数据准备中", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // initHbData has to run before any card binds, because onBindLoopViewHolder reads
        // hbData.getImpression().get(0).getCreatives().get(position) for every video card.
        initHbData();
        // The adapter's datas and adResoucesBeans are the same list, so getLoopItemViewType and
        // onBindLoopViewHolder index the same items.
        cardAdapter.setDatas(adResoucesBeans);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setGallery(true);
        recyclerView.setPagePadding(mPagePadding,mShowLeftCardWidth);
        recyclerView.setPageChangeListener(new OnPageListener() {
            @Override
            public void onPageSelected(int position) {
                // Each selected page auto-plays the view at that position and records a "slip"
                // motion.
                autoPlayVideo(recyclerView, linearLayoutManager.findViewByPosition(position), true);
                CountManager.getInstance().addMotion("slip",motions);
            }
        });
        recyclerView.setAdapter(cardAdapter);
    }

    @Override
    public void onClick(View view) {
        // Every click, the sound toggle included, is logged as a "click" motion before the view id
        // is checked.
        CountManager.getInstance().addMotion("click",motions);
        if (view.getId() == R.id.close||view.getId() == R.id.back) {
            // finish only schedules the close, so the Unity resume message below is still sent in
            // the same call.
            finish();
            if(DataManager.unityApi!=null){
                sendMessageToUnity(DataManager.unityApi.getResume().getObjName(),DataManager.unityApi.getResume().getMethodName(),DataManager.unityApi.getResume().getParma());
            }
        } else   if (view.getId() == R.id.iv_sound) {
            // The toggle reads the live music-stream volume, not the value cached at start. At
            // zero or below it sets index 70 and the on icon; otherwise it sets 0 and the off
            // icon.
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

    /**
     * The adapter is an inner class so it can read the activity's adResoucesBeans, galleryType,
     * pid, hbData, motions and recyclerView directly.
     */
    class CardAdapter extends RLoopRecyclerView.LoopAdapter<RecyclerView.ViewHolder> {
        private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper(mPagePadding, mShowLeftCardWidth);

        public CardAdapter(boolean isGallery) {
            super(isGallery);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            RecyclerView.ViewHolder holder = null;
            // View type 0 inflates the video card and 1 the image card. getLoopItemViewType
            // returns only these two values, so holder is set in both cases. The inflated view is
            // then handed to the helper for sizing.
            if (viewType == 0) {
                view = LayoutInflater.from(GalleryActivity_square.this).inflate(R.layout.view_card_item_land, parent, false);
                holder = new VideoHolder(view, true, galleryType);

            } else if (viewType == 1) {
                view = LayoutInflater.from(GalleryActivity_square.this).inflate(R.layout.layout_img, parent, false);
                holder = new ImgHolder(view);
            }
            mCardAdapterHelper.onCreateViewHolder(parent, view);
            return holder;
        }

        @Override
        protected int getLoopItemViewType(int position) {
            int type = 0;
            // The type comes from the file extension. "mp4" in any case gives 0 and "jpg" gives 1;
            // any other extension, such as "png", falls back to 0, the video card.
            String creativeType = FileUtils.getFileType(adResoucesBeans.get(position).getFile());
            if (creativeType.equalsIgnoreCase("mp4")) {
                type = 0;
            } else if (creativeType.equalsIgnoreCase("jpg")) {
                type = 1;
            }
            return type;
        }

        @Override
        public void onBindLoopViewHolder(final RecyclerView.ViewHolder holder, int position, int itemPosition) {
            // The helper gets the adapter-level itemPosition and getItemCount for card layout,
            // while the data item and its creative are picked by position.
            mCardAdapterHelper.onBindViewHolder(holder.itemView, itemPosition, getItemCount());
            final AdResoucesBean video = datas.get(position);
            // Each bind stamps the item with the current time as its iid and its data index as
            // playOrder, so rebinding the same card gives it a new iid.
            video.setIid(String.valueOf(System.currentTimeMillis()));
            video.setPlayOrder(position);

            if (holder instanceof VideoHolder) {

                ViewGroup.LayoutParams params_P = ((VideoHolder) holder).item_container_P.getLayoutParams();
                ViewGroup.LayoutParams params = ((VideoHolder) holder).item_container.getLayoutParams();
                // The outer container is the screen width minus 25 dp on each side. On a 1080 px
                // screen at density 3 that is 1080 - 2*75 = 930 px.
                params_P.width = DeviceUtils.getScreenWidth(GalleryActivity_square.this) - DensityUtil.dp2px(GalleryActivity_square.this, 25) * 2;

                String path;
                // A cached video plays from its local path with a stored thumbnail, and the inner
                // container is resized. Otherwise the file URL itself becomes the path and only
                // the outer width is set.
                if (DownloadVideoManager.instance(GalleryActivity_square.this).isExist(video.getFile())) {
                    path = DownloadVideoManager.instance(GalleryActivity_square.this).getVideoPathByUrl(video.getFile());
                    ((VideoHolder) holder).klPlayer.thumbImageView.setImageBitmap(DownloadVideoManager.instance(GalleryActivity_square.this).getBitmap(video.getFile()));

                    // A zero width or height skips resizing and logs an error, which also keeps
                    // the divisions below from dividing by zero.
                    if(video.getVideoHeight()!=0&&video.getVideoWidth()!=0){
                        // When height and width differ, the inner container is made square at the
                        // outer width, for example 930 x 930 px. When they are equal, the height
                        // formula also gives the width, so the card ends up square either way.
                        if (video.getVideoHeight() != video.getVideoWidth()) {
                            params.width = params_P.width;
                            params.height = params.width;
                        } else {
                            if (video.getVideoHeight() > video.getVideoWidth()) {
                                params.width = params_P.width;
                                params.height = params.width * video.getVideoHeight() / video.getVideoWidth();
                            } else {
                                params.width = params_P.width;
                                params.height = params.width * video.getVideoHeight() / video.getVideoWidth();
                            }
                        }
                    }else {
                        LogUtils.e("视频尺寸异常");
                    }

                } else {
                    path = video.getFile();
                }

                // If the CTA's install URL is already downloaded, the item is marked with apkstate
                // 2 before the player gets it.
                if (DownloadVideoManager.instance(GalleryActivity_square.this).isExist(video.getCtabanner().getInstallURL())) {
                    video.setApkstate(2);
                }
                ((VideoHolder) holder).klPlayer.set(video, path, pid, hbData.getImpression().get(0).getCreatives().get(position), galleryType);

                // Styling depends on galleryType. LAND turns off the player's rounded corners,
                // VERTICAL shows the banner, and SQUARE gives the banner a white background and a
                // black title.
                if (galleryType.equals(GalleryType.LAND)) {
                    ((VideoHolder) holder).klPlayer.setNeedRoundCorner(false);
                } else if (galleryType.equals(GalleryType.VERTICAL)) {
                    ((VideoHolder) holder).banner.setVisibility(View.VISIBLE);
                } else if (galleryType.equals(GalleryType.SQUARE)) {
                    ((VideoHolder) holder).banner.setBackgroundColor(Color.WHITE);
                    ((VideoHolder) holder).title.setTextColor(Color.BLACK);
                }

                // The CTA banner shows its icon, title and star rating, and the cta text goes on
                // the gallery2_play_now button.
                ImageLoader.getInstance().displayImage(video.getCtabanner().getIcon(), ((VideoHolder) holder).head);
                ((VideoHolder) holder).title.setText(video.getCtabanner().getTitle());
                ((VideoHolder) holder).ratingbar.setStar(video.getCtabanner().getRating());
                final TextView downloadButton = holder.itemView.findViewById(R.id.gallery2_play_now);
                downloadButton.setText(video.getCtabanner().getCta());
                ((VideoHolder) holder).klPlayer.setOnDoubleClickListener(new DoubleClickListener() {
                    @Override
                    public void onItemDoubleClick(View view) {
                        // A double tap on the player shows the sound and close controls at once
                        // and reports an ad click together with the motions log.
                        showSoundAndClose(true);
                        CountManager.getInstance().clickAd(GalleryActivity_square.this, video, null,pid,motions);
                    }
                });
                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // CTA taps report through clickCTA with the same video, pid and motions as
                        // the double tap.
                        CountManager.getInstance().clickCTA(GalleryActivity_square.this, video, null,pid,motions);
                    }
                });
                ((VideoHolder) holder).klPlayer.like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Like and hate also pass the player to CountManager, alongside the video
                        // and pid.
                        CountManager.getInstance().clickLike(GalleryActivity_square.this, video, ((VideoHolder) holder).klPlayer, pid);
                    }
                });
                ((VideoHolder) holder).klPlayer.hate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hate first scrolls the gallery by half the screen width, for example 540
                        // px on a 1080 px screen, and then reports the hate.
                        recyclerView.smoothScrollBy(DeviceUtils.getScreenWidth(GalleryActivity_square.this) / 2, 0);
                        CountManager.getInstance().clickHate(GalleryActivity_square.this, video, ((VideoHolder) holder).klPlayer, pid);
                    }
                });



                // The end-page image opens WebGameActivity with this item as its "data" extra.
                ImageView endpage = holder.itemView.findViewById(R.id.endpage);
                endpage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(GalleryActivity_square.this, WebGameActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", video);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

            } else if (holder instanceof ImgHolder) {
                // Image cards load the file URL directly. Taps go to clickIMG.
                ImageLoader.getInstance().displayImage(video.getFile(), ((ImgHolder) holder).imageView);
                ((ImgHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CountManager.getInstance().clickIMG(GalleryActivity_square.this, video,pid,motions);
                    }
                });
            }

        }
    }
}
