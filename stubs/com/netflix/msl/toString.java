// Stand-in for the message-security client's header entry: the client callback that supplies a request's headers.
package com.netflix.msl;

public final class toString {
    public final com.netflix.msl.client.MslClient.ClientCallback callback;

    public toString(final com.netflix.msl.client.MslClient.ClientCallback callback) {
        this.callback = callback;
    }
}
