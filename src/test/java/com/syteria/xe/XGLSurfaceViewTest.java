/*
 * Drives XGLSurfaceView with built MotionEvents and renderer callbacks, then compares the
 * ShadowXRenderer log with the expected native calls. Touch calls run on the GL thread, so the
 * tests read the log through await, which polls until enough entries arrive. The pinch test also
 * holds that thread, to show that nothing runs before it is freed. PinchZoom is checked on its own
 * as well.
 */
package com.syteria.xe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XGLSurfaceViewTest {
	private XGLSurfaceView mView;

	@Before
	public void setUp() {
		ShadowXRenderer.calls.clear();
		mView = new XGLSurfaceView(RuntimeEnvironment.getApplication());
	}

	/** Waits, bounded, for the GL thread to have made n native calls. */
	public static List<String> await(int n) throws InterruptedException {
		// Polls every 10 ms for at most 500 tries, about five seconds; on timeout it returns the
		// shorter list, so the caller's assertEquals fails rather than hanging.
		for (int i = 0; i < 500 && ShadowXRenderer.calls.size() < n; i++) {
			Thread.sleep(10);
		}
		return ShadowXRenderer.calls;
	}

	/** An event of the given action with one pointer per x, y pair. */
	static MotionEvent event(int action, float... xy) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Pointer ids equal their index, times are zero, and x and y precision are 1, so the
		// coordinates come back exactly as given.
		return MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	static int pointer(int action, int index) {
		// Packs the pointer index into the action's upper bits; for example, POINTER_DOWN (5) with
		// index 1 gives 5 | 1 << 8 = 261.
		return action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}

	@Test
	public void touchesReachTheEngine() throws Exception {
		mView.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 20));
		mView.onTouchEvent(event(MotionEvent.ACTION_MOVE, 30, 40));
		mView.onTouchEvent(event(MotionEvent.ACTION_UP, 30, 40));
		assertEquals(Arrays.asList("nativeTouchesDown 1 10.0 20.0", "nativeTouchesMove 1 30.0 40.0",
				"nativeTouchesUp 1 30.0 40.0"), await(3));
	}

	@Test
	public void pinchReachesTheEngineWithCentreAndScaleOnTheGlThread() throws Exception {
		final CountDownLatch glThreadHeld = new CountDownLatch(1);
		// Blocks the GL thread for up to five seconds, so the touch calls queued behind it cannot
		// run until the latch opens.
		mView.queueEvent(() -> {
			try {
				glThreadHeld.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		mView.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
		mView.onTouchEvent(event(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), 100, 100, 200, 100));
		mView.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 100, 300, 100));
		assertEquals(Arrays.asList(), ShadowXRenderer.calls);
		glThreadHeld.countDown();
		// The start distance is 100, so the zoom logged on pointer-down is 1.0, centred at 150;
		// after the move the pointers are 200 apart, centred at 200, giving 2.0.
		assertEquals(Arrays.asList("nativeTouchesDown 1 100.0 100.0", "nativeTouchesZoom 2 150.0 100.0 1.0",
				"nativeTouchesMove 2 100.0 100.0", "nativeTouchesZoom 2 200.0 100.0 2.0"), await(4));
	}

	@Test
	public void pinchZoomNeedsTwoPointsAndEndsWhenOneOfItsFingersLifts() {
		PinchZoom zoom = new PinchZoom();
		zoom.TouchProcess(event(MotionEvent.ACTION_DOWN, 0, 0));
		// Both pointers sit on one point, so the distance is zero and no zoom starts.
		zoom.TouchProcess(event(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), 0, 0, 0, 0));
		assertFalse(zoom.IsZoom());
		zoom.TouchProcess(event(pointer(MotionEvent.ACTION_POINTER_UP, 1), 0, 0, 0, 0));
		zoom.TouchProcess(event(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), 0, 0, 30, 40));
		zoom.TouchProcess(event(pointer(MotionEvent.ACTION_POINTER_DOWN, 2), 0, 0, 30, 40, 9, 9));
		// Lifting the third pointer, at index 2, leaves the zoom on; only indices 0 and 1 end it.
		zoom.TouchProcess(event(pointer(MotionEvent.ACTION_POINTER_UP, 2), 0, 0, 30, 40, 9, 9));
		assertTrue(zoom.IsZoom());
		zoom.TouchProcess(event(pointer(MotionEvent.ACTION_POINTER_UP, 0), 0, 0, 30, 40));
		assertFalse(zoom.IsZoom());
	}

	@Test
	public void surfaceSizeReachesInitAndEachFrameMovesThenDraws() {
		mView.layout(0, 0, 480, 800);
		mView.GetRenderer().onSurfaceCreated(null, null);
		mView.GetRenderer().onDrawFrame(null);
		assertEquals(Arrays.asList("nativeInit 480 800 false", "nativeFrameMove 1.0", "nativeDraw"),
				ShadowXRenderer.calls);
	}
}
