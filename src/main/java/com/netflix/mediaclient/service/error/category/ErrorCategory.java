/*
 * Enumerates error categories; msl is the only constant declared.
 */
package com.netflix.mediaclient.service.error.category;

public enum ErrorCategory {
    msl
}
