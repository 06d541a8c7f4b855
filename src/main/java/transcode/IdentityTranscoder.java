/*
 * Transcoder that returns its input resource unchanged, shared through one static instance.
 */
package transcode;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public class IdentityTranscoder implements ResourceTranscoder {

	private static final IdentityTranscoder INSTANCE = new IdentityTranscoder();

	public static ResourceTranscoder getInstance() {
		return INSTANCE;
	}

	@Override
	public Resource transcode(Resource toTranscode, Options options) {
		return toTranscode;
	}
}
