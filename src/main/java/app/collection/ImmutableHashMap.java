/*
 * Looks up values in a read-only map stored as one flat array of keys and values plus an optional
 * hash table of key positions. get smears the key's hash, masks it to a slot and probes linearly
 * until it meets the table's empty marker or an equal key, then reads the value beside that key.
 * The table's array type sets both its empty marker and the largest key position it can hold. A
 * map of size 1 skips the table and compares against the one stored key.
 */
package app.collection;

import javax.annotation.CheckForNull;

import hashing.HashMixer;

public final class ImmutableHashMap extends BaseImmutableMap {
    @CheckForNull
    public final transient Object hashTableKey;
    public final transient Object[] keysAndValues;
    public final transient int size;

    @Override // java.util.Map
    @CheckForNull
    public final Object get(@CheckForNull Object key) {
        Object hashTableKey = this.hashTableKey;
        Object[] keysAndValues = this.keysAndValues;
        int size = this.size;
        Object value = null;
        // A null key never matches and yields null.
        if (key != null) {
            if (size != 1) {
                // Open-addressing lookup; the table's element width depends on the map's size.
                if (hashTableKey != null) {
                    if (hashTableKey instanceof byte[]) {
                        byte[] byteTable = (byte[]) hashTableKey;
                        // The mask needs a power-of-two table length, e.g. length 8 gives mask 7,
                        // hash 13 lands in slot 5, and probing goes on to 6, 7, then wraps to 0.
                        int mask = byteTable.length - 1;
                        int bucket = HashMixer.smear(key.hashCode());
                        // A lookup for an absent key ends only at an empty slot, so the table must
                        // keep at least one.
                        while (true) {
                            int slot = bucket & mask;
                            // Masking with 255 reads the byte as 0 to 255, and 255 marks an empty
                            // slot.
                            int keyIndex = byteTable[slot] & 255;
                            if (keyIndex == 255) {
                                break;
                            }
                            if (key.equals(keysAndValues[keyIndex])) {
                                // Flipping the low bit finds the value beside its key, e.g. key
                                // position 4 gives value position 5.
                                value = keysAndValues[keyIndex ^ 1];
                                break;
                            }
                            bucket = slot + 1;
                        }
                    } else if (hashTableKey instanceof short[]) {
                        short[] shortTable = (short[]) hashTableKey;
                        int mask = shortTable.length - 1;
                        int bucket = HashMixer.smear(key.hashCode());
                        while (true) {
                            int slot = bucket & mask;
                            // The char cast reads the short as 0 to 65535, and 65535 marks an
                            // empty slot.
                            char keyIndex = (char) shortTable[slot];
                            if (keyIndex == 65535) {
                                break;
                            }
                            if (key.equals(keysAndValues[keyIndex])) {
                                value = keysAndValues[keyIndex ^ 1];
                                break;
                            }
                            bucket = slot + 1;
                        }
                    } else {
                        int[] intTable = (int[]) hashTableKey;
                        int mask = intTable.length - 1;
                        int bucket = HashMixer.smear(key.hashCode());
                        while (true) {
                            int slot = bucket & mask;
                            int keyIndex = intTable[slot];
                            if (keyIndex == -1) {
                                break;
                            }
                            if (key.equals(keysAndValues[keyIndex])) {
                                value = keysAndValues[keyIndex ^ 1];
                                break;
                            }
                            bucket = slot + 1;
                        }
                    }
                }
            } else {
                Object onlyKey = keysAndValues[0];
                // getClass throws NullPointerException if the stored key is null.
                onlyKey.getClass();
                if (onlyKey.equals(key)) {
                    value = keysAndValues[1];
                    value.getClass();
                }
            }
        }
        if (value == null) {
            return null;
        }
        return value;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return this.size;
    }

    public ImmutableHashMap(int size, @CheckForNull Object hashTable, Object[] keysAndValues) {
        this.hashTableKey = hashTable;
        this.keysAndValues = keysAndValues;
        this.size = size;
    }
}
