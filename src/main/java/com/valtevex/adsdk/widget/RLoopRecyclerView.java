/*
 * A RecyclerView whose LoopAdapter makes a finite list look endless in gallery mode. The adapter
 * reports Integer.MAX_VALUE items, reduces positions modulo the data size, and starts mid-range at
 * a position that maps to item 0. setGallery attaches page snapping, setPagePadding sets the start
 * offset, and a page change is reported when scrolling stops on a new first fully visible
 * position. A LinearLayoutManager must be set, and setPagePadding must come before setAdapter for
 * the offset to apply.
 */
package com.valtevex.adsdk.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.valtevex.adsdk.Interface.OnPageListener;
import com.valtevex.adsdk.Utils.DensityUtil;
import com.valtevex.sdk.bean.AdResoucesBean;

import java.util.List;

public class RLoopRecyclerView extends RecyclerView {
    private OnPageListener mPageChangeListener;
    private int mPageOffset, mCurrentPage;

    public RLoopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGallery(boolean isGallery) {
        if (isGallery) {
            new PagerSnapHelper().attachToRecyclerView(this);
        }
    }

    public void setPagePadding(int pagePadding, int showLeftCardWidth) {
        // Example: padding 10 and peek 20 at density 3 give a 90 px offset from the left edge.
        mPageOffset = DensityUtil.dp2px(getContext(), pagePadding + showLeftCardWidth);
    }

    public void setPageChangeListener(OnPageListener listener) {
        mPageChangeListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // The adapter must be a LoopAdapter and the layout manager must already be set, because
        // both are cast here.
        mCurrentPage = ((LoopAdapter) adapter).getStartPosition();
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(mCurrentPage, mPageOffset);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        int position = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // Fires only once scrolling is idle, there is a fully visible item, and it differs from
        // the last reported page. The listener must be set before the first page change.
        if (state == SCROLL_STATE_IDLE && position != NO_POSITION && position != mCurrentPage) {
            mCurrentPage = position;
            mPageChangeListener.onPageSelected(position);
        }
    }

    public abstract static class LoopAdapter<VH extends ViewHolder> extends Adapter<VH> {
        public List<AdResoucesBean> datas;
        private boolean isGallery;

        public LoopAdapter(boolean isGallery) {
            this.isGallery = isGallery;
        }

        public void setDatas(List<AdResoucesBean> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Outside gallery mode the count is the real list size and no wrapping happens.
            return isGallery ? Integer.MAX_VALUE : datas.size();
        }

        int getStartPosition() {
            // Rounds the middle down to a multiple of the data size so the first card shown is
            // data item 0. Example: 5 ads gives 1073741823 % 5 = 3, so the start is 1073741820.
            // datas must be non-empty, since modulo by zero throws.
            return isGallery ? Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % datas.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Maps the adapter position to a data index before asking the subclass, so every copy
            // of an ad shares its view type.
            return getLoopItemViewType(position % datas.size());
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // Passes both the data index and the raw adapter position; the subclass needs the raw
            // one for edge margins.
            onBindLoopViewHolder(holder, position % datas.size(), position);
        }

        protected abstract int getLoopItemViewType(int position);

        public abstract void onBindLoopViewHolder(VH holder, int position, int itemPosition);
    }
}
