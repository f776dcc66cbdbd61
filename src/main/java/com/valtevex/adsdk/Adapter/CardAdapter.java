/*
 * Binds ad resources into the looping card gallery. Each item becomes either an image card or a
 * video card with an install banner, and every tap is routed to CountManager. The adapter holds
 * the activity, placement id, shared motions list and HbData it was given. CardAdapterHelper sizes
 * each card from the page padding and peek width. RLoopRecyclerView.LoopAdapter reduces the
 * unbounded adapter position to an index into datas before calling in here. Video cards play a
 * downloaded local copy when DownloadVideoManager finds one, and the remote file URL otherwise.
 */
package com.valtevex.adsdk.Adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtevex.adsdk.CountManager;
import com.valtevex.adsdk.DownloadVideoManager;
import com.valtevex.adsdk.Interface.DoubleClickListener;
import com.valtevex.adsdk.R;
import com.valtevex.adsdk.Utils.CardAdapterHelper;
import com.valtevex.adsdk.Utils.DensityUtil;
import com.valtevex.adsdk.Utils.DeviceUtils;
import com.valtevex.adsdk.Utils.FileUtils;
import com.valtevex.adsdk.modul.GalleryType;
import com.valtevex.adsdk.modul.HbData;
import com.valtevex.adsdk.ui.BaseActivity;
import com.valtevex.adsdk.ui.WebGameActivity;
import com.valtevex.adsdk.widget.ImgHolder;
import com.valtevex.adsdk.widget.RLoopRecyclerView;
import com.valtevex.adsdk.widget.VideoHolder;
import com.valtevex.sdk.bean.AdResoucesBean;

import java.util.List;

public class CardAdapter extends RLoopRecyclerView.LoopAdapter<RecyclerView.ViewHolder> {
    private BaseActivity activity;
    /**
     * Both values are in dp and are converted to pixels with DensityUtil wherever they are used.
     */
    private int mPagePadding, mShowLeftCardWidth;
    private String pid;
    private GalleryType galleryType;
    /**
     * The same list instance belongs to the activity; it is handed by reference to every
     * CountManager click call.
     */
    private List<String> motions;
    private HbData hbData;
    private RLoopRecyclerView recyclerView;
    private CardAdapterHelper mCardAdapterHelper;

    public CardAdapter(BaseActivity activity, int mPagePadding, int mShowLeftCardWidth, String pid, GalleryType galleryType, boolean isGallery, List<String> motions, List<AdResoucesBean> adResoucesBeans, HbData hbData, RLoopRecyclerView recyclerView) {
        super(isGallery);
        this.activity = activity;
        this.mPagePadding = mPagePadding;
        this.mShowLeftCardWidth = mShowLeftCardWidth;
        this.pid = pid;
        this.galleryType = galleryType;
        this.motions = motions;
        // Assigns the inherited list directly rather than through setDatas, so no change
        // notification fires during construction.
        this.datas = adResoucesBeans;
        this.hbData = hbData;
        this.recyclerView = recyclerView;
        mCardAdapterHelper = new CardAdapterHelper(mPagePadding, mShowLeftCardWidth);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the video card layout and any other value the image layout; this
        // must agree with getLoopItemViewType and with the holder built below.
        View view = LayoutInflater.from(activity).inflate(viewType == 0 ? R.layout.view_card_item_land : R.layout.layout_img, parent, false);
        // Card width is set before the holder exists: the parent width minus the dp gutters on
        // both sides, which leaves room for the neighbouring cards to show.
        mCardAdapterHelper.onCreateViewHolder(parent, view);
        return viewType == 0 ? new VideoHolder(view, true, galleryType) : new ImgHolder(view);
    }

    @Override
    protected int getLoopItemViewType(int position) {
        // Takes the text after the last dot, compared case-insensitively. Only jpg files become
        // image cards (type 1); any other extension, or a URL with no dot (whose whole string
        // comes back), becomes a video card (type 0). Example: "a/b.JPG" gives "JPG", so type 1.
        return FileUtils.getFileType(datas.get(position).getFile()).equalsIgnoreCase("jpg") ? 1 : 0;
    }

