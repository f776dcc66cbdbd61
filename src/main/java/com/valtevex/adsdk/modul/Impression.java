/*
 * Holds one Creatives entry per ad, which CardAdapter indexes by the ad's data position.
 */
package com.valtevex.adsdk.modul;

import java.util.ArrayList;
import java.util.List;

public class Impression {
    private List<Creatives> creatives = new ArrayList<>();

    public List<Creatives> getCreatives() { return creatives; }
}
