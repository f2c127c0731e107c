/*
 * Exercises several primitive-keyed collections the same way: fill them, read back, remove, and
 * iterate with a cursor that can remove the current entry. It then checks that a clone is
 * independent of its source, and that a Java-serialization round trip through roundTrip gives an
 * equal object. The Map view test also compares against a java.util.HashMap, so its equals and
 * hashCode must follow the Map contract.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class CollectionsTest {

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) in.readObject();
        }
    }

    @Test
    public void doubleKeyedMapGrowsShrinksAndReusesRemovedSlots() throws Exception {
        DoubleByteHashMap map = new DoubleByteHashMap();
        // Keys are i/4.0, so 0, 0.25 ... 24.75, each mapping to (byte) i. Key 10.5 is i = 42, and
        // values stay below 128, so no byte goes negative.
        for (int i = 0; i < 100; i++)
            map.put(i / 4.0, (byte) i);
        assertEquals(100, map.size());
        assertEquals(42, map.get(10.5));
        assertEquals(42, map.remove(10.5));
        assertFalse(map.containsKey(10.5));
        // Removes the keys for i 0..59; 10.5 is already gone, so 59 entries go and 40 remain (i
        // 60..99).
        for (int i = 0; i < 60; i++)
            map.remove(i / 4.0);
        // A key whose entry was removed must be found again after reinsertion and then removed,
        // leaving 40 entries.
        map.put(0.25, (byte) 7);
        assertEquals(7, map.get(0.25));
        assertEquals(7, map.remove(0.25));

        int seen = 0;
        // seen is incremented on every step, including steps where the cursor removes, so it
        // counts all 40 entries. Removing the odd values leaves 20, and 98 (key 24.5) is even and
        // survives.
        for (ArrayCursor cursor = map.iterator(); cursor.hasNext(); seen++) {
            cursor.advance();
            if (cursor.getByte() % 2 != 0)
                cursor.remove();
        }
        assertEquals(40, seen);
        assertEquals(20, map.size());
        assertEquals(98, map.get(24.5));

        DoubleByteHashMap copy = (DoubleByteHashMap) map.clone();
        copy.put(-1.0, (byte) 1);
        assertFalse(map.containsKey(-1.0));
        DoubleByteHashMap read = roundTrip(map);
        assertEquals(map, read);
        assertEquals(map.hashCode(), read.hashCode());
    }

    @Test
    public void intKeyedMap() throws Exception {
        IntLongHashMap map = new IntLongHashMap();
        for (int i = -20; i < 20; i++)
            map.put(i, i * 1000000000000L);
        assertEquals(-7000000000000L, map.get(-7));
        assertEquals(-7000000000000L, map.remove(-7));
        // A missing key reads as 0 here, unlike the null returned by the Map view below.
        assertEquals(0, map.get(-7));
        assertEquals(39, map.size());

        long sum = 0;
        for (IntLongCursor cursor = map.iterator(); cursor.hasNext();) {
            cursor.advance();
            sum += cursor.getIntValue();
            assertEquals(cursor.getIntValue() * 1000000000000L, cursor.getLongValue());
        }
        // Keys -20..19 sum to -20; with -7 removed the sum is -13.
        assertEquals(-13, sum);

        IntLongHashMap copy = (IntLongHashMap) map.clone();
        copy.remove(3);
        assertTrue(map.containsKey(3));
        assertEquals(map, roundTrip(map));
    }

    @Test
    public void objectKeyedMap() throws Exception {
        ObjectFloatHashMap<String> map = new ObjectFloatHashMap<String>();
        for (int i = 0; i < 30; i++)
            map.put("k" + i, i + 0.5f);
        assertEquals(3.5f, map.getValue("k3"), 0f);
        assertEquals(3.5f, map.remove("k3"), 0f);
        assertFalse(map.containsKey("k3"));
        // k3 is back with 9 instead of 3.5, so the walk below expects 9 for it and i + 0.5 for
        // every other key.
        map.put("k3", 9f);

        int seen = 0;
        for (KeyView<String> keys = map.keySet(); keys.hasNext(); seen++) {
            keys.advance();
            if (keys.key().equals("k4"))
                keys.remove();
            else
                assertEquals(keys.key().equals("k3") ? 9f : Integer.parseInt(keys.key().substring(1)) + 0.5f, keys.value(), 0f);
        }
        // All 30 keys are visited, and k4 is removed during the walk, leaving 29.
        assertEquals(30, seen);
        assertEquals(29, map.size());

        ObjectFloatHashMap<String> copy = map.copy();
        copy.put("new", 1f);
        assertFalse(map.containsKey("new"));
        assertEquals(map, roundTrip(map));
    }

    @Test
    public void mapViewOverLongMap() throws Exception {
        LongLongMap view = new LongLongMap(new LongLongStore());
        Map<Long, Long> expected = new HashMap<Long, Long>();
        for (long i = 0; i < 25; i++) {
            view.put(i, i * i);
            expected.put(i, i * i);
        }
        assertEquals(Long.valueOf(9), view.get(3L));
        // Through the Map view a missing key gives null rather than a primitive default.
        assertNull(view.get(100L));
        assertEquals(Long.valueOf(16), view.remove(4L));
        expected.remove(4L);
        for (Iterator<Map.Entry<Long, Long>> it = view.entrySet().iterator(); it.hasNext();) {
            // Only key 5 has the value 25 (5 * 5); the Long is unboxed for the comparison with the
            // int literal.
            if (it.next().getValue() == 25)
                it.remove();
        }
        expected.remove(5L);
        assertEquals(expected, view);
        assertEquals(expected.hashCode(), view.hashCode());

        @SuppressWarnings("unchecked")
        Map<Long, Long> copy = (Map<Long, Long>) view.clone();
        copy.clear();
        // Clearing the clone leaves the view at 25 - 2 = 23 entries.
        assertEquals(23, view.size());
        assertEquals(expected, roundTrip(view));
    }

    @Test
    public void doubleArrayList() throws Exception {
        DoubleArrayList list = new DoubleArrayList();
        for (int i = 0; i < 12; i++)
            list.add(i);
        assertEquals(3.0, list.removeAt(3), 0);
        // After removeAt(3) the list is 0,1,2,4,5,6 and so on; delete(2, 3) takes the three values
        // 2, 4 and 5 starting at index 2, as the expected array shows.
        list.delete(2, 3);
        assertArrayEquals(new double[] {0, 1, 6, 7, 8, 9, 10, 11}, list.toArray(), 0);
        assertEquals(6.0, list.get(2), 0);

        DoubleArrayList copy = (DoubleArrayList) list.clone();
        copy.add(99);
        assertEquals(8, list.size());
        DoubleArrayList read = roundTrip(list);
        assertEquals(list, read);
        assertArrayEquals(list.toArray(), read.toArray(), 0);
    }
}
