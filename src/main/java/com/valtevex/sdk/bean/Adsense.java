/*
 * A placement: an id that AdIconAPI matches against, and its ad list, which DataManager filters
 * down to downloaded ads.
 */
package com.valtevex.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class Adsense {
    private String id;
    private List<AdResoucesBean> ads = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public List<AdResoucesBean> getAds() { return ads; }
}
