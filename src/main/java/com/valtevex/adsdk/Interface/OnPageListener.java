package com.valtevex.adsdk.Interface;

public interface OnPageListener {
    void onPageSelector(int position);
}
