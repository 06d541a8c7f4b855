/*
 * Transcoder that turns a GIF drawable resource into a bytes resource built from the drawable's
 * buffer.
 */
package transcode;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

public class GifBytesTranscoder implements ResourceTranscoder {

	@Override
	public Resource transcode(Resource toTranscode, Options options) {
		GifDrawable gifDrawable = (GifDrawable) toTranscode.get();
		ByteBuffer byteBuffer = gifDrawable.getBuffer();
		// Unlike BitmapCompressTranscoder, this does not recycle the input resource.
		return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
	}
}
