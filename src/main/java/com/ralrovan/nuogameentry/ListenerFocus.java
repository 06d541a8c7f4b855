package com.ralrovan.nuogameentry;

import android.view.View;

/**
 *
 * A listener for focus changes
 *
 */
public class ListenerFocus implements View.OnFocusChangeListener {

	// ----- C O N S T A N T S -----

	final static private boolean LOG_ENABLED = false;


	// ----- M E M B E R   F I E L D S -----

	private int mOverrideFlags;
	private String mTag;


	// ----- I N T E R F A C E -----

	public ListenerFocus(String tag, int overrideFlags) {
		mTag = tag;
		mOverrideFlags = overrideFlags;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// On gaining focus, only the missing flags are ORed in; flags already set stay. Override
		// flags of 0 mean FLAGS_DEFAULT.
		if (hasFocus) {
			int flags = ListenerSystemUI.getMissingSystemUiFlags(v, mOverrideFlags);
			if (flags != 0) {
				v.setSystemUiVisibility(v.getSystemUiVisibility() | flags);
			}
		}
	}
}
