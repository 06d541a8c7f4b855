/*
 * Lists the edge stacks with integer values 0 to 3 and converts from those values and from names.
 */
package com.netflix.mediaclient.service.deviceauth;

import com.netflix.mediaclient.util.StringUtils;

public enum Environment {
    PROD(0),
    STAGING(1),
    INT(2),
    TEST(3);
    
    private final int value;

    private Environment(int i) {
        this.value = i;
    }

    /**
     * Any unknown value falls back to PROD, so fromValue(7) returns PROD.
     */
    public static Environment fromValue(int i) {
        for (Environment environment : values()) {
            if (environment.getValue() == i) {
                return environment;
            }
        }
        return PROD;
    }

    /**
     * Returns the position in values(), not getValue(), or -1 when no name matches.
     */
    public static int indexOf(String name) {
        Environment[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (StringUtils.isEqual(name, values[i].name())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * This range check holds only while the values stay contiguous from PROD to TEST.
     */
    public static boolean isValid(int i) {
        return i >= PROD.getValue() && i <= TEST.getValue();
    }

    public final int getValue() {
        return this.value;
    }
}
