/*
 * Implementers supply the four lambda-taking methods. Each String overload wraps its value in a
 * lambda and delegates to one of them.
 */
package com.netflix.games.metrics

interface MetricsSink {
    fun put(key: String, value: () -> String)
    fun fetch(key: String, value: String) = put(key) { value }
    fun fetch(key: String, value: () -> String)
    fun record(key: String, value: String) = fetch(key) { value }
    fun record(key: String, value: () -> String)
    fun diff(key: String, value: String) = diff(key) { value }
    fun diff(key: String, value: () -> String)
}
