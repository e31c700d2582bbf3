/*
 * Builds integer-keyed value sets backed by an Android SparseArray, with an optional parent set
 * that is consulted for keys missing locally. Put methods store boxed values in the builder's
 * array and return the builder for chaining. build wraps that same array and the parent in a
 * SparseValueSet without copying, so later puts on the builder also show up in sets already built.
 * Typed reads look the key up locally and fall back to the parent only when the local entry is
 * null. They unwrap a ValueGetter by calling get and return a default when the stored value has
 * another type. EmptyBridge answers every call with zero-like values and exposes the shared empty
 * set.
 */
package app.ads.bridge.value;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashSet;
import java.util.Set;

public class ValueSetBuilder {

    /**
     * Shared empty set with no parent; its size is 0 and every typed read returns its default.
     */
    public static final ValueSet EMPTY = ValueSetBuilder.withCapacity(0).build();
    public static final Bridge EMPTY_BRIDGE = new EmptyBridge();

    public static final class EmptyBridge implements Bridge {

        public EmptyBridge() {
        }

        /**
         * Returns FALSE for Boolean.class and a boxed zero for the wrapper or primitive int, long,
         * float and double classes, otherwise null; the id and value set are not read, e.g.
         * call(5, set, Long.TYPE) yields 0L.
         */
        @Override
        public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
            if (cls == Boolean.class) {
                return (T) Boolean.FALSE;
            }
            if (cls == Integer.class || cls == Integer.TYPE) {
                return (T) new Integer(0);
            }
            if (cls == Long.class || cls == Long.TYPE) {
                return (T) new Long(0);
            }
            if (cls == Float.class || cls == Float.TYPE) {
                return (T) new Float(0f);
            }
            if (cls == Double.class || cls == Double.TYPE) {
                return (T) new Double(0d);
            }
            return null;
        }

