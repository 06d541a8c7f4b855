package transcode;

import java.nio.ByteBuffer;

import bytes.BytesResource;
import engine.Resource;
import gif.GifDrawable;
import load.Options;
import util.ByteBufferUtil;

public class GifBytesTranscoder implements ResourceTranscoder {

	@Override
	public Resource transcode(Resource toTranscode, Options options) {
		GifDrawable gifDrawable = (GifDrawable) toTranscode.get();
		// The output bytes come from the GIF's backing buffer; the input resource is not recycled.
		ByteBuffer byteBuffer = gifDrawable.getBuffer();
		return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
	}
}
