/*
 * Robolectric tests that drive the ad screens through csj_init and follow each started activity by
 * hand. next() opens the intent that the previous activity started, and idle() advances the main
 * looper's fake clock so countdowns and timeouts fire. csj_init's slot fields, destroyCallBack and
 * config.loadedSuccessfully are static and shared by every test, so clearSettings resets them
 * after each one. Each test sets the slots it needs before opening MainActivity.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrevan.ChaActivity;
import com.selrevan.JLActivity;
import com.selrevan.XXLUtils;
import com.selrevan.csj_init;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The ad screens and the page-view statistics, in the app as it joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
    @After
    public void clearSettings() {
        // Resetting the slots stops a slot set by one test from opening screens in the next.
        csj_init.cha2 = "";
        csj_init.jlsp_s = "";
        csj_init.jlsp_h = "";
        csj_init.destroyCallBack = null;
        config.loadedSuccessfully = false;
    }

    private static ActivityController<? extends Activity> main() throws Exception {
        return StartTest.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * getNextStartedActivity pops the intent, so each start is followed once; if nothing was
     * started, the intent is null and start throws.
     */
    private static ActivityController<? extends Activity> next(Activity from) throws Exception {
        return StartTest.start(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Runs every task the main looper has due within millis of fake time, moving its clock on;
     * idle(0) runs only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The view under root whose text starts with text, or null. */
    private static TextView find(View root, String text) {
        // Depth-first with children in order, so the first match in layout order wins. A prefix
        // match finds a countdown button whose number suffix keeps changing.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void interstitialShowsInThePlayerAndClosesWithIt() throws Exception {
        // A one-element array lets the lambda store the slot code it is handed, so the test can
        // read it afterwards.
        String[] destroyed = new String[1];
        csj_init.destroyCallBack = codeId -> destroyed[0] = codeId;
        Activity main = main().get();
        csj_init.goCha(main, "cha-slot");
        ActivityController<? extends Activity> cha = next(main);
        assertTrue(cha.get() instanceof ChaActivity);
        // ChaActivity itself starts the player; the test only checks that the player's class
        // belongs to the ad SDK's package.
        ActivityController<? extends Activity> player = next(cha.get());
        assertTrue(player.get().getClass().getName().contains("bytedance"));

        // After csj_init.timeOut ms the exit view shows, but the screen stays open until the
        // player goes.
        idle(csj_init.timeOut);
        assertEquals(View.VISIBLE, cha.get().findViewById(com.selrevan.R.id.exitView).getVisibility());
        assertFalse(cha.get().isFinishing());

        // Finishing and destroying the player is what finishes ChaActivity; destroying ChaActivity
        // then hands destroyCallBack the slot given to goCha.
        player.get().finish();
        player.pause().stop().destroy();
        assertTrue(cha.get().isFinishing());
        cha.pause().stop().destroy();
        assertEquals("cha-slot", destroyed[0]);
    }

    @Test
    public void interstitialWithoutSlotFinishes() throws Exception {
        Activity main = main().get();
        // An empty slot finishes the screen at once and starts no player.
        csj_init.goCha(main, "");
        Activity cha = next(main).get();
        assertTrue(cha.isFinishing());
        assertNull(shadowOf(cha).getNextStartedActivity());
    }

    @Test
    public void verticalRewardVideoUsesItsSlotAndClosesWithThePlayer() throws Exception {
        csj_init.jlsp_s = "vertical-slot";
        Activity main = main().get();
        // true reads the vertical slot jlsp_s.
        csj_init.goJL(main, true);
        Activity reward = next(main).get();
        assertTrue(reward instanceof JLActivity);
        ActivityController<? extends Activity> player = next(reward);
        player.get().finish();
        player.pause().stop().destroy();
        assertTrue(reward.isFinishing());
    }

    @Test
    public void horizontalRewardVideoUsesItsSlotAndClosesOnSkip() throws Exception {
        csj_init.jlsp_s = "vertical-slot";
        Activity main = main().get();
        // false reads jlsp_h, still empty here, so the screen finishes even though jlsp_s is set.
        csj_init.goJL(main, false);
        Activity emptySlot = next(main).get();
        assertTrue(emptySlot.isFinishing());

        csj_init.jlsp_h = "horizontal-slot";
        csj_init.goJL(main, false);
        Activity reward = next(main).get();
        Activity player = next(reward).get();
        assertFalse(reward.isFinishing());
        // In the horizontal case, the skip control inside the player closes the reward screen.
        find(decor(player), "跳过").performClick();
        assertTrue(reward.isFinishing());
    }

    @Test
    public void exitButtonCountsDownThenItsDialogClosesTheAd() throws Exception {
        Activity main = main().get();
        csj_init.goCha(main, "cha-slot");
        Activity cha = next(main).get();
        Activity player = next(cha).get();
        // The countdown starts at 15. After 13500 ms it reads 2; after 2000 ms more, 15.5 s in
        // all, the number is gone.
        TextView button = find(decor(player), "无法关闭点我");
        assertEquals("无法关闭点我 15", button.getText().toString());

        idle(13500);
        assertEquals("无法关闭点我 2", button.getText().toString());
        // A click before the count ends only shows a toast and opens no dialog.
        button.performClick();
        assertEquals("请等待倒计时结束", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        idle(2000);
        assertEquals("无法关闭点我", button.getText().toString());
        button.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button dismisses the dialog and leaves both screens open; idle(0) runs any
        // finish that was posted.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(player.isFinishing());
        assertFalse(cha.isFinishing());

        button.performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The positive button finishes the player, and through it the ad screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(player.isFinishing());
        assertTrue(cha.isFinishing());
    }

    // BackendTimeout reads System.currentTimeMillis: instrumenting it lets the test's clock apply.
    @Test
    @Config(instrumentedPackages = "com.example.BackendTimeout")
    public void comingBackAfterMoreThan25SecondsShowsTheInterstitial() throws Exception {
        // The interstitial on return needs loadedSuccessfully and a cha2 slot. There are three
        // rounds: 24 s away shows nothing, since it is under 25 s; 26 s away followed by resetTime
        // shows nothing; a plain 26 s away starts ChaActivity with codeId "cha2-slot".
        config.loadedSuccessfully = true;
        csj_init.cha2 = "cha2-slot";
        ActivityController<? extends Activity> main = main();
        main.pause().stop();
        idle(24000);
        main.restart().resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        main.pause().stop();
        idle(26000);
        // resetTime, called while the app is in the background, keeps this 26 s absence from
        // counting.
        ActivityCallBack.getInstance().resetTime();
        main.restart().resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        main.pause().stop();
        idle(26000);
        main.restart().resume();
        Intent shown = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChaActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("cha2-slot", shown.getStringExtra("codeId"));
    }

    @Test
    public void feedAdFillsTheContainerUntilDislikedOrClosed() throws Exception {
        Activity main = main().get();
        FrameLayout container = new FrameLayout(main);
        main.setContentView(container);
        XXLUtils feed = new XXLUtils();

        // An empty slot adds no view to the container.
        feed.show(main, container, "", 1080);
        idle(0);
        assertEquals(0, container.getChildCount());

        feed.show(main, container, "xxl-slot", 1080);
        idle(0);
        assertEquals(1, container.getChildCount());
        // The dislike control removes the ad view; closs does the same from code below.
        find(container, "不感兴趣").performClick();
        assertEquals(0, container.getChildCount());

        feed.show(main, container, "xxl-slot", 1080);
        idle(0);
        assertEquals(1, container.getChildCount());
        feed.closs();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void onEventRecordsOnePageViewForTheKey() {
        // A null key writes nothing under the StatService tag.
        ActivityCallBack.getInstance().onEvent(null);
        assertTrue(ShadowLog.getLogsForTag("StatService").isEmpty());

        ActivityCallBack.getInstance().onEvent("home");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("StatService");
        // One event records a page start and a page end, so two entries; the second is the INFO
        // page view with its elapsed milliseconds.
        assertEquals(2, logs.size());
        assertEquals(Log.INFO, logs.get(1).type);
        assertTrue(logs.get(1).msg.startsWith("page view: home, "));
    }
}
