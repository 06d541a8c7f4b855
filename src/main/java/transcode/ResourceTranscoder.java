/*
 * Converts one Glide resource into another, given the load options.
 */
package transcode;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public interface ResourceTranscoder  {

	Resource transcode(Resource toTranscode, Options options);
}
