/*
 * Robolectric tests for the cold start. launch() resolves the launcher intent from the package
 * manager, opens it, and then opens the two activities it started: MainActivity, then the
 * splash-ad screen. start() and open() are shared helpers the other test classes use to build and
 * resume any activity from an intent. csj_init.kai is static, so clearSlots empties it after each
 * test.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevan.SplashADActivity;
import com.selrevan.csj_init;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start and the splash ad. Running this class alone is the README's start command: it prints
 * what the launcher opened.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void clearSlots() {
        csj_init.kai = "";
    }

    /** Starts the launcher as Android does and opens what it starts, in order. */
    static Activity[] launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving through the package manager makes the manifest, not a class named here, decide
        // which activity launches.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = open(intent);
        // The launcher must finish itself during onCreate.
        assertTrue(launcher.isFinishing());
        // Robolectric hands back the newest start first.
        Intent splash = shadowOf(launcher).getNextStartedActivity();
        // The first intent popped is the splash ad and the second is MainActivity, the reverse of
        // the order they were started.
        Intent main = shadowOf(launcher).getNextStartedActivity();
        System.out.println("opened: " + intent.getComponent().getClassName() + " -> "
                + main.getComponent().getClassName() + ", then " + splash.getComponent().getClassName());
        // Returned as {main, splash}, the order SplashActivity started them.
        return new Activity[]{open(main), open(splash)};
    }

    static Activity open(Intent intent) throws Exception {
        return start(intent).get();
    }

    /** Creates, starts and resumes the activity that intent names, then lets the main thread run. */
    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // The class named by the intent's component is loaded by reflection, so any activity
        // intent works; an intent without a component throws a NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible; the
        // idle after it runs work those steps posted, such as ad loads.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void launcherOpensMainWithSplashAdOverIt() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // App's startup must already have left isSuccessCode at this value before the launch.
        assertEquals(200, csj_init.isSuccessCode);
        Activity[] opened = launch();
        assertTrue(opened[0] instanceof MainActivity);
        assertTrue(opened[1] instanceof SplashADActivity);
        // With no slot, the splash screen shows the app label and icon that SplashActivity passed
        // to goSplash.
        TextView name = opened[1].findViewById(com.selrevan.R.id.TextView);
        assertEquals("Hangie", name.getText().toString());
        assertNotNull(((ImageView) opened[1].findViewById(com.selrevan.R.id.ImageView)).getDrawable());
    }

    @Test
    public void splashAdShowsInRootAndItsCloseFinishesTheScreen() throws Exception {
        csj_init.kai = "kai-slot";
        Activity splash = launch()[1];
        ViewGroup root = splash.findViewById(com.selrevan.R.id.root);
        // With a slot, the ad view is the root's only child, and that view's first child is the
        // skip button, whose click finishes the screen.
        assertEquals(1, root.getChildCount());
        assertFalse(splash.isFinishing());
        View skip = ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        skip.performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutSlotFinishes() throws Exception {
        Activity splash = launch()[1];
        // With no slot, the screen finishes at once and root gets no ad view.
        assertTrue(splash.isFinishing());
        ViewGroup root = splash.findViewById(com.selrevan.R.id.root);
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void afterTimeOutTheExitViewShowsAndClosesTheScreen() throws Exception {
        csj_init.kai = "kai-slot";
        Activity splash = launch()[1];
        View exit = splash.findViewById(com.selrevan.R.id.exitView);
        assertEquals(View.GONE, exit.getVisibility());
        // After timeOut ms without a close, the exit view shows and shangCardView hides; the
        // screen then waits for a click on the exit view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(csj_init.timeOut));
        assertEquals(View.VISIBLE, exit.getVisibility());
        assertEquals(View.GONE, splash.findViewById(com.selrevan.R.id.shangCardView).getVisibility());
        assertFalse(splash.isFinishing());
        exit.performClick();
        assertTrue(splash.isFinishing());
    }
}
