/*
 * Hosts an OpenGL ES 2.0 surface and forwards lifecycle, key, touch and pinch-zoom input to an
 * XRenderer. Each renderer call except the size update goes through queueEvent, so it runs on the
 * GL thread. Touch events go to the renderer by action type and also to a PinchZoom, whose state
 * decides whether a zoom call is queued.
 */
package com.syteria.xe;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class XGLSurfaceView extends GLSurfaceView {
	// ============================================================
	// Fields
	// ============================================================

	XRenderer mRenderer;

    private PinchZoom Zoom;
    // ============================================================
	// Constructors
	// ============================================================

	public XGLSurfaceView(final Context pContext) {
		super(pContext);
		
		// This must come before setRenderer, because the context version cannot be changed once
		// the render thread exists.
		this.setEGLContextClientVersion(2);
		
		this.mRenderer = new XRenderer();
        this.Zoom = new PinchZoom();
		this.setRenderer(this.mRenderer);
	}

    public XRenderer GetRenderer(){
        return mRenderer;
    }
	public void OnKeyEvent(final int keyCode, final int keyAction){
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mRenderer.OnKeyEvent(keyCode,keyAction);
			}
		});
	}
	// ============================================================
	// Lifecycle
	// ============================================================

	@Override
	public void onResume() {
		super.onResume();
		
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mRenderer.handleOnResume();
			}
		});
	}

    /**
     * This is not a View callback, so the owner must call it; the destroy work is queued for the
     * GL thread.
     */
    public void onDestroy()
    {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mRenderer.handleOnDestroy();
			}
		});
    }

	@Override
	public void onPause() {
		// The pause is queued before super.onPause pauses the GL thread; onResume instead calls
		// super first.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mRenderer.handleOnPause();
			}
		});
		super.onPause();
	}

	// ============================================================
	// Input-Event Handling
	// ============================================================
	
	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		// Only the first pointer's coordinates are read; pointerNumber tells the renderer how many
		// pointers are down.
		final int pointerNumber = pMotionEvent.getPointerCount();

		final float mx = pMotionEvent.getX();
		final float my = pMotionEvent.getY();
	    // Masking strips the pointer index: 0x0105 & 0xFF = 5 (ACTION_POINTER_DOWN), which matches
	    // no case, so extra fingers reach only PinchZoom.
	    switch (pMotionEvent.getAction() & MotionEvent.ACTION_MASK) {
	        case MotionEvent.ACTION_DOWN:
				queueEvent(new Runnable() {
					@Override
					public void run() {
						mRenderer.handleActionDown(pointerNumber, mx, my);
					}
				});
				break;
	        case MotionEvent.ACTION_MOVE:
				queueEvent(new Runnable() {
					@Override
					public void run() {
						mRenderer.handleActionMove(pointerNumber, mx, my);
					}
				});
				break;
	        case MotionEvent.ACTION_UP:
				queueEvent(new Runnable() {
					@Override
					public void run() {
						mRenderer.handleActionUp(pointerNumber, mx, my);
					}
				});
				break;
	    }
        // This runs for every action, so zoom state updates even when the switch ignored the
        // event.
        Zoom.TouchProcess(pMotionEvent);

        if(Zoom.IsZoom()) {
            final float cx = Zoom.GetCenterX(), cy = Zoom.GetCenterY(), scale = Zoom.GetScale();
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    mRenderer.handleActionZoom(pointerNumber, cx, cy, scale);
                }
            });
        }



		// Consuming every event keeps later MOVE and UP events arriving.
		return true;
	}

	// ============================================================
	// Methods
	// ============================================================

	@Override
	protected void onSizeChanged(final int pNewSurfaceWidth, final int pNewSurfaceHeight, final int pOldSurfaceWidth, final int pOldSurfaceHeight) {
		if (this.isInEditMode()) {
			return;
		} else {
			// The sizes are written directly from the UI thread rather than queued.
			this.mRenderer.widthScreen = pNewSurfaceWidth;
			this.mRenderer.heightScreen = pNewSurfaceHeight;
		}
	}

}
