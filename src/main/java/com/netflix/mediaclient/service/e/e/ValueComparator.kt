/*
 * Orders values, null included, by their toString text, so "10" precedes "9".
 */
package com.netflix.mediaclient.service.e.e

class ValueComparator : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        return compareValues(first.toString(), second.toString())
    }
}
