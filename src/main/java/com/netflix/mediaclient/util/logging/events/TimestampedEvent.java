package com.netflix.mediaclient.util.logging.events;

/** A logging event that knows when it was created (see EventUtils.shouldDropEvent). */
public interface TimestampedEvent {
    long getCreatedTime();
}
