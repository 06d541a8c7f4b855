/*
 * Calls the image loader's Glide pieces directly, without running a request: BlurTransformation
 * and the transcoders between bitmaps, drawables and bytes. A BitmapPoolAdapter is passed wherever
 * a bitmap pool is needed.
 */
package com.netflix.imageloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import transcode.BitmapCompressTranscoder;
import transcode.DrawableTranscoder;
import transcode.IdentityTranscoder;
import transcode.ResourceDrawableTranscoder;

/** The image loader's transforms: the blur transformation and the transcoders between bitmaps, drawables and bytes. */
@RunWith(RobolectricTestRunner.class)
public class ImageTransformsTest {
    @Test
    public void blurFailsEveryTransformAndSharesOneCacheKey() throws Exception {
        BlurTransformation blur = new BlurTransformation(RuntimeEnvironment.getApplication());
        // transform must throw UnsupportedOperationException; fail is reached only if it returns.
        try {
            blur.transform(new BitmapPoolAdapter(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 4, 4);
            fail("blur transformed");
        } catch (UnsupportedOperationException expected) {
        }
        MessageDigest key = MessageDigest.getInstance("SHA-256");
        blur.updateDiskCacheKey(key);
        // updateDiskCacheKey feeds the digest exactly the UTF-8 bytes of "blur transformation", so
        // the result equals a fresh SHA-256 of that string.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("blur transformation".getBytes(StandardCharsets.UTF_8)), key.digest());
    }

    @Test
    public void drawablesBecomeJpegBytesOrNothing() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The drawable transcoder is given a pool, a bitmap-to-bytes transcoder and the identity
        // transcoder.
        DrawableTranscoder drawables = new DrawableTranscoder(new BitmapPoolAdapter(), new BitmapCompressTranscoder(), IdentityTranscoder.getInstance());
        Resource<?> bytes = drawables.transcode(new SimpleResource<>(new BitmapDrawable(null, bitmap)), new Options());
        byte[] jpeg = (byte[]) bytes.get();
        // JPEG data starts with the bytes FF D8, the start-of-image marker, which shows the output
        // is JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // A ColorDrawable is transcoded to null rather than to bytes.
        assertNull(drawables.transcode(new SimpleResource<>(new ColorDrawable(0xFF000000)), new Options()));

        Resource<?> drawable = new ResourceDrawableTranscoder(RuntimeEnvironment.getApplication().getResources())
                .transcode(new SimpleResource<>(bitmap), new Options());
        assertTrue(drawable.get() instanceof BitmapDrawable);
        // The drawable wraps the very bitmap it was given, not a copy.
        assertSame(bitmap, ((BitmapDrawable) drawable.get()).getBitmap());
    }
}
