/*
 * Starts CaribeActivity under Robolectric and checks four things: the engine view is its content,
 * the flags set through Version hold, and lifecycle and key events each arrive in order as native
 * calls. The events are read back from the log that ShadowXRenderer keeps.
 */
package com.fenvetra.caribe;

import static com.syteria.xe.XGLSurfaceViewTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import com.syteria.xe.ShadowXRenderer;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaribeActivityTest {

	@Before
	public void setUp() {
		// The log is static, so it is emptied before each test; otherwise calls from earlier tests
		// would count towards await.
		ShadowXRenderer.calls.clear();
	}

	@Test
	public void startShowsTheEngineViewWithTheKoreanFlags() throws Exception {
		Activity activity = Robolectric.buildActivity(CaribeActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals("com.syteria.xe.XGLSurfaceView", content.getChildAt(0).getClass().getName());
		assertTrue(Version._XFACEBOOK && Version._XGOOGLE_IAP);
		assertFalse(Version._XINI3 || Version._XSOFTNYX);
		assertEquals(Arrays.asList("nativeOnResume"), await(1));
	}

	@Test
	public void keysReachTheEngine() throws Exception {
		Activity activity = Robolectric.buildActivity(CaribeActivity.class).setup().get();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		// KEYCODE_A is 29, and ACTION_DOWN and ACTION_UP are 0 and 1, so each dispatch logs the
		// key code and then the action, after the resume call that setup made.
		assertEquals(Arrays.asList("nativeOnResume", "nativeOnKeyEvent 29 0", "nativeOnKeyEvent 29 1"), await(3));
	}

	@Test
	public void pauseAndDestroyReachTheEngine() throws Exception {
		Robolectric.buildActivity(CaribeActivity.class).setup().pause().stop().destroy();
		assertEquals(Arrays.asList("nativeOnResume", "nativeOnPause", "nativeOnDestroy"), await(3));
	}
}
