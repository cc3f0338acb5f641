package com.fenvetra.caribe;

import android.os.Bundle;

import com.syteria.xe.XActivity;

/**
 * The only addition to the engine activity is setting the build's flags.
 */
public class CaribeActivity extends XActivity {

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		// The build's feature flags are set before the engine's view is made.
		new Version();
		super.onCreate(pSavedInstanceState);
	}
}
