/*
 * Handles a Glide drawable resource by its runtime type. A BitmapDrawable's bitmap is wrapped with
 * the pool and sent to the bitmap transcoder. A GifDrawable resource goes unchanged to the
 * drawable transcoder, and any other drawable yields null.
 */
package transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;

public final class DrawableTranscoder implements ResourceTranscoder {

	private final BitmapPool bitmapPool;

	/**
	 * Receives the pooled bitmap resource built from a BitmapDrawable.
	 */
	private final ResourceTranscoder bitmapTranscoder;
	/**
	 * Receives the original resource when it holds a GifDrawable.
	 */
	private final ResourceTranscoder drawableTranscoder;

	public DrawableTranscoder(
		BitmapPool bitmapPool,
		ResourceTranscoder bitmapTranscoder,
		ResourceTranscoder drawableTranscoder
	) {
		this.bitmapPool = bitmapPool;
		this.bitmapTranscoder = bitmapTranscoder;
		this.drawableTranscoder = drawableTranscoder;
	}

	private static Resource identity(Resource input) {
		return input;
	}

	@Override
	public Resource transcode(
		Resource toTranscode,
		Options options
	) {
		Drawable drawable = (Drawable) toTranscode.get();
		if (drawable instanceof BitmapDrawable) {
			// The drawable's bitmap goes with the pool into BitmapResource.obtain, and that result is the bitmap
			// transcoder's input.
			return bitmapTranscoder.transcode(com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(
				((BitmapDrawable) drawable).getBitmap(),
				bitmapPool
			), options);
		} else if (drawable instanceof GifDrawable) {
			// GIFs keep the original resource object; identity returns it as it is.
			return drawableTranscoder.transcode(identity(toTranscode), options);
		} else {
			// Any other drawable type produces null, which callers must handle.
			return null;
		}
	}
}
