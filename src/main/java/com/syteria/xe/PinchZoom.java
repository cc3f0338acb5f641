package com.syteria.xe;

import android.view.MotionEvent;

/**
 * Follows the first two pointers: zooming lasts from the event on which the second finger goes
 * down until one of the two lifts, the scale being their distance now over that distance then.
 */
class PinchZoom {
	private boolean mZoom;
	private float mStartDistance;
	/**
	 * Centre and scale keep their last values after the zoom ends.
	 */
	private float mCenterX;
	private float mCenterY;
	private float mScale;

	public void TouchProcess(final MotionEvent pMotionEvent) {
		switch (pMotionEvent.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_POINTER_DOWN:
				// Only the event adding the second finger starts a zoom. A third finger going down
				// leaves the zoom as it is.
				if (pMotionEvent.getPointerCount() == 2) {
					this.mStartDistance = this.Distance(pMotionEvent);
					// Two fingers on one point have no distance to scale from.
					this.mZoom = this.mStartDistance > 0;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Only a lift at index 0 or 1 ends the zoom. A later finger's lift changes
				// nothing.
				if (pMotionEvent.getActionIndex() >= 2) {
					break;
				}
				// One of the first two lifted: falls through and ends the zoom.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				this.mZoom = false;
				return;
		}
		// This also runs on the starting pointer-down, where the scale is 1. Example: fingers 100
		// apart at the start and 200 apart now give scale 2, centred midway between them.
		if (this.mZoom) {
			this.mCenterX = (pMotionEvent.getX(0) + pMotionEvent.getX(1)) / 2;
			this.mCenterY = (pMotionEvent.getY(0) + pMotionEvent.getY(1)) / 2;
			this.mScale = this.Distance(pMotionEvent) / this.mStartDistance;
		}
	}

	private float Distance(final MotionEvent pMotionEvent) {
		return (float) Math.hypot(pMotionEvent.getX(0) - pMotionEvent.getX(1), pMotionEvent.getY(0) - pMotionEvent.getY(1));
	}

	public boolean IsZoom() {
		return this.mZoom;
	}

	public float GetCenterX() {
		return this.mCenterX;
	}

	public float GetCenterY() {
		return this.mCenterY;
	}

	public float GetScale() {
		return this.mScale;
	}
}