        @Override
        public ValueSet values() {
            return ValueSetBuilder.EMPTY;
        }
    }

    public static final class SparseValueSet implements ValueSet {

        public final SparseArray<Object> values;
        /**
         * -1 means the size is not computed yet; keys() overwrites it with the count of distinct
         * keys across this set and its parent chain.
         */
        public int cachedSize = -1;
        public ValueSet parent;

        @Override
        public <T> T[] arrayValue(int key, Class<T> cls) {
            // Only a null local entry falls back to the parent; a local value that is not an array
            // with a cls-compatible component type gives null, e.g. a stored String[] read with
            // Object.class is returned since Object is assignable from String.
            Object obj = values.get(key);
            if (obj == null) {
                return parent != null ? parent.arrayValue(key, cls) : null;
            }
            Class objCls = obj.getClass();
            return objCls.isArray() && cls.isAssignableFrom(objCls.getComponentType()) ? (T[]) obj : null;
        }

        @Override
        public boolean booleanValue(int key) {
            return booleanValue(key, false);
        }

        @Override
        public boolean containsKey(int key) {
            // indexOfKey is negative only for an absent key; a key put with a null value counts as
            // present here, although typed reads see null from get and ask the parent.
            int index = values.indexOfKey(key);
            if (index < 0 && parent != null) {
                return parent.containsKey(key);
            }
            return index >= 0;
        }

        @Override
        public double doubleValue(int key) {
            Object obj = values.get(key);
            if (obj == null && parent != null) {
                return parent.doubleValue(key);
            }
            // Only an exact Double matches, with no widening: after putFloat(3, 1.5f),
            // doubleValue(3) returns 0.
            obj = obj instanceof ValueSet.ValueGetter ? ((ValueSet.ValueGetter)obj).get() : obj;
            return obj instanceof Double ? ((Double)obj).doubleValue() : 0d;
        }

        @Override
        public float floatValue(int key) {
            return floatValue(key, 0f);
        }

        @Override
        public int intValue(int key) {
            return intValue(key, 0);
        }

        @Override
        public boolean isEmpty() {
            return size() <= 0;
        }

        @Override
        public Set<Integer> keys() {
            int count = values.size();
            // The HashSet counts a key present both locally and in the parent once, e.g. local
            // {1,2} and parent {2,3} give {1,2,3} and cachedSize 3.
            Set<Integer> set = new HashSet<>();
            for (int i = 0; i < count; i++) {
                set.add(values.keyAt(i));
            }
            if (parent != null) {
                set.addAll(parent.keys());
            }
            cachedSize = set.size();
            return set;
        }

        @Override
        public long longValue(int key) {
            return longValue(key, 0L);
        }

        @Override
        public <T> T objectValue(int key, Class<T> cls) {
            Object obj = values.get(key);
            if (obj == null && parent != null) {
                return parent.objectValue(key, cls);
            }
            obj = obj instanceof ValueSet.ValueGetter ? ((ValueSet.ValueGetter)obj).get() : obj;
            // isInstance is false for null, so a missing key with no parent, or a getter returning
            // null, yields null.
            return cls.isInstance(obj) ? (T)obj : null;
        }

        @Override
        public int size() {
            // keys() runs only on the first call; later puts through the builder are not counted
            // until keys() is called again.
            if (cachedSize < 0) {
                keys();
            }
            return cachedSize;
        }

        @Override
        public String stringValue(int i) {
            return stringValue(i, null);
        }

        /**
         * Keeps the given array and parent by reference.
         */
        public SparseValueSet(SparseArray<Object> values, ValueSet parent) {
            this.values = values;
            this.parent = parent;
        }

        @Override
        public boolean booleanValue(int i, boolean defValue) {
            Object obj = values.get(i);
            // The caller's default is handed down the parent chain, so it applies at whatever
            // level the key is finally missing.
            if (obj == null && parent != null) {
                return parent.booleanValue(i, defValue);
            }
            obj = obj instanceof ValueSet.ValueGetter ? ((ValueSet.ValueGetter)obj).get() : obj;
            return obj instanceof Boolean ? ((Boolean)obj).booleanValue() : defValue;
        }

        @Override
        public float floatValue(int i, float defValue) {
            Object obj = values.get(i);
            if (obj == null && parent != null) {
                return parent.floatValue(i, defValue);
            }
            obj = obj instanceof ValueSet.ValueGetter ? ((ValueSet.ValueGetter)obj).get() : obj;
            return obj instanceof Float ? ((Float)obj).floatValue() : defValue;
        }

        @Override
        public int intValue(int i, int defValue) {
            Object obj = values.get(i);
            if (obj == null && parent != null) {
                return parent.intValue(i, defValue);
            }
            obj = obj instanceof ValueSet.ValueGetter ? ((ValueSet.ValueGetter)obj).get() : obj;
            // Only Integer matches: a value stored with putLong returns the default even if it
            // fits in an int.
            return obj instanceof Integer ? ((Integer)obj).intValue() : defValue;
        }

        @Override
        public long longValue(int i, long defValue) {
            Object obj = values.get(i);
            if (obj == null && parent != null) {
                return parent.longValue(i, defValue);
            }
            obj = obj instanceof ValueSet.ValueGetter ? ((ValueSet.ValueGetter)obj).get() : obj;
            return obj instanceof Long ? ((Long)obj).longValue() : defValue;
        }

        @Override
        public String stringValue(int i, String defValue) {
            Object obj = values.get(i);
            if (obj == null && parent != null) {
                return parent.stringValue(i, defValue);
            }
            obj = obj instanceof ValueSet.ValueGetter ? ((ValueSet.ValueGetter)obj).get() : obj;
            // Any non-String value, such as a stored Integer, yields the default rather than its
            // text.
            return obj instanceof String ? obj.toString() : defValue;
        }
    }

    /**
     * Mutable store shared with every SparseValueSet built from this builder.
     */
    public final SparseArray<Object> values;
    public ValueSet parent;

    public ValueSetBuilder(SparseArray<Object> values) {
        this.values = values;
    }

    public ValueSetBuilder(SparseArray<Object> values, ValueSet parent) {
        this.values = values;
        this.parent = parent;
    }

    /**
     * The capacity only sizes the initial SparseArray; it does not limit how many keys can be put.
     */
    public static final ValueSetBuilder withCapacity(int capacity) {
        return new ValueSetBuilder(new SparseArray<>(capacity));
    }

    public static final ValueSetBuilder create() {
        return new ValueSetBuilder(new SparseArray<>());
    }

    public static final ValueSetBuilder withParent(ValueSet parent) {
        return new ValueSetBuilder(new SparseArray<>(), parent);
    }

    /**
     * The getter is stored as is and its get runs on every read, so intValue returns the current
     * result, not the one at put time.
     */
    public ValueSetBuilder putIntGetter(int key, IntValueGetter getter) {
        values.put(key, getter);
        return this;
    }

    /**
     * Boxed to Integer, so only intValue reads it; longValue and doubleValue on this key return
     * their defaults.
     */
    public ValueSetBuilder putInt(int key, int value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putFloat(int key, float value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putDouble(int key, double value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putString(int key, String value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putLong(int key, long value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putObject(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putBoolean(int key, boolean value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        return new SparseValueSet(values, parent);
    }

    /**
     * Typing the getter to Integer makes its result pass the Integer check in intValue.
     */
    public interface IntValueGetter extends ValueSet.ValueGetter<Integer> {}
}
