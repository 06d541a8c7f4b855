package com.netflix.msl.io;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.StreamReadFeature;

/**
 * Provide a static, lazy reference to the JSON factory. This holder class will not be loaded
 * until the JSON factory is needed.
 */
final public class JsonFactories {
    static class JsonFactoryHolder {
        /**
         * The JVM runs this initializer once, on first use of the holder, so all callers share one
         * factory.
         */
        public static final JsonFactory JSON_FACTORY = JsonFactory.builder()
                // Strict duplicate property detection.
                .enable(StreamReadFeature.STRICT_DUPLICATE_DETECTION)
                // Field name interning.
                .enable(JsonFactory.Feature.INTERN_FIELD_NAMES)
                .build();
    }
}
