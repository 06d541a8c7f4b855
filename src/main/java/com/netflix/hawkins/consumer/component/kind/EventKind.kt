package com.netflix.hawkins.consumer.component.kind

/** The kind of a component event; each event type names its own kinds. */
interface EventKind
