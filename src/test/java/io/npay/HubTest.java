/*
 * Base for the tests that need the hub. Before each test it starts a fresh hub on a free port and
 * rewrites the static HUB_URL to point at it. It then plants KEY as the app's sdk_key meta-data
 * and builds the activity, and after each test it stops the hub. Because HUB_URL is reassigned
 * every time, a test that changes it affects no other.
 */
package io.npay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import io.npay.resources.NPayConstants;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.PaymentHub;

/**
 * Starts the stand-in hub on a free loopback port, points the SDK at it and gives the app the key
 * the hub takes, as its manifest meta-data "sdk_key".
 */
public abstract class HubTest {
	protected static final String KEY = "test-key";
	protected HttpServer hub;
	protected Activity activity;

	@Before
	public void startHub() throws Exception {
		hub = PaymentHub.start(0, KEY);
		NPayConstants.HUB_URL = "http://localhost:" + hub.getAddress().getPort() + "/";
		Bundle metaData = new Bundle();
		metaData.putString("sdk_key", KEY);
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(packageName).applicationInfo.metaData = metaData;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopHub() {
		hub.stop(0);
	}

	/** Runs the main looper, where AsyncTask hands on its results, until done holds. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls every 10 ms for at most ten seconds, idling the main looper each round; the final
		// assert turns a timeout into a failed test.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
