/*
 * Sizes gallery cards so that neighbours peek in. At creation the width loses both side gutters;
 * at bind time each item gets horizontal padding, and the first and last adapter positions get an
 * extra edge margin. The constructor arguments are in dp.
 */
package com.valtevex.adsdk.Utils;

import android.view.View;
import android.view.ViewGroup;

public class CardAdapterHelper {
    private int mPagePadding, mShowLeftCardWidth;

    public CardAdapterHelper(int mPagePadding, int mShowLeftCardWidth) {
        this.mPagePadding = mPagePadding;
        this.mShowLeftCardWidth = mShowLeftCardWidth;
    }

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        // Example: parent 1080 px, padding 10, peek 20, density 3 gives dp2px(60)=180, so the card
        // is 900 px wide.
        itemView.getLayoutParams().width = parent.getWidth() - DensityUtil.dp2px(parent.getContext(), 2 * (mPagePadding + mShowLeftCardWidth));
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = DensityUtil.dp2px(itemView.getContext(), mPagePadding);
        int edge = DensityUtil.dp2px(itemView.getContext(), mPagePadding + mShowLeftCardWidth);
        itemView.setPadding(padding, 0, padding, 0);
        ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).setMargins(position == 0 ? edge : 0, 0, position == itemCount - 1 ? edge : 0, 0);
    }
}
