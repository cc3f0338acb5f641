package com.syteria.xe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the engine's native library, which is not part of this source and not rebuilt:
 * a Robolectric shadow of XRenderer that records each native call the Java layer makes, as its
 * name and then its arguments, separated by single spaces.
 */
@Implements(XRenderer.class)
public class ShadowXRenderer {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private static void record(final String name, final Object... args) {
		final StringBuilder line = new StringBuilder(name);
		for (final Object arg : args) {
			line.append(' ').append(arg);
		}
		calls.add(line.toString());
	}

	@Implementation
	protected void nativeInit(int width, int height, boolean b) {
		record("nativeInit", width, height, b);
	}

	@Implementation
	protected void nativeFrameMove(float tpf) {
		record("nativeFrameMove", tpf);
	}

	@Implementation
	protected void nativeDraw() {
		record("nativeDraw");
	}

	@Implementation
	protected void nativeTouchesDown(int touchId, float x, float y) {
		record("nativeTouchesDown", touchId, x, y);
	}

	@Implementation
	protected void nativeTouchesMove(int touchId, float x, float y) {
		record("nativeTouchesMove", touchId, x, y);
	}

	@Implementation
	protected void nativeTouchesZoom(int touchId, float x, float y, float zoom) {
		record("nativeTouchesZoom", touchId, x, y, zoom);
	}

	@Implementation
	protected void nativeTouchesUp(int touchId, float x, float y) {
		record("nativeTouchesUp", touchId, x, y);
	}

	@Implementation
	protected void nativeOnKeyEvent(int keyCode, int keyAction) {
		record("nativeOnKeyEvent", keyCode, keyAction);
	}

	@Implementation
	protected static void nativeOnResume() {
		record("nativeOnResume");
	}

	@Implementation
	protected static void nativeOnPause() {
		record("nativeOnPause");
	}

	@Implementation
	protected static void nativeOnDestroy() {
		record("nativeOnDestroy");
	}
}
