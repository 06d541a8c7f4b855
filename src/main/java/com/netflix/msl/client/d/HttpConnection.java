package com.netflix.msl.client.d;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * Interface representing mandatory methods to
 * establish an HTTP connection.
 */
public interface HttpConnection {

    /**
     * Connect to the server.
     */
    void connect();

    /**
     * Returns an InputStream for reading data from the resource pointed
     * by this connection.
     */
    InputStream getInputStream();

    /**
     * Returns an OutputStream for writing data to this connection.
     */
    OutputStream getOutputStream() throws IOException;

    /**
     * Returns the header fields of this connection.
     */
    Map<String, List<String>> getHeaders();
}
