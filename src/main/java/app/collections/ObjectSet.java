/*
 * Keeps a set of non-null objects in one array whose length is a power of two, using open
 * addressing with linear probing from the slot given by mix and mask. add inserts and doubles the
 * array once size reaches three quarters of its length; backShift removes an entry by closing the
 * gap in its probe run. The public fields must stay consistent: mask is keys.length - 1 and
 * threshold is three quarters of that length.
 */
package app.collections;

public final class ObjectSet<T> {
    public int mask;
    public int threshold;
    public T[] keys;
    public int size;

    public ObjectSet() {
        int initialCapacity = 15;

        // With 15, numberOfLeadingZeros is 28, so this is 1 << 4: the table starts at 16 slots,
        // with threshold 12 and mask 15.
        int arraySize = 1 << 32 - Integer.numberOfLeadingZeros(initialCapacity);

        this.threshold = (int) (arraySize * 0.75F);
        this.mask = arraySize - 1;

        this.keys = (T[]) new Object[arraySize];
    }

    public static int mix(int n) {
        // Multiplies to spread the bits, then folds the high half into the low half so a small
        // mask still sees the upper bits.
        int h = n * -1640531527;
        return h ^ h >>> 16;
    }

    /**
     * Adds the key, returning false if it is already present.
     */
    public final boolean add(T key) {
        boolean atKey = false;
        int i = atKey ? 1 : 0;
        T[] tab = this.keys;
        int mask = this.mask;
        // A null key throws here; duplicates are found with equals, so the key's hashCode must
        // agree with it.
        int hashCode = mix(key.hashCode());

        int slot = hashCode & mask;

        while (true) {
            T currentKey = tab[slot];
            if (currentKey != null) {
                if (currentKey.equals(key)) {
                    break;
                }

                slot = (slot + 1) & mask;
            } else {
                tab[slot] = key;
                i = 1;

                int currentSize = size + 1;
                size = currentSize;

                // Growing at three quarters full keeps empty slots, which every probe loop needs
                // in order to stop. Example: the 12th add into 16 slots moves all keys into 32
                // slots, with threshold 24.
                if (currentSize >= threshold) {
                    T[] oldKeys = this.keys;
                    int oldSize = oldKeys.length;
                    int newSize = oldSize << 1;
                    int newMask = newSize - 1;
                    Object[] newKeys = new Object[newSize];

                    int sizeRemaining = currentSize;
                    while (true) {
                        int n = sizeRemaining - 1;
                        if (sizeRemaining == 0) {
                            break;
                        }

                        // Walks the old array downward past empty slots; counting sizeRemaining
                        // down ends the copy after the last stored key.
                        do {
                            --oldSize;
                        } while (oldKeys[oldSize] == null);

                        hashCode = mix(oldKeys[oldSize].hashCode());

                        int newSlot = hashCode & newMask;

                        if (newKeys[newSlot] != null) {
                            do {
                                newSlot = (newSlot + 1) & newMask;
                            } while (newKeys[newSlot] != null);
                        }

                        newKeys[newSlot] = oldKeys[oldSize];
                        sizeRemaining = n;
                    }

                    this.mask = newMask;
                    this.threshold = (int) (newSize * 0.75F);
                    this.keys = (T[]) newKeys;
                    break;
                }

                break;
            }
        }

        return i != 0;
    }

    /**
     * Clears the given slot and shifts following entries of the same probe run back into it.
     */
    public final void backShift(int key, Object[] keyTab, int mask) {
        int h;
        --this.size;

        // The hole starts at slot key. Each later entry in the run moves back into the hole unless
        // its home slot lies cyclically after the hole and up to its own slot. Example with mask
        // 15: hole 3, entry at 4 with home 3 moves, and slot 4 becomes the hole.
        int nextKey = key + 1;
        Object nextIdx;
        for (nextKey &= mask; (nextIdx = keyTab[nextKey]) != null; nextKey = (nextKey + 1) & mask) {
            h = mix(nextIdx.hashCode()) & mask;
            if (key <= nextKey ? key >= h || h > nextKey : key >= h && h > nextKey) {
                keyTab[key] = nextIdx;
                key = nextKey;
            }
        }

        keyTab[key] = null;
    }

}
