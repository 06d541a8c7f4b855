package com.ralrovan.nuogameentry;

import android.view.View;

/**
 *
 * A listener for changes to the system's UI visibility. Restores the default flags while the view has focus.
 *
 */
public class ListenerSystemUI implements View.OnSystemUiVisibilityChangeListener {

	// ----- C O N S T A N T S -----

	final static private boolean LOG_ENABLED = false;

	/**
	 * The immersive sticky full-screen set that is used whenever no override flags are given.
	 */
	public static final int FLAGS_DEFAULT = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
	View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
	View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
	View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
	View.SYSTEM_UI_FLAG_FULLSCREEN |
	View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
	View.SYSTEM_UI_FLAG_LOW_PROFILE;


	// ----- M E M B E R   F I E L D S -----

	private int mOverrideFlags;
	private String mTag;
	private View mView;


	// ----- I N T E R F A C E -----

	public ListenerSystemUI(String tag, View view, int flags) {
		mTag = tag;
		mView = view;
		mOverrideFlags = flags;
	}

	static final public int getMissingSystemUiFlags(View view, int flags) {
		if (flags == 0) {
			flags = FLAGS_DEFAULT;
		}
		// Bits requested but not currently set on the view. Example: flags 0b0110 with visibility
		// 0b0100 gives 0b0010.
		return (flags & ~view.getSystemUiVisibility()) & flags;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		if ((mView != null) && mView.hasFocus()) {
			// Always restores FLAGS_DEFAULT, ignoring mOverrideFlags. It replaces the visibility
			// rather than ORing into it.
			mView.setSystemUiVisibility(FLAGS_DEFAULT);
		}
	}
}
