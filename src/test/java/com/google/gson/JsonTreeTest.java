/*
 * Checks Gson's tree types: building and printing arrays and objects, value equality and
 * conversion of primitives, content equality of containers, and type-checked casts. The last test
 * checks that an error built from a message and a cause reports both unchanged.
 */
package com.google.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;

import org.junit.Test;

public class JsonTreeTest {

    @Test
    public void buildsAndSerializesATree() {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(1));
        // A Java null is stored and printed as JSON null.
        array.add(null);
        array.add(new JsonPrimitive("a\"b"));
        JsonObject object = new JsonObject();
        object.add("a", array);
        object.add("b", new JsonPrimitive(true));
        object.add("d", new JsonPrimitive(2.5));
        // Keys print in insertion order, and the inner quote is escaped.
        assertEquals("{\"a\":[1,null,\"a\\\"b\"],\"b\":true,\"d\":2.5}", object.toString());
        // The object holds the very array that was added, not a copy.
        assertSame(array, object.entrySet().iterator().next().getValue().getAsJsonArray());
    }

    @Test
    public void primitivesCompareAndConvert() {
        assertEquals(new JsonPrimitive(5), new JsonPrimitive(5L));
        // Numeric primitives compare by value across int, long and BigInteger, and their hashes
        // agree.
        assertEquals(new JsonPrimitive(5).hashCode(), new JsonPrimitive(BigInteger.valueOf(5)).hashCode());
        assertNotEquals(new JsonPrimitive(5), new JsonPrimitive("5"));
        // Double and float NaN count as equal here, and so do 0.0 and −0.0.
        assertEquals(new JsonPrimitive(Double.NaN), new JsonPrimitive(Float.NaN));
        assertEquals(new JsonPrimitive(0.0), new JsonPrimitive(-0.0));
        assertNotEquals(new JsonPrimitive(1.5), new JsonPrimitive(1));
        assertEquals(12, new JsonPrimitive("12").getAsNumber().intValue());
        assertEquals("12", new JsonPrimitive("12").getAsString());
        // String booleans parse ignoring case, while a number reads as false.
        assertTrue(new JsonPrimitive("TRUE").getAsBoolean());
        assertFalse(new JsonPrimitive(1).getAsBoolean());
        assertEquals("false", new JsonPrimitive(false).getAsString());
        JsonPrimitive character = new JsonPrimitive("x");
        // A char is stored as a one-letter string, so it equals the string primitive.
        character.setValue('a');
        assertEquals(new JsonPrimitive("a"), character);
        assertThrows(IllegalArgumentException.class, () -> character.setValue(new Object()));
    }

    @Test
    public void arraysAndObjectsCompareByContentAndCastsCheckTheType() {
        JsonArray ab = new JsonArray();
        ab.add(new JsonPrimitive("a"));
        ab.add(new JsonPrimitive("b"));
        JsonArray ba = new JsonArray();
        ba.add(new JsonPrimitive("b"));
        ba.add(new JsonPrimitive("a"));
        // Arrays compare element by element, in order.
        assertNotEquals(ab, ba);
        JsonObject one = new JsonObject();
        one.add("k", null);
        JsonObject two = new JsonObject();
        two.add("k", JsonNull.INSTANCE);
        // Adding null stores JsonNull, so both objects hold the same value and hash alike.
        assertEquals(one, two);
        assertEquals(one.hashCode(), two.hashCode());
        assertTrue(one.entrySet().iterator().next().getValue().isJsonNull());

        IllegalStateException error = assertThrows(IllegalStateException.class, one::getAsJsonArray);
        // The cast error message includes the object's JSON text.
        assertEquals("Not a JSON Array: {\"k\":null}", error.getMessage());
        assertThrows(IllegalStateException.class, ab::getAsJsonObject);
        assertThrows(IllegalStateException.class, ab::getAsJsonPrimitive);
    }

    @Test
    public void assertionErrorKeepsItsCause() {
        Throwable cause = new IllegalStateException("cause");
        AssertionError error = d_2.a("message", cause);
        assertEquals("message", error.getMessage());
        assertSame(cause, error.getCause());
    }
}
