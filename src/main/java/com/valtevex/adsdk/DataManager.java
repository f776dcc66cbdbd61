/*
 * Process-wide static store for the pause page config, Unity callbacks and ad placements.
 * getAdByAdsense narrows a placement's ads to those whose file is already present in the app's
 * files directory.
 */
package com.valtevex.adsdk;

import android.content.Context;

import com.valtevex.adsdk.modul.PausePageConfig;
import com.valtevex.adsdk.modul.UnityApi;
import com.valtevex.sdk.bean.AdResoucesBean;
import com.valtevex.sdk.bean.Adsense;

import java.util.ArrayList;
import java.util.List;

public class DataManager {
    public static PausePageConfig pausePageConfig;
    public static UnityApi unityApi;
    public static List<Adsense> adsenses = new ArrayList<>();

    public static List<AdResoucesBean> getAdByAdsense(Context context, Adsense adsense) {
        if (adsense == null) {
            // A null placement yields null, not an empty list, so callers must check for it.
            return null;
        }
        List<AdResoucesBean> ads = new ArrayList<>();
        for (AdResoucesBean ad : adsense.getAds()) {
            // Keeps placement order. An ad with a null file is skipped because isExist returns
            // false for it.
            if (DownloadVideoManager.instance(context).isExist(ad.getFile())) {
                ads.add(ad);
            }
        }
        return ads;
    }
}
