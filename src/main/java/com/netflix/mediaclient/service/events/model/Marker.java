/*
 * Empty marker interface that declares no methods and only tags implementing types.
 */
package com.netflix.mediaclient.service.events.model;

public interface Marker {
}
