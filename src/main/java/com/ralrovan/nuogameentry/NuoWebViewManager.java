/*
 * Keeps a table of web view wrappers keyed by integer id behind static methods, so callers refer
 * to web views only by id. startup creates the single manager with the activity and the layout
 * that views are added to. createWebView builds a wrapper, stores it under its own id and returns
 * that id. Each other per-view method looks the id up and forwards to the wrapper, or returns
 * false, null or nothing when the manager is absent or the id is unknown. shutdown destroys the
 * remaining wrappers and drops the manager, so later calls fall back to those defaults until
 * startup runs again.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;

public class NuoWebViewManager {

	private Activity						mActivity = null;
	private FrameLayout						mMainView = null;
	
	/**
	 * Set by startup and cleared by shutdown; each static method reaches the manager's state only
	 * through it.
	 */
	private static NuoWebViewManager		SINGLETON;
	
	/**
	 * Maps the id from WebViewWrapper.getId to its wrapper; destructor sets it to null.
	 */
	private HashMap<Integer, WebViewWrapper> mWebViews = null;


	//------------------------------------------------------------------------------------
	public static boolean canBack( int webView ) {
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return false;
		
		WebViewWrapper wrapper = SINGLETON.mWebViews.get(webView);
		if ( wrapper != null )
			return wrapper.canGoBack();
		else 
			return false;
	}
	
	//------------------------------------------------------------------------------------
	public static boolean canForward( int webView ) {
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return false;
		
		WebViewWrapper wrapper = SINGLETON.mWebViews.get(webView);
		if ( wrapper != null )
			return wrapper.canGoForward();
		else 
			return false;
	}

	//------------------------------------------------------------------------------------
	public static int createWebView() {
		// Returns -1 before startup or after shutdown; otherwise returns the new wrapper's id,
		// which is also its map key.
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return -1;
		
		WebViewWrapper wrapper = new WebViewWrapper (SINGLETON.mActivity, SINGLETON.mMainView);
		SINGLETON.mWebViews.put(wrapper.getId(), wrapper);
		return wrapper.getId();
	}
	
	//------------------------------------------------------------------------------------
	public static void destroyWebView( int webView ) {
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return;
		
		WebViewWrapper wrapper = SINGLETON.mWebViews.get(webView);
		if ( wrapper != null ) {
			// The wrapper is detached from the main layout before its entry is removed; an unknown
			// id is ignored.
			wrapper.destroyWebView(SINGLETON.mMainView);
			SINGLETON.mWebViews.remove(webView);
		}
	}
	
	//------------------------------------------------------------------------------------
	public static int[] getDimensions( int webView ) {
		// Null means no manager or no such view; otherwise the result is whatever the wrapper's
		// getBounds returns.
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return null;
		
		WebViewWrapper wrapper = SINGLETON.mWebViews.get(webView);
		if ( wrapper != null )
			return wrapper.getBounds();
		else
			return null;
	}
	
	//------------------------------------------------------------------------------------
	public static String getTitle( int webView ) {
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return null;
		
		WebViewWrapper wrapper = SINGLETON.mWebViews.get(webView);
		if ( wrapper != null )
			return wrapper.getTitle();
		else
			return null;
	}
	
	//------------------------------------------------------------------------------------
	public static String getURL ( int webView ) {
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return null;
		
		WebViewWrapper wrapper = SINGLETON.mWebViews.get(webView);
		if ( wrapper != null )
			return wrapper.getUrl();
		else
			return null;
	}

	//------------------------------------------------------------------------------------
	public static void goBack( int webView ) {
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return;
		
		WebViewWrapper wrapper = SINGLETON.mWebViews.get(webView);
		if ( wrapper != null )
			wrapper.goBack();
	}
	
	//------------------------------------------------------------------------------------
	public static void goForward( int webView ) {
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return;
		
		WebViewWrapper wrapper = SINGLETON.mWebViews.get(webView);
		if ( wrapper != null )
			wrapper.goForward();
	}

	//------------------------------------------------------------------------------------
	public static boolean	isLoading ( int webView ) {
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return false;
		
		WebViewWrapper wrapper = SINGLETON.mWebViews.get(webView);
		if ( wrapper != null )
			return wrapper.isLoading();
		else 
			return false;
	}

	//------------------------------------------------------------------------------------
	public static void refresh( int webView ) {
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return;
		
		WebViewWrapper wrapper = SINGLETON.mWebViews.get(webView);
		if ( wrapper != null )
			wrapper.reload();
	}
	
	//------------------------------------------------------------------------------------
	public static void setAlpha( int webView, float alpha ) {
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return;

		WebViewWrapper wrapper = SINGLETON.mWebViews.get(webView);
		if ( wrapper != null )
			wrapper.setAlpha(alpha);
	}
	
	//------------------------------------------------------------------------------------
	public static void setSize ( int webView, int width, int height ) {
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return;

		WebViewWrapper wrapper = SINGLETON.mWebViews.get(webView);
		if ( wrapper != null )
			wrapper.setSize(width, height);
	}

	//------------------------------------------------------------------------------------
	public static void setTranslation ( int webView, int left, int top ) {
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return;

		WebViewWrapper wrapper = SINGLETON.mWebViews.get(webView);
		if ( wrapper != null )
			wrapper.setTranslation(left, top);
	}

	//------------------------------------------------------------------------------------
	public static void setURL ( int webView, String url ) {
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return;

		WebViewWrapper wrapper = SINGLETON.mWebViews.get(webView);
		if ( wrapper != null )
			wrapper.loadUrl(url);
	}

	//------------------------------------------------------------------------------------
	public static void setVisible ( int webView, boolean visible ) {
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return;

		WebViewWrapper wrapper = SINGLETON.mWebViews.get(webView);
		if ( wrapper != null )
			wrapper.setVisible(visible);
	}

	//------------------------------------------------------------------------------------
	public static void shutdown() {
		// destructor runs before the field is cleared because it needs this manager's map and
		// layout.
		SINGLETON.destructor();
		SINGLETON = null;
	}
	
	//------------------------------------------------------------------------------------
	public static void startup( Activity activity, FrameLayout view ) {

		// Replaces any existing manager without destroying the views it held.
		SINGLETON = new NuoWebViewManager (activity, view);
	}

	//------------------------------------------------------------------------------------
	public static void stop( int webView ) {
		if (SINGLETON == null || SINGLETON.mWebViews == null )
			return;

		WebViewWrapper wrapper = SINGLETON.mWebViews.get(webView);
		if ( wrapper != null )
			wrapper.stopLoading();
	}
	
	//------------------------------------------------------------------------------------
	public NuoWebViewManager (Activity activity, FrameLayout view) {
		mWebViews = new HashMap<Integer, WebViewWrapper>();
		mActivity = activity;
		mMainView = view;
	}

	//------------------------------------------------------------------------------------
	public void destructor() {
		// Destroys each wrapper while iterating the keys, without removing entries; the whole map
		// is dropped afterwards.
		for( Integer key : mWebViews.keySet() ) {
			WebViewWrapper wrapper = mWebViews.get(key);
			if ( wrapper != null )
				wrapper.destroyWebView(mMainView);
		}
		
		// After this the map is null, so static calls that reach this manager return their
		// defaults.
		mWebViews = null;
		mMainView = null;
	}

}
