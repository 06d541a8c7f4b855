package com.netflix.msl.io;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.StreamReadFeature;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;
import com.fasterxml.jackson.dataformat.cbor.CBORFactoryBuilder;
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator;

/**
 * Provide a static, lazy reference to the CBOR factory. This holder class will not be loaded until
 * the CBOR factory is needed.
 */
final public class CborFactories {
    static class CborFactoryHolder {
        /**
         * The JVM runs this initializer once, on first use of the holder. The casts keep the chain
         * typed as CBORFactoryBuilder so the CBOR feature call that follows compiles.
         */
        public static final CBORFactory CBOR_FACTORY = ((CBORFactoryBuilder)((CBORFactoryBuilder)CBORFactory.builder()
            // Strict duplicate property detection.
            .enable(StreamReadFeature.STRICT_DUPLICATE_DETECTION))
            // Field name interning.
            .enable(JsonFactory.Feature.INTERN_FIELD_NAMES))
            // CBOR type header.
            .enable(CBORGenerator.Feature.WRITE_TYPE_HEADER)
            .build();
    }
}
