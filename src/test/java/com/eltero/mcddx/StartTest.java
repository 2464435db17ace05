/*
 * Starts the app from its manifest launch intent rather than from a named class, then walks from
 * the splash activity to the game screen. It checks that the splash is full screen and shows a
 * bitmap 480 pixels wide. Once three seconds of main-looper time pass, the splash must finish and
 * start MainActivity. MainActivity, built from that same intent, must then show a
 * Cocos2dxGLSurfaceView as its content.
 */
package com.eltero.mcddx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import java.time.Duration;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start, as Android does it: the launcher activity, its splash, sign-in, then the game screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherShowsSplashThenOpensGameScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Resolves the launcher class by name from the intent, so the test follows whatever
		// activity the manifest declares.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

		assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ViewGroup content = splash.findViewById(android.R.id.content);
		// The first child of the content frame must have a bitmap background 480 pixels wide; any
		// other kind of background fails the cast.
		assertEquals(480, ((BitmapDrawable) content.getChildAt(0).getBackground()).getBitmap().getWidth());

		// Still open after setup, so the finishing checked below comes from delayed work and not
		// from creation itself.
		assertFalse(splash.isFinishing());
		// idleFor moves the paused main looper's clock forward three seconds and runs the tasks
		// that fall due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		// Built from the intent the splash started, so any extras it set reach MainActivity.
		Activity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
	}
}
