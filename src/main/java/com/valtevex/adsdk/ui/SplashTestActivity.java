/*
 * Test screen that, on launch, loads the ads for placement "4" and plays the first one full screen
 * in a KlPlayer.
 */
package com.valtevex.adsdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valtevex.adsdk.DataManager;
import com.valtevex.adsdk.DownloadVideoManager;
import com.valtevex.adsdk.R;
import com.valtevex.adsdk.widget.KlPlayer;
import com.valtevex.iconad.AdIconAPI;
import com.valtevex.sdk.bean.AdResoucesBean;
import com.valtevex.sdk.bean.Adsense;

import java.util.List;

public class SplashTestActivity extends Activity {
    private KlPlayer klPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_test);

        View decorView = getWindow().getDecorView();
        // SYSTEM_UI_FLAG_FULLSCREEN hides only the status bar.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);


        Adsense adsense = AdIconAPI.getPlacementByID(this, "4");
        List<AdResoucesBean> adResoucesBeans = DataManager.getAdByAdsense(this, adsense);
        klPlayer = findViewById(R.id.videoplayer);
        // With no ads, the player is found but never given a path or started.
        if(adResoucesBeans!=null&&adResoucesBeans.size()>0){
            // The player gets the cached path for the first ad's file URL, and playback starts by
            // simulating a tap on its start button.
            klPlayer.set(DownloadVideoManager.instance(this).getVideoPathByUrl(adResoucesBeans.get(0).getFile()));
            klPlayer.startButton.performClick();
        }


    }

}
