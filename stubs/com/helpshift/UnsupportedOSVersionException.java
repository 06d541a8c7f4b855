// Stand-in for the Helpshift help desk SDK's exception (the SDK is not served).
package com.helpshift;

public class UnsupportedOSVersionException extends Exception
{
    public UnsupportedOSVersionException(String message)
    {
        super(message);
    }
}
