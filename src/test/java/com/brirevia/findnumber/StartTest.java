/*
 * Starts whichever activity the manifest names as launcher. It then moves the main looper's clock
 * forward two seconds so that the delayed start fires, and builds the menu from the intent that
 * was sent.
 */
package com.brirevia.findnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: the manifest's launcher activity, then the menu it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherOpensMenu() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.brirevia.findnumber");
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Nothing starts right away, because the start waits for the delay.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());

		// Two seconds of looper time covers the one-second delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertTrue(splash.isFinishing());
		Activity menu = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.buttonNewGame).getVisibility());
		// Prints the launch path to the test output.
		System.out.println("Started " + launch.getComponent().getShortClassName() + ", now showing " + menu.getLocalClassName());
	}
}
