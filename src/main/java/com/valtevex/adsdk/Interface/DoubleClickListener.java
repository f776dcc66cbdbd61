/*
 * Callback that KlPlayer's gesture detector invokes on a double tap, passing the player view
 * itself.
 */
package com.valtevex.adsdk.Interface;

import android.view.View;

public interface DoubleClickListener {
    void onItemDoubleClick(View view);
}
