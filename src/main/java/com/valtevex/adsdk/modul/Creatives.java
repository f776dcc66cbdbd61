/*
 * Per-creative counter that KlPlayer increments each time its start button is tapped.
 */
package com.valtevex.adsdk.modul;

public class Creatives {
    private int playCount;

    public int getPlayCount() { return playCount; }
    public void setPlayCount(int playCount) { this.playCount = playCount; }
}
