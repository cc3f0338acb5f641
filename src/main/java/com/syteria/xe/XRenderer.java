/*
 * Connects a GLSurfaceView renderer, touch, key and lifecycle events to native code through JNI.
 * When the surface is created, nativeInit receives whatever widthScreen and heightScreen hold at
 * that moment. Each frame first advances native state, then draws. The handle methods pass their
 * arguments straight to their native counterparts, and the remaining natives carry purchase and
 * login results inward.
 */
package com.syteria.xe;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class XRenderer implements GLSurfaceView.Renderer {

	/**
	 * Set from outside the class and read only in onSurfaceCreated; if never assigned they are 0,
	 * and onSurfaceChanged does not update them.
	 */
	public int widthScreen;
	public int heightScreen;
	
	public XRenderer() {		
		super();		
	}	
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {		
		nativeInit(widthScreen, heightScreen, false);
	}
	
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		
	}
	
	public void onDrawFrame(GL10 gl) {
		// A constant 1.0 step is passed every frame regardless of real elapsed time, and the
		// update runs before the draw so each frame shows the new state.
		this.nativeFrameMove(1.0F);
		this.nativeDraw();
	}
	
	public void handleActionDown(int pID, float x, float y) {
		this.nativeTouchesDown(pID, x, y);
	}
	
	public void handleActionUp(int pID, float x, float y) {
		this.nativeTouchesUp(pID, x, y);
	}
	
	public void handleActionCancel(int[] pIDs, final float[] x, final float[] y) {

	}
	
	public void handleActionMove(int pID, float x, float y) {
		this.nativeTouchesMove(pID, x, y);
	}
	
	public void handleActionZoom(final int pID, final float x, final float y, final float zoomScale) {
		this.nativeTouchesZoom(pID, x, y, zoomScale);
	}
	
	public void handleOnPause() {
		this.nativeOnPause();
	}
	
	public void handleOnResume() {
		// Only resume is logged before crossing into native code.
		Log.i("jni", "nativeOnResume();");
		this.nativeOnResume();
	}
	
	public void handleOnDestroy() {		
		this.nativeOnDestroy();
	}
	
	public void OnKeyEvent( int keyCode, int keyAction ) {
		this.nativeOnKeyEvent( keyCode, keyAction );
	}
	
	public native void nativeInit(int width, int height, boolean b);
	public native void nativeFrameMove(float tpf);
	public native void nativeDraw();
	
	public native void nativeJavaToCpp(String strCmd, String strKey, String strParam1, String strParam2);
	public native void nativeTouchesDown(int touchId, float x, float y);
	public native void nativeTouchesMove(int touchId, float x, float y);
	public native void nativeTouchesZoom(int touchId, float x, float y, float zoom);
	public native void nativeTouchesUp(int touchId, float x, float y);
	private native void nativeOnKeyEvent(int keyCode, int keyAction );
	/**
	 * These are static, so their native implementations bind to the class rather than to an
	 * instance.
	 */
	private static native void nativeOnResume();
	private static native void nativeOnPause();
	private static native void nativeOnDestroy();
	/**
	 * Nothing in this class calls the natives from here down.
	 */
	public native void nativeOnInitGoogleIAPAsync();

	public native void nativeOnPurchaseError(String message);
	public native void nativeOnResultAuthenFacebook(String errorMessage, String token);
	/**
	 * The image pixels arrive as an int array along with the width, height and row stride.
	 */
	public native void nativeOnRecvProfileImage(String url, int[] data, int width, int height, int numBytesPerRow);

	public native void nativeOncbOnClickedBuyItem(boolean canBuyItem, String id, String price, String error);
	public native void nativeOnDetectedUnConsumedItem(String strReceipt, String productId);

	public native void nativeOnPurchaseFinishedConsume(String transactionId, String purchaseId, String productId, String flag, String originData, long issueDate);
	public native void nativeOnFinishedConsumeItem(boolean result, String receipt);
	
}
