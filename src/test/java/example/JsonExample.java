/*
 * Demonstrates that a null entry and embedded quotes survive into the printed JSON.
 */
package example;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** Builds a small JSON tree and prints it; run as the README says. */
public class JsonExample {

    public static void main(String[] args) {
        JsonArray tags = new JsonArray();
        tags.add(new JsonPrimitive("audio"));
        tags.add(null);
        JsonObject book = new JsonObject();
        book.add("title", new JsonPrimitive("A \"short\" book"));
        book.add("chapters", new JsonPrimitive(12));
        book.add("tags", tags);
        // println calls toString, which writes the object in insertion order without spaces.
        System.out.println(book);
    }
}
