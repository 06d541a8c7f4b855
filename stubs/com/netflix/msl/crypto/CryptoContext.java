// Stand-in for the message-security library's crypto context: the keys a message is protected with.
package com.netflix.msl.crypto;

public abstract class CryptoContext {
}
