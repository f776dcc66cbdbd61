/*
 * Ad record holding the media file URL, a per-bind iid, the web game URL, the play order, video
 * size, install state and a nested Ctabanner. Ctabanner carries the install URL, icon, title,
 * call-to-action text and rating. It is Serializable so that CardAdapter can send it whole in an
 * Intent extra. The nested class must be Serializable as well because it is a field.
 */
package com.valtevex.sdk.bean;

import java.io.Serializable;

public class AdResoucesBean implements Serializable {
    private String file, iid, webGameUrl;
    /**
     * apkstate 2 means the install package is on disk: CardAdapter sets it and CountManager reads
     * it. A video width or height of 0 makes CardAdapter skip the aspect-ratio sizing.
     */
    private int playOrder, videoWidth, videoHeight, apkstate;
    /**
     * Created with the record, so getCtabanner never returns null.
     */
    private Ctabanner ctabanner = new Ctabanner();

    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
    public String getIid() { return iid; }
    public void setIid(String iid) { this.iid = iid; }
    public String getWebGameUrl() { return webGameUrl; }
    public void setWebGameUrl(String webGameUrl) { this.webGameUrl = webGameUrl; }
    public void setPlayOrder(int playOrder) { this.playOrder = playOrder; }
    public int getVideoWidth() { return videoWidth; }
    public void setVideoWidth(int videoWidth) { this.videoWidth = videoWidth; }
    public int getVideoHeight() { return videoHeight; }
    public void setVideoHeight(int videoHeight) { this.videoHeight = videoHeight; }
    public int getApkstate() { return apkstate; }
    public void setApkstate(int apkstate) { this.apkstate = apkstate; }
    public Ctabanner getCtabanner() { return ctabanner; }

    public static class Ctabanner implements Serializable {
        private String installURL, icon, title, cta;
        private float rating;

        public String getInstallURL() { return installURL; }
        public void setInstallURL(String installURL) { this.installURL = installURL; }
        public String getIcon() { return icon; }
        public String getTitle() { return title; }
        public float getRating() { return rating; }
        public String getCta() { return cta; }
    }
}
