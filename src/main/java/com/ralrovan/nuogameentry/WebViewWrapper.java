package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Internal class for preparing and destroying WebView resources from a secondary thread.
 * Android requires that several WebView resources be created and destroyed exclusively from the
 * main application thread. Therefore, this wrapper provides a thread-safe wrapper around the
 * Android WebView class.
 */
class WebViewWrapper
{
    /* ----------------------------------------------------------------------------------------- */

    // Static initializers
    private static AtomicInteger nextId = new AtomicInteger(-1);

    /* ----------------------------------------------------------------------------------------- */

    // Internal wrapper fields
    private Activity activity;
    /**
     * Created, changed and destroyed only on the main thread; null before initWebView runs, after
     * a failed creation and after destroyWebView.
     */
    private WebView webView = null;
    private int id = -1;
    /**
     * Guards webView and the page-state fields; getters on any thread read state copied under it.
     */
    private ReentrantLock lock = null;

    // Web context state
    private String title;
    private String url;
    /**
     * Set by the WebViewClient callbacks; title and url are null and the flags false until the
     * first page events.
     */
    private boolean loading;
    private boolean canGoForward;
    private boolean canGoBack;

    /* ----------------------------------------------------------------------------------------- */

    /**
     * Creates the wrapper and posts the WebView creation to the main thread.
     * @param activity Parent activity hosting the WebView.
     * @param container Parent view to host the WebView in.
     */
    public WebViewWrapper(Activity activity, FrameLayout container)
    {
        this.activity = activity;
        this.lock = new ReentrantLock();
        // nextId starts at -1, so the first wrapper gets id 0, the next 1.
        this.id = nextId.incrementAndGet();

        class WebViewInitializer implements Runnable
        {
            FrameLayout layout;
            WebViewInitializer(FrameLayout _layout)
            {
                layout = _layout;
            }

            @Override
            public void run()
            {
                initWebView(layout);
            }
        }

        WebViewInitializer initWebView = new WebViewInitializer(container);
        // Posted to the main looper, so the WebView is built on the main thread after the
        // constructor returns. Later tasks go to the same queue and run after it, in posting
        // order.
        Handler mainHandler = new Handler(activity.getApplicationContext().getMainLooper());
        mainHandler.post(initWebView);
    }

    /* ----------------------------------------------------------------------------------------- */

