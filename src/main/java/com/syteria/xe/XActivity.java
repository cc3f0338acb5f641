/*
 * Hosts the engine's GL view for the activity's lifetime. The native library loads once when the
 * class loads, and the view is built in onCreate. Resume, pause, destroy and every key event are
 * then passed on to the view.
 */
package com.syteria.xe;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Loads the engine's native library and shows its view, handing on keys and lifecycle to it.
 */
public class XActivity extends Activity {
	static {
		System.loadLibrary("xe");
	}

	XGLSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mGLSurfaceView = new XGLSurfaceView(this);
		this.setContentView(this.mGLSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mGLSurfaceView.onResume();
	}

	@Override
	protected void onPause() {
		// The view pauses before the activity's own onPause, the reverse of the order used in
		// onResume.
		this.mGLSurfaceView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		this.mGLSurfaceView.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(final KeyEvent pKeyEvent) {
		this.mGLSurfaceView.OnKeyEvent(pKeyEvent.getKeyCode(), pKeyEvent.getAction());
		return super.dispatchKeyEvent(pKeyEvent);
	}
}
