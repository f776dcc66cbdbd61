/*
 * Root of impression data; BaseActivity.initHbData adds one impression, and CardAdapter reads only
 * the first.
 */
package com.valtevex.adsdk.modul;

import java.util.ArrayList;
import java.util.List;

public class HbData {
    private List<Impression> impression = new ArrayList<>();

    public List<Impression> getImpression() { return impression; }
}
