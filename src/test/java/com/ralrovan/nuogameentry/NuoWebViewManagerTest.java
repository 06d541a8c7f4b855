/*
 * Checks that NuoWebViewManager's static calls add web views to the game's frame layout and steer
 * each one by the id it returns. Setters take effect once idle() has run. The view's WebViewClient
 * feeds page starts and finishes into isLoading and getURL. Destroying a view removes it from the
 * layout and leaves its id with no effect.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;

/** In-game web views (NuoWebViewManager → WebViewWrapper), driven by id from the engine. */
public class NuoWebViewManagerTest extends GameCase {
    @Test
    public void aWebViewIsAddedOverTheGameAndDrivenByItsIdUntilDestroyed() {
        NuoActivityGame game = start();
        int id = NuoWebViewManager.createWebView();
        // Two creations in a row must give distinct ids.
        assertNotEquals(id, NuoWebViewManager.createWebView());
        idle();
        // The second view is expected to be the last child, so the first id's view sits second
        // from the end. This index relies on views being appended in the order they were created.
        // The view's width stays 0 until setSize runs.
        WebView web = (WebView) game.mFrameLayout.getChildAt(game.mFrameLayout.getChildCount() - 2);
        assertEquals(0, web.getLayoutParams().width);
        NuoWebViewManager.setURL(id, "https://news.example/");
        NuoWebViewManager.setSize(id, 640, 360);
        NuoWebViewManager.setAlpha(id, 0.5f);
        NuoWebViewManager.setVisible(id, false);
        NuoWebViewManager.refresh(id);
        idle();
        assertEquals("https://news.example/", shadowOf(web).getLastLoadedUrl());
        assertEquals(640, web.getLayoutParams().width);
        assertEquals(360, web.getLayoutParams().height);
        assertEquals(0.5f, web.getAlpha(), 0f);
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "https://news.example/a", null);
        assertTrue(NuoWebViewManager.isLoading(id));
        // getURL follows the page the client reports as started, not the address that was given to
        // setURL.
        assertEquals("https://news.example/a", NuoWebViewManager.getURL(id));
        client.onPageFinished(web, "https://news.example/a");
        assertFalse(NuoWebViewManager.isLoading(id));

        NuoWebViewManager.destroyWebView(id);
        idle();
        assertEquals(-1, game.mFrameLayout.indexOfChild(web));
        assertNull(NuoWebViewManager.getURL(id));
        // A call on a destroyed id is dropped, so the detached view keeps its last loaded URL.
        NuoWebViewManager.setURL(id, "https://other.example/");
        idle();
        assertEquals("https://news.example/", shadowOf(web).getLastLoadedUrl());
    }
}
