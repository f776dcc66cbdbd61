/*
 * Callback that RLoopRecyclerView fires when scrolling comes to rest on a new first fully visible
 * adapter position.
 */
package com.valtevex.adsdk.Interface;

public interface OnPageListener {
    void onPageSelected(int position);
}
