package app.codec;

import java.util.Map;

/**
 * Mutable key/value pair; only the value has a setter.
 */
public class SimpleEntry<K, V> implements Map.Entry<K, V> {
    private K key;
    private V value;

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
        this.value = value;
        return this.value;
    }
}
