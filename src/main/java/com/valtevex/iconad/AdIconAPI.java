/*
 * Finds the placement in DataManager.adsenses whose id equals the given one. The first match wins,
 * and null comes back when nothing matches.
 */
package com.valtevex.iconad;

import android.content.Context;

import com.valtevex.adsdk.DataManager;
import com.valtevex.sdk.bean.Adsense;

public class AdIconAPI {
    public static Adsense getPlacementByID(Context context, String id) {
        for (Adsense adsense : DataManager.adsenses) {
            if (adsense.getId().equals(id)) {
                return adsense;
            }
        }
        return null;
    }
}
