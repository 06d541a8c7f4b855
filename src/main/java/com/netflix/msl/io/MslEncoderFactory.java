package com.netflix.msl.io;

import com.netflix.msl.util.MslContext;

/**
 * Creates encoders and encodes {@link MslObject MslObjects}.
 */
public interface MslEncoderFactory {
    
    /**
     * Return an {@link MslEncoder} for the provided {@link MslObject}.
     * 
     * @param ctx MSL context.
     * @param mo the MSL object.
     * @return the encoder.
     * @throws MslEncoderException if the encoder cannot be created.
     */
    MslEncoder createEncoder(final MslContext ctx, final MslObject mo) throws MslEncoderException;
    
    /**
     * Encode the provided {@link MslObject} and return it as a byte array.
     * 
     * @param ctx MSL context.
     * @param mo the MSL object.
     * @return the encoding.
     * @throws MslEncoderException if there is an error encoding the object.
     */
    byte[] encode(final MslContext ctx, final MslObject mo) throws MslEncoderException;
}
