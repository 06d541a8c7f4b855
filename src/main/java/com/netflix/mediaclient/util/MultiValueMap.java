/*
 * Map that keeps every value put under a key instead of replacing it. Each key holds an ArrayList
 * of its values in insertion order, and keys keep first-insertion order through the LinkedHashMap.
 * get and remove answer with the most recent value. entrySet, values and containsValue see every
 * value, while size and keySet count keys only.
 */
package com.netflix.mediaclient.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class MultiValueMap<K, V> implements MultiMap<K, V> {
    /**
     * Maps each key to its value collection. put creates the list together with the key's first
     * value, but putAll can store another multimap's collection as is.
     */
    private LinkedHashMap<K, Collection<V>> backingMap;

    public MultiValueMap() {
        this.backingMap = new LinkedHashMap<>();
    }

    public MultiValueMap(int initialCapacity) {
        this.backingMap = new LinkedHashMap<>(initialCapacity);
    }

    @Override // java.util.Map
    public final void clear() {
        this.backingMap.clear();
    }

    @Override // java.util.Map
    public final boolean containsKey(Object obj) {
        return this.backingMap.containsKey(obj);
    }

    @Override // java.util.Map
    public final boolean containsValue(Object obj) {
        for (K k : this.backingMap.keySet()) {
            Collection<V> collection2 = this.backingMap.get(k);
            if (collection2 != null && collection2.contains(obj)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.Map
    public final Set<Map.Entry<K, V>> entrySet() {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        // Builds a new set with one SimpleEntry per stored value. Entries compare by key and
        // value, so duplicate pairs collapse: two put("a", 1) calls leave two values but one
        // entry.
        for (Map.Entry<K, Collection<V>> entry : this.backingMap.entrySet()) {
            Iterator<V> it = entry.getValue().iterator();
            while (it.hasNext()) {
                linkedHashSet.add(new SimpleEntry(entry.getKey(), it.next()));
            }
        }
        return linkedHashSet;
    }

    @Override // java.util.Map
    public final V get(Object obj) {
        Collection<V> collection = this.backingMap.get(obj);
        // Returns the last value put for the key: after put("a", 1) and put("a", 2), get("a") is
        // 2. An absent key or an empty collection gives null.
        if (collection == null || collection.size() <= 0) {
            return null;
        }
        ArrayList arrayList = (ArrayList) collection;
        return (V) arrayList.get(arrayList.size() - 1);
    }

    @Override // MultiMap
    public final Collection<V> getValues(K k) {
        // Hands back the stored collection itself, so changing it changes the map; returns null
        // for an absent key.
        return this.backingMap.get(k);
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override // java.util.Map
    public final Set<K> keySet() {
        // A live view of the backing map's keys; removing a key through it drops all of that key's
        // values.
        return this.backingMap.keySet();
    }

    @Override // java.util.Map
    public final V put(K k, V v) {
        // Appends rather than replaces, and returns the value just added.
        Collection<V> collection = this.backingMap.get(k);
        if (collection == null) {
            collection = new ArrayList<>();
            this.backingMap.put(k, collection);
        }
        collection.add(v);
        return v;
    }

    @Override // java.util.Map
    public final void putAll(Map<? extends K, ? extends V> map) {
        // A plain Map has one value per key, so each value is appended with put.
        if (!(map instanceof MultiMap)) {
            for (K k : map.keySet()) {
                put(k, map.get(k));
            }
            return;
        }
        MultiMap multiMap = (MultiMap) map;
        for (K k2 : map.keySet()) {
            Collection<V> values = multiMap.getValues(k2);
            Collection<V> collection3 = this.backingMap.get(k2);
            if (collection3 != null) {
                collection3.addAll(values);
            } else {
                // Stores the source multimap's own collection, so both maps share it from then on.
                this.backingMap.put(k2, values);
            }
        }
    }

    @Override // java.util.Map
    public final V remove(Object obj) {
        // Drops the key with all of its values and returns only the last one.
        Collection<V> remove = this.backingMap.remove(obj);
        if (remove == null || remove.size() <= 0) {
            return null;
        }
        ArrayList arrayList = (ArrayList) remove;
        return (V) arrayList.get(arrayList.size() - 1);
    }

    @Override // java.util.Map
    public final int size() {
        // Counts keys, not values: put("a", 1) then put("a", 2) gives size 1.
        return this.backingMap.size();
    }

    @Override // java.util.Map
    public final Collection<V> values() {
        // A fresh flattened copy in key order; changes to it do not reach the map.
        Collection<V> backingCollection = new ArrayList<>();
        Iterator<Collection<V>> it = this.backingMap.values().iterator();
        while (it.hasNext()) {
            Iterator<V> it2 = it.next().iterator();
            while (it2.hasNext()) {
                backingCollection.add(it2.next());
            }
        }
        return backingCollection;
    }

    /**
     * Pair that entrySet builds for each stored value. Equality requires the same class and equal
     * key and value, with null matching null.
     */
    static class SimpleEntry<K, V> implements Map.Entry<K, V> {
        private K key;
        private V value;

        public SimpleEntry(K k, V v) {
            this.key = k;
            this.value = v;
        }

        @Override // java.util.Map.Entry
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && getClass() == obj.getClass()) {
                SimpleEntry simpleEntry = (SimpleEntry) obj;
                K k = this.key;
                if (k != null ? !k.equals(simpleEntry.key) : simpleEntry.key != null) {
                    return false;
                }
                V v = this.value;
                if (v != null) {
                    return v.equals(simpleEntry.value);
                }
                if (simpleEntry.value == null) {
                    return true;
                }
            }
            return false;
        }

        @Override // java.util.Map.Entry
        public K getKey() {
            return this.key;
        }

        @Override // java.util.Map.Entry
        public V getValue() {
            return this.value;
        }

        @Override // java.util.Map.Entry
        public int hashCode() {
            K k = this.key;
            int hashCode = (k != null ? k.hashCode() : 0) * 31;
            V v = this.value;
            return hashCode + (v != null ? v.hashCode() : 0);
        }

        @Override // java.util.Map.Entry
        public V setValue(V v) {
            this.value = v;
            return this.value;
        }
    }
}
