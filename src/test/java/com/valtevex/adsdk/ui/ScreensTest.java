/*
 * Robolectric tests that start the splash and gallery screens with ads built in code. They check
 * what the screens show and what intents and Unity messages their taps produce. A "download" is an
 * empty file created in the app's files directory under the URL's last segment, which is exactly
 * what DownloadVideoManager checks. Launcher runs the same setup and prints the results instead of
 * asserting.
 */
package com.valtevex.adsdk.ui;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.valtevex.adsdk.*;
import com.valtevex.adsdk.modul.*;
import com.valtevex.adsdk.widget.*;
import com.valtevex.sdk.bean.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.time.Duration;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Its last segment, v1.mp4, is the file name that download creates, so this ad counts as
     * downloaded.
     */
    static final String VIDEO = "http://localhost/v1.mp4";

    /**
     * A 16 by 9 size gives the aspect checks known numbers. Every ad shares the same install URL
     * and web game URL.
     */
    static AdResoucesBean ad(String file) {
        AdResoucesBean ad = new AdResoucesBean();
        ad.setFile(file);
        ad.setVideoWidth(16);
        ad.setVideoHeight(9);
        ad.setWebGameUrl("http://localhost/game.html");
        ad.getCtabanner().setInstallURL("http://localhost/game.apk");
        return ad;
    }

    /**
     * createNewFile leaves an existing file alone, so repeated calls are harmless; the path comes
     * back either way.
     */
    static String download(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        file.createNewFile();
        return file.getPath();
    }

    /**
     * Always downloads v1.mp4 first. The ads travel as an ArrayList extra named "data", with the
     * SQUARE gallery type. setup drives the activity through create, start and resume.
     */
    static BaseActivity start(Class<? extends BaseActivity> type, AdResoucesBean... ads) throws Exception {
        download("v1.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("data", new ArrayList<>(Arrays.asList(ads))).putExtra("galleryType", GalleryType.SQUARE);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Finds the holder offset by next from the first fully visible position; -1 is the card just
     * before it.
     */
    static Object card(BaseActivity activity, int next) {
        return activity.recyclerView.findViewHolderForAdapterPosition(activity.linearLayoutManager.findFirstCompletelyVisibleItemPosition() + next);
    }

    /**
     * Returns the resource id that the ImageView's current drawable was created from.
     */
    static int image(BaseActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Each call consumes one started intent, so successive calls return later activities in order.
     */
    static Intent started(BaseActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static UnityApi.Call call(String method) {
        UnityApi.Call call = new UnityApi.Call();
        call.setObjName("Game");
        call.setMethodName(method);
        call.setParma("1");
        return call;
    }

    /**
     * Replaces every placement with a single one with id "4". The splash screen is then expected
     * to play the first of those ads that has been downloaded.
     */
    static KlPlayer splash(AdResoucesBean... placement4) {
        Adsense adsense = new Adsense();
        adsense.setId("4");
        adsense.getAds().addAll(Arrays.asList(placement4));
        DataManager.adsenses.clear();
        DataManager.adsenses.add(adsense);
        return Robolectric.setupActivity(SplashTestActivity.class).findViewById(R.id.videoplayer);
    }

    @Before
    public void configure() {
        PausePageConfig.Item item = new PausePageConfig.Item();
        item.setContent("Paused");
        item.setColor("#FF0000");
        item.setSrc("resume_test.png");
        DataManager.pausePageConfig = new PausePageConfig();
        DataManager.pausePageConfig.setTitle(item);
        DataManager.pausePageConfig.setSubtitle(item);
        DataManager.pausePageConfig.setResumeButton(item);
        DataManager.pausePageConfig.setMenuButton(new PausePageConfig.Item());
    }

    @Test
    public void splashPlaysTheFirstDownloadedAdOfPlacement4() throws Exception {
        // Before v1.mp4 exists nothing plays. After it is created, the undownloaded v0 ad is
        // skipped and the second ad's local path plays.
        assertFalse(splash(ad(VIDEO)).videoView.isPlaying());
        String path = download("v1.mp4");
        KlPlayer player = splash(ad("http://localhost/v0.mp4"), ad(VIDEO));
        assertEquals(path, shadowOf(player.videoView).getVideoPath());
        assertTrue(player.videoView.isPlaying());
    }

    @Test
    public void squareGalleryShowsTheConfigAndASquareVideoCard() throws Exception {
        BaseActivity activity = start(GalleryActivity_square.class, ad(VIDEO));
        assertEquals("Paused", ((TextView) activity.findViewById(R.id.tv_galler_head)).getText().toString());
        VideoHolder video = (VideoHolder) card(activity, 0);
        assertEquals(download("v1.mp4"), shadowOf(video.klPlayer.videoView).getVideoPath());
        // Starting with no ads is expected to finish the screen and show the toast text checked
        // next.
        assertTrue(start(GalleryActivity_square.class).isFinishing());
        assertEquals("数据准备中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verticalGalleryShowsTheResumeImageAndAnAspectRatioVideoCard() throws Exception {
        BaseActivity activity = start(GalleryActivity_vertral_new.class, ad(VIDEO));
        ViewGroup.LayoutParams box = ((VideoHolder) card(activity, 0)).item_container.getLayoutParams();
        // Same integer arithmetic as CardAdapter: width*9/16 equals the height.
        assertEquals(box.width * 9 / 16, box.height);
        // The resume item has a src, so the default resume image is expected to be replaced; the
        // empty menu item keeps the default.
        assertNotEquals(R.drawable.resume, image(activity, R.id.resume));
        assertEquals(R.drawable.menu, image(activity, R.id.menu));
        assertTrue(start(GalleryActivity_vertral_new.class).isFinishing());
    }

    @Test
    public void soundIconTogglesTheMusicVolume() throws Exception {
        BaseActivity activity = start(GalleryActivity_square.class, ad(VIDEO));
        // The first tap is expected to raise the music volume and show the on icon; the second
        // sets it to 0 and shows the off icon.
        activity.iv_sound.performClick();
        assertTrue(activity.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        assertEquals(R.mipmap.sound_on, image(activity, R.id.iv_sound));
        activity.iv_sound.performClick();
        assertEquals(0, activity.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.mipmap.sound_off, image(activity, R.id.iv_sound));
    }

    @Test
    public void leavingFinishesAndSendsTheConfiguredCall() throws Exception {
        DataManager.unityApi = new UnityApi();
        DataManager.unityApi.setResume(call("Resume"));
        DataManager.unityApi.setMenu(call("Menu"));
        // Back is tapped on the square screen; resume, menu and close are tapped on the vertical
        // one.
        int[] buttons = {R.id.back, R.id.resume, R.id.menu, R.id.close};
        for (int i = 0; i < buttons.length; i++) {
            // For close, the Unity callbacks are cleared, so no message is expected from that tap.
            if (i == 3) {
                DataManager.unityApi = null;
            }
            BaseActivity activity = start(i < 1 ? GalleryActivity_square.class : GalleryActivity_vertral_new.class, ad(VIDEO));
            activity.findViewById(buttons[i]).performClick();
            assertTrue(activity.isFinishing());
            // Each fresh screen is expected to record exactly one "click" motion for its leaving
            // tap.
            assertEquals(Arrays.asList("click"), activity.motions);
        }
        String sent = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            sent += item.msg + " ";
        }
        // Back and resume both send the resume call, menu sends the menu call, and close sends
        // nothing. Each message is read from the UnityPlayer log tag as object.method(param).
        assertEquals("Game.Resume(1) Game.Resume(1) Game.Menu(1) ", sent);
    }

    // The CTA installs the downloaded APK, the image card views the install URL; hate pages on.
    static void checkCardActions(Class<? extends BaseActivity> type) throws Exception {
        // With game.apk on disk, CardAdapter sets state 2, so the CTA intent carries the package
        // MIME type.
        download("game.apk");
        // Three ads make the start position 1073741823, and 1073741823 % 3 = 0. So the first
        // visible card is data 0, card 1 is the second video, and card -1 is data 2, the image.
        BaseActivity activity = start(type, ad(VIDEO), ad(VIDEO), ad("file:///i1.jpg"));
        VideoHolder video = (VideoHolder) card(activity, 0), next = (VideoHolder) card(activity, 1);
        video.itemView.findViewById(R.id.gallery2_play_now).performClick();
        assertEquals("application/vnd.android.package-archive", started(activity).getType());
        for (int t = 0; t < 200; t += 50) {
            // Events at t=0, 50, 100 and 150 ms alternate DOWN and UP, which forms a double tap.
            // This reaches clickAd, whose intent keeps ACTION_VIEW.
            video.klPlayer.dispatchTouchEvent(MotionEvent.obtain(t, t, t % 100 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 9, 9, 0));
        }
        assertEquals(Intent.ACTION_VIEW, started(activity).getAction());
        ((ImgHolder) card(activity, -1)).imageView.performClick();
        // Image cards return before the state-2 check, so their state stays 0 and the intent views
        // the install URL itself.
        assertEquals("http://localhost/game.apk", started(activity).getDataString());
        video.itemView.findViewById(R.id.endpage).performClick();
        // Builds the web game screen from the intent the end page started, so it receives the same
        // "data" extra.
        WebGameActivity game = Robolectric.buildActivity(WebGameActivity.class, started(activity)).setup().get();
        // The WebView is the only child of the content frame, because the activity sets it as its
        // whole content view.
        WebView webView = (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/game.html", shadowOf(webView).getLastLoadedUrl());
        video.klPlayer.startButton.performClick();
        video.klPlayer.like.performClick();
        video.klPlayer.hate.performClick();
        assertTrue(video.klPlayer.like.isSelected() && video.klPlayer.hate.isSelected());
        // Lets the two-second window pass; after hate, the next card is expected to play and this
        // one to be paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(next.klPlayer.videoView.isPlaying());
        assertFalse(video.klPlayer.videoView.isPlaying());
        // The first recorded motion is expected to be "slip".
        assertEquals("slip", activity.motions.get(0));
    }

    @Test
    public void squareCardActionsOpenTheAdAndPage() throws Exception {
        // Runs the shared card-action checks on the square gallery screen.
        checkCardActions(GalleryActivity_square.class);
    }

    @Test
    public void sharedAdapterCardActionsOpenTheAdAndPage() throws Exception {
        // Runs the same checks on the vertical screen, which uses the same CardAdapter.
        checkCardActions(GalleryActivity_vertral_new.class);
    }

    // Starts the screens as the game does and prints what each shows: mvn test -Dtest='ScreensTest$Launcher'
    @RunWith(RobolectricTestRunner.class)
    public static class Launcher {
        @Test
        public void launch() throws Exception {
            download("v1.mp4");
            // Prints whether the splash plays after v1.mp4 has been downloaded.
            System.out.println("Splash playing: " + splash(ad(VIDEO)).videoView.isPlaying());
            BaseActivity gallery = start(GalleryActivity_square.class, ad(VIDEO), ad("file:///i1.jpg"));
            // With a video ad and an image ad, the first two visible cards are expected to be a
            // VideoHolder and an ImgHolder.
            System.out.println("Square gallery cards: " + card(gallery, 0).getClass().getSimpleName() + ", " + card(gallery, 1).getClass().getSimpleName());
        }
    }
}
