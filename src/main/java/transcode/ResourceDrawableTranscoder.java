package transcode;

import android.content.res.Resources;

import com.bumptech.glide.load.resource.bitmap.t_2;

import engine.Resource;
import load.Options;
import util.Preconditions;

public class ResourceDrawableTranscoder implements ResourceTranscoder {

	private final Resources resources;

	public ResourceDrawableTranscoder(Resources resources) {
		// A null Resources fails here at construction, not on the first transcode.
		this.resources = (Resources) Preconditions.checkNotNull(resources);
	}

	@Override
	public Resource transcode(Resource toTranscode, Options options) {
		return t_2.e(resources, toTranscode);
	}
}