    /**
     * Creates the WebViewClient for the associated WebView for ensuring the wrapper state is updated.
     * @return A WebViewClient instance for use on the WebView wrapper.
     */
    private WebViewClient createWebViewClient()
    {
        return new WebViewClient()
        {
            public void onPageFinished(WebView view, String url)
            {
                // Callbacks run on the main thread; the lock keeps getters on other threads from
                // seeing half-updated state.
                lock.lock();
                title = view.getTitle();
                canGoForward = view.canGoForward();
                canGoBack = view.canGoBack();
                loading = false;
                lock.unlock();
            }
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                lock.lock();
                WebViewWrapper.this.url = url;
                loading = true;
                lock.unlock();
            }
        };
    }

    /* ----------------------------------------------------------------------------------------- */

    /**
     * Stops the wrapper page load.
     */
    public void stopLoading()
    {
        class StopLoadingTask implements Runnable
        {
            @Override
            public void run()
            {
                lock.lock();
                // Tasks that run after destroyWebView or a failed creation find webView null and
                // do nothing.
                if (webView == null)
                {
                    lock.unlock();
                    return;
                }
                webView.stopLoading();
                lock.unlock();
            }
        }

        StopLoadingTask stopTask = new StopLoadingTask();
        Handler mainHandler = new Handler(activity.getApplicationContext().getMainLooper());
        mainHandler.post(stopTask);
    }

    /**
     * Indicates if the WebViewWrapper page has a back history stack that can be navigated.
     * @return True if the page can go back on the stack.
     */
    public boolean canGoBack()
    {
        boolean result = false;
        lock.lock();
        result = canGoBack;
        lock.unlock();

        return result;
    }

    /**
     * Indicates if the WebViewWrapper page has a forward history stack that can be navigated.
     * @return True if the page can go forward on the stack.
     */
    public boolean canGoForward()
    {
        boolean result = false;
        lock.lock();
        result = canGoForward;
        lock.unlock();

        return result;
    }

    /**
     * Creates a WebView resource. Should only be executed from the main application thread.
     */
    public void initWebView(FrameLayout container)
    {
        lock.lock();
        try
        {
            // If construction throws, webView keeps its null value and later tasks skip their
            // work.
            webView = new WebView(NuoHelpers.getApplicationContext());
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);

            // Zero size until setSize runs, so the view takes no space at first.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0, 0);
            webView.setLayoutParams(params);
            webView.setWebViewClient(createWebViewClient());
            container.addView(webView);
        }
        catch (RuntimeException e)
        {
            // WebView creation failed; carry on without it
        }
        lock.unlock();
    }

    /**
     * Posts the destruction of the internal WebView instance to the main application thread.
     */
    public void destroyWebView(FrameLayout container)
    {
        class DestroyTask implements Runnable
        {
            FrameLayout layout;

            DestroyTask(FrameLayout _layout)
            {
                layout = _layout;
            }
            @Override
            public void run()
            {
                lock.lock();
                if (webView == null)
                {
                    lock.unlock();
                    return;
                }
                // The view is detached from its container before it is destroyed; clearing the
                // field makes tasks queued after this skip.
                layout.removeView(webView);
                webView.freeMemory();
                webView.destroy();
                webView = null;
                lock.unlock();
            }
        }

        DestroyTask destroyTask = new DestroyTask(container);
        Handler mainHandler = new Handler(activity.getApplicationContext().getMainLooper());
        mainHandler.post(destroyTask);
    }

    /**
     * Returns the ID assigned to the wrapper.
     * @return An integer representing the internal ID of this wrapper.
     */
    public int getId()
    {
        return this.id;
    }

    /**
     * Returns the document title of the associated internal WebView.
     * @return A string representing the web document's title.
     */
    public String getTitle()
    {
        // Returns null until the first page finishes loading; the "(null)" default is always
        // overwritten.
        String result = "(null)";
        lock.lock();
        result = title;
        lock.unlock();

        return result;
    }

    /**
     * Bounds of the WebView; not implemented.
     * @return Always null.
     */
    public int[] getBounds()
    {
        return null;
    }

    /**
     * Returns the a string with the internal WebView's URL.
     * @return String with the URL of the associated document loaded in the internal WebView.
     */
    public String getUrl()
    {
        // Updated when a page starts loading, so this can be ahead of getTitle() while loading.
        String result = "(null)";
        lock.lock();
        result = url;
        lock.unlock();

        return result;
    }

    /**
     * Navigates back on the internal WebView.
     */
    public void goBack()
    {
        class GoBackTask implements Runnable
        {
            @Override
            public void run()
            {
                lock.lock();
                if (webView == null)
                {
                    lock.unlock();
                    return;
                }
                webView.goBack();
                lock.unlock();
            }
        }

        GoBackTask goBackTask = new GoBackTask();
        Handler mainHandler = new Handler(activity.getApplicationContext().getMainLooper());
        mainHandler.post(goBackTask);
    }

    /**
     * Navigates forward on the internal WebView.
     */
    public void goForward()
    {
        class GoForwardTask implements Runnable
        {
            @Override
            public void run()
            {
                lock.lock();
                if (webView == null)
                {
                    lock.unlock();
                    return;
                }
                webView.goForward();
                lock.unlock();
            }
        }

        GoForwardTask goForwardTask = new GoForwardTask();
        Handler mainHandler = new Handler(activity.getApplicationContext().getMainLooper());
        mainHandler.post(goForwardTask);
    }

    /**
     * Indicates if the internal WebView is currently loading a document.
     * @return True if the WebView is loading a new document.
     */
    public boolean isLoading()
    {
        boolean result;
        lock.lock();
        result = loading;
        lock.unlock();

        return result;
    }

    /**
     * Reloads the current webpage.
     */
    public void reload()
    {
        class ReloadTask implements Runnable
        {
            @Override
            public void run()
            {
                lock.lock();
                if (webView == null)
                {
                    lock.unlock();
                    return;
                }
                webView.reload();
                lock.unlock();
            }
        }

        ReloadTask reloadTask = new ReloadTask();
        Handler mainHandler = new Handler(activity.getApplicationContext().getMainLooper());
        mainHandler.post(reloadTask);
    }

    /**
     * Sets the alpha of the internal WebView.
     * @param alpha Alpha value of the WebView.
     */
    public void setAlpha(float alpha)
    {
        class SetAlphaTask implements Runnable
        {
            final float alpha;

            SetAlphaTask(float _alpha)
            {
                alpha = _alpha;
            }
            @Override
            public void run()
            {
                lock.lock();
                if (webView == null)
                {
                    lock.unlock();
                    return;
                }
                webView.setAlpha(alpha);
                lock.unlock();
            }
        }

        SetAlphaTask setAlphaTask = new SetAlphaTask(alpha);
        Handler mainHandler = new Handler(activity.getApplicationContext().getMainLooper());
        mainHandler.post(setAlphaTask);
    }

    /**
     * Sets the width and height of the wrapper.
     * @param width Width of the WebView wrapper.
     * @param height Height of the WebView wrapper.
     */
    public void setSize(int width, int height)
    {
        class SetSizeTask implements Runnable
        {
            private int width, height;
            SetSizeTask(int _width, int _height)
            {
                width = _width;
                height = _height;
            }

            @Override
            public void run()
            {
                lock.lock();
                if (webView == null)
                {
                    lock.unlock();
                    return;
                }
                ViewGroup.LayoutParams params = webView.getLayoutParams();
                if (params == null)
                {
                    lock.unlock();
                    return;
                }

                // Sizes are divided by the native content scale and truncated: at scale 2.0,
                // 1280x720 becomes 640x360; at 1.5, a width of 1001 becomes 667.
                float scale = 1.0f / NuoApplicationJNI.getContentScale();
                params.width = (int)(scale * width);
                params.height = (int)(scale * height);
                webView.setLayoutParams(params);
                lock.unlock();
            }
        }

        SetSizeTask setSizeTask = new SetSizeTask(width, height);
        Handler mainHandler = new Handler(activity.getApplicationContext().getMainLooper());
        mainHandler.post(setSizeTask);
    }

    /**
     * Sets the translation of the WebView wrapper.
     * @param x X-coordinate position of the WebView wrapper.
     * @param y Y-coordinate position of the WebView wrapper.
     */
    public void setTranslation(int x, int y)
    {
        class SetTranslationTask implements Runnable
        {
            private int x, y;
            SetTranslationTask(int _x, int _y)
            {
                x = _x;
                y = _y;
            }

            @Override
            public void run()
            {
                lock.lock();
                if (webView == null)
                {
                    lock.unlock();
                    return;
                }

                // Same scaling as setSize but kept as float: at scale 2.0, x = 301 becomes 150.5.
                float scale = 1.0f / NuoApplicationJNI.getContentScale();
                webView.setTranslationX(scale * x);
                webView.setTranslationY(scale * y);
                lock.unlock();
            }
        }

        SetTranslationTask setTranslationTask = new SetTranslationTask(x, y);
        Handler mainHandler = new Handler(activity.getApplicationContext().getMainLooper());
        mainHandler.post(setTranslationTask);
    }

    /**
     * Loads the URL specified into the internal WebView.
     * @param url String URL of the page to navigate to.
     */
    public void loadUrl(String url)
    {
        class LoadUrlTask implements Runnable
        {
            private String url;
            LoadUrlTask(String _url)
            {
                url = _url;
            }
            @Override
            public void run()
            {
                lock.lock();
                if (webView != null)
                {
                    webView.loadUrl(url);
                }
                lock.unlock();
            }
        }

        LoadUrlTask loadUrlTask = new LoadUrlTask(url);
        Handler mainHandler = new Handler(activity.getApplicationContext().getMainLooper());
        mainHandler.post(loadUrlTask);
    }

    /**
     * Shows or hides the internal WebView.
     * @param visible True to make the WebView visible.
     */
    public void setVisible(boolean visible)
    {
        class SetVisibilityTask implements Runnable
        {
            final boolean visible;
            SetVisibilityTask(boolean _visible)
            {
                visible = _visible;
            }
            @Override
            public void run()
            {
                lock.lock();
                if (webView == null)
                {
                    lock.unlock();
                    return;
                }
                if (visible)
                    webView.setVisibility(View.VISIBLE);
                else
                    webView.setVisibility(View.INVISIBLE);
                lock.unlock();
            }
        }

        SetVisibilityTask setVisibilityTask = new SetVisibilityTask(visible);
        Handler mainHandler = new Handler(activity.getApplicationContext().getMainLooper());
        mainHandler.post(setVisibilityTask);
    }
}
