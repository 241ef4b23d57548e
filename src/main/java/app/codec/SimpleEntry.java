/*
 * Mutable key-value pair implementing Map.Entry. The key is fixed at construction, while setValue
 * replaces the value and returns the one it held before.
 */
package app.codec;

import java.util.Map;

public class SimpleEntry<K, V> implements Map.Entry<K, V> {
    private K key;
    private V value;

    public SimpleEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public V setValue(V value) {
        V old = this.value;
        this.value = value;
        return old;
    }
}
