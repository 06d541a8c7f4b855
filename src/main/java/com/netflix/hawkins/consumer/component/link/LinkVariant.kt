/*
 * Chooses between the primary and secondary color tokens used by Link.
 */
package com.netflix.hawkins.consumer.component.link

enum class LinkVariant { Primary, Secondary }
