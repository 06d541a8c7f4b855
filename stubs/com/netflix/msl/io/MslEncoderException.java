// Stand-in for the message-security library's encoding failure of an MSL object.
package com.netflix.msl.io;

public class MslEncoderException extends Exception {
    public MslEncoderException(String message) {
        super(message);
    }
}
