/*
 * Glide transcoder that compresses a bitmap resource into bytes with a fixed format and quality;
 * the no-argument constructor uses JPEG at quality 100.
 */
package transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public class BitmapCompressTranscoder implements ResourceTranscoder {

	private final Bitmap.CompressFormat format;
	private final int quality;

	public BitmapCompressTranscoder() {
		this(Bitmap.CompressFormat.JPEG, 100);
	}

	public BitmapCompressTranscoder(Bitmap.CompressFormat format, int quality) {
		this.format = format;
		this.quality = quality;
	}

	@Override
	public Resource transcode(Resource toTranscode, Options options) {
		// In-memory stream that grows as needed; its bytes become the returned BytesResource.
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		Bitmap bitmap = (Bitmap) toTranscode.get();
		bitmap.compress(format, quality, os);
		// The input is recycled after compressing, so the source resource must not be used once
		// transcode returns.
		toTranscode.recycle();
		return new BytesResource(os.toByteArray());
	}
}