    @Override
    public void onBindLoopViewHolder(RecyclerView.ViewHolder holder, int position, int itemPosition) {
        // Margins use the raw adapter position, not the data index. In gallery mode the item count
        // is Integer.MAX_VALUE, so only positions 0 and MAX_VALUE-1 would get edge margins.
        mCardAdapterHelper.onBindViewHolder(holder.itemView, itemPosition, getItemCount());
        // position has already been reduced modulo datas.size() by LoopAdapter, so it is always a
        // valid data index.
        final AdResoucesBean video = datas.get(position);
        // A fresh iid is stamped on every bind, so an ad gets a new id each time it scrolls back
        // into view. CountManager logs this iid with each event.
        video.setIid(String.valueOf(System.currentTimeMillis()));
        video.setPlayOrder(position);
        if (holder instanceof ImgHolder) {
            ImageLoader.getInstance().displayImage(video.getFile(), ((ImgHolder) holder).imageView);
            ((ImgHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CountManager.getInstance().clickIMG(activity, video, pid, motions);
                }
            });
            // Image cards end here; everything below applies only to video holders.
            return;
        }
        final VideoHolder videoHolder = (VideoHolder) holder;
        ViewGroup.LayoutParams params_P = videoHolder.item_container_P.getLayoutParams();
        ViewGroup.LayoutParams params = videoHolder.item_container.getLayoutParams();
        // Container width is the screen width minus twice the pixels of (2*padding + peek) dp.
        // Example: 1080 px screen, padding 10, peek 20, density 3 gives dp2px(40)=120, so
        // 1080-240=840.
        params_P.width = DeviceUtils.getScreenWidth(activity) - DensityUtil.dp2px(activity, 2 * mPagePadding + mShowLeftCardWidth) * 2;
        DownloadVideoManager downloadVideoManager = DownloadVideoManager.instance(activity);
        String path = video.getFile();
        // Only a downloaded video gets the local path, a thumbnail from that file and the
        // aspect-ratio size. Otherwise the remote URL is passed to the player and the layout size
        // is left as inflated.
        if (downloadVideoManager.isExist(video.getFile())) {
            path = downloadVideoManager.getVideoPathByUrl(video.getFile());
            videoHolder.klPlayer.thumbImageView.setImageBitmap(downloadVideoManager.getBitmap(video.getFile()));
            if (video.getVideoHeight() != 0 && video.getVideoWidth() != 0) {
                params.width = params_P.width;
                // Keeps the video's aspect ratio with integer division. Example: 840 wide and 16x9
                // gives 840*9/16 = 472. The zero checks above keep this from dividing by zero.
                params.height = params.width * video.getVideoHeight() / video.getVideoWidth();
            }
        }
        // State 2 marks that the install package is already on disk; CountManager.openAd then
        // opens that local file as an APK instead of viewing the URL.
        if (downloadVideoManager.isExist(video.getCtabanner().getInstallURL())) {
            video.setApkstate(2);
        }
        // The creative at the ad's data index goes to the player, which counts a play each time
        // start is tapped. HbData needs at least one impression with one creative per ad, which is
        // what BaseActivity.initHbData builds.
        videoHolder.klPlayer.set(video, path, pid, hbData.getImpression().get(0).getCreatives().get(position), galleryType);
        if (galleryType.equals(GalleryType.LAND)) {
            videoHolder.klPlayer.setNeedRoundCorner(false);
        } else if (galleryType.equals(GalleryType.VERTICAL)) {
            videoHolder.banner.setVisibility(View.VISIBLE);
        } else if (galleryType.equals(GalleryType.SQUARE)) {
            videoHolder.banner.setBackgroundColor(Color.WHITE);
            videoHolder.title.setTextColor(Color.BLACK);
        }
        ImageLoader.getInstance().displayImage(video.getCtabanner().getIcon(), videoHolder.head);
        videoHolder.title.setText(video.getCtabanner().getTitle());
        videoHolder.ratingbar.setStar(video.getCtabanner().getRating());
        // The call-to-action button is looked up on every bind rather than cached in VideoHolder.
        TextView downloadButton = holder.itemView.findViewById(R.id.gallery2_play_now);
        downloadButton.setText(video.getCtabanner().getCta());
        // A double tap reveals the sound and close controls and reports a whole-ad click.
        videoHolder.klPlayer.setOnDoubleClickListener(new DoubleClickListener() {
            @Override
            public void onItemDoubleClick(View view) {
                activity.showSoundAndClose(true);
                CountManager.getInstance().clickAd(activity, video, null, pid, motions);
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountManager.getInstance().clickCTA(activity, video, null, pid, motions);
            }
        });
        videoHolder.klPlayer.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountManager.getInstance().clickLike(activity, video, videoHolder.klPlayer, pid);
            }
        });
        videoHolder.klPlayer.hate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls sideways by half a screen width before recording the event; in gallery
                // mode the snap helper then settles on the next card.
                recyclerView.smoothScrollBy(DeviceUtils.getScreenWidth(activity) / 2, 0);
                CountManager.getInstance().clickHate(activity, video, videoHolder.klPlayer, pid);
            }
        });
        holder.itemView.findViewById(R.id.endpage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the whole ad as a Serializable extra under "data"; WebGameActivity reads
                // its web game URL from it.
                activity.startActivity(new Intent(activity, WebGameActivity.class).putExtra("data", video));
            }
        });
    }
}
