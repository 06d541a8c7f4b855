/*
 * Wraps a bitmap resource in Glide's LazyBitmapDrawableResource using the Resources given at
 * construction.
 */
package transcode;

import android.content.res.Resources;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Preconditions;

public class ResourceDrawableTranscoder implements ResourceTranscoder {

	private final Resources resources;

	public ResourceDrawableTranscoder(Resources resources) {
		// A null Resources is rejected here, so transcode can rely on the field being set.
		this.resources = (Resources) Preconditions.checkNotNull(resources);
	}

	@Override
	public Resource transcode(Resource toTranscode, Options options) {
		return LazyBitmapDrawableResource.obtain(resources, toTranscode);
	}
}
