/*
 * Singleton that turns card interactions into log lines. Click-type events also become an
 * ACTION_VIEW intent for the ad's install URL: clickAd, clickCTA and clickIMG all go through
 * openAd. Like and hate only mark their button selected and log. report writes only to the log
 * through LogUtils.
 */
package com.valtevex.adsdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtevex.adsdk.widget.KlPlayer;
import com.valtevex.sdk.LogUtils;
import com.valtevex.sdk.bean.AdResoucesBean;

import java.io.File;
import java.util.List;

public class CountManager {
    /**
     * Created eagerly and holds no state, so all callers share it freely.
     */
    private static CountManager instance = new CountManager();

    public static CountManager getInstance() {
        return instance;
    }

    /**
     * Appends to the caller's list as given; repeated names are kept.
     */
    public void addMotion(String name, List<String> motions) {
        motions.add(name);
    }

    public void clickAd(Context context, AdResoucesBean ad, KlPlayer klPlayer, String pid, List<String> motions) {
        openAd(context, "clickAd", ad, pid, motions);
    }

    public void clickCTA(Context context, AdResoucesBean ad, KlPlayer klPlayer, String pid, List<String> motions) {
        openAd(context, "clickCTA", ad, pid, motions);
    }

    public void clickIMG(Context context, AdResoucesBean ad, String pid, List<String> motions) {
        openAd(context, "clickIMG", ad, pid, motions);
    }

    public void clickLike(Context context, AdResoucesBean ad, KlPlayer klPlayer, String pid) {
        klPlayer.like.setSelected(true);
        // Like and hate pass no motions, so the log line shows "motions=null".
        report("like", ad, pid, null);
    }

    public void clickHate(Context context, AdResoucesBean ad, KlPlayer klPlayer, String pid) {
        klPlayer.hate.setSelected(true);
        report("hate", ad, pid, null);
    }

    private void report(String event, AdResoucesBean ad, String pid, List<String> motions) {
        LogUtils.e("report event=" + event + " pid=" + pid + " iid=" + ad.getIid() + " motions=" + motions);
    }

    private void openAd(Context context, String event, AdResoucesBean ad, String pid, List<String> motions) {
        report(event, ad, pid, motions);
        String url = ad.getCtabanner().getInstallURL();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // With state 2, the data is replaced by the local file and given the package MIME type, so
        // the system package installer handles it. The local path comes from the install URL's
        // last path segment via DownloadVideoManager.
        if (ad.getApkstate() == 2) {
            File apk = new File(DownloadVideoManager.instance(context).getVideoPathByUrl(url));
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        // The context must be able to start activities; every caller shown passes an Activity.
        context.startActivity(intent);
    }
}
