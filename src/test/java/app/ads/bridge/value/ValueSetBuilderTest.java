/*
 * Exercises ValueSetBuilder and ResultBuilder: a child set over a parent, typed reads, an int
 * supplied by a getter, defaults for mismatched types, an empty result set and the empty bridge.
 */
package app.ads.bridge.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bridge value sets read typed values, computed ones and their parent's; results default to an empty set. */
@RunWith(RobolectricTestRunner.class)
public class ValueSetBuilderTest {

    @Test
    public void valuesAreReadByTypeThroughGettersAndFromTheParent() {
        ValueSet parent = ValueSetBuilder.create().putString(1, "parent").putLong(2, 9L).build();
        ValueSet values = ValueSetBuilder.withParent(parent).putString(1, "child").putIntGetter(3, () -> 7)
                .putBoolean(4, true).build();

        assertEquals("child", values.stringValue(1));
        // Key 2 exists only in the parent, so the long 9 comes from there, while the child's
        // "child" overrides key 1.
        assertEquals(9L, values.longValue(2));
        assertEquals(7, values.intValue(3));
        assertTrue(values.booleanValue(4));
        // Key 1 holds a string, so reading it as an int gives the default -1; reading key 4, a
        // boolean, as a String gives null.
        assertEquals(-1, values.intValue(1, -1));
        assertNull(values.objectValue(4, String.class));
        // Keys 1 to 4 are counted once each, even though key 1 is in both the child and the
        // parent.
        assertEquals(4, values.size());
        assertFalse(values.containsKey(5));

        Result result = ResultBuilder.create().setSuccess(true).setCode(200).build();
        assertTrue(result.isSuccess());
        assertTrue(result.values().isEmpty());
        assertEquals(Boolean.FALSE, ValueSetBuilder.EMPTY_BRIDGE.call(1, values, Boolean.class));
    }
}
