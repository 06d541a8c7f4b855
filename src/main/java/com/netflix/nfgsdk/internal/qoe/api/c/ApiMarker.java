/*
 * Declares no members, so implementing it only tags a type.
 */
package com.netflix.nfgsdk.internal.qoe.api.c;

public interface ApiMarker {
}
