/*
 * Describes a body by its content type and length, which writes itself out to an Okio sink.
 */
package body;

import okio.BufferedSink;

public interface ContentBody {

	String getContentType();

	long getContentLength();

	void writeTo(BufferedSink sink);
}
