package com.google.gson;

import java.io.IOException;
import java.io.StringWriter;

/**
 * A class representing an element of Json. It could either be a {@link JsonObject}, a
 * {@link JsonArray}, a {@link JsonPrimitive} or a {@link JsonNull}.
 *
 */
public abstract class JsonElement {

  /**
   * Returns this element as a JSON array.
   *
   * @return this element as a{@link JsonArray}.
   * @throws IllegalStateException if this element is of another type.
   */
  public JsonArray getAsJsonArray() {
    // The type check comes before the cast, so a wrong-type call throws IllegalStateException
    // instead of ClassCastException.
    if (isJsonArray()) {
      return (JsonArray) this;
    } else {
      // The message includes toString(), which serializes the whole element, so a large tree gives
      // a large message.
      throw new IllegalStateException("Not a JSON Array: " + this);
    }
  }

  /**
   * Returns this element as a JSON object.
   *
   * @return this element as a {@link JsonObject}.
   * @throws IllegalStateException if this element is of another type.
   */
  public JsonObject getAsJsonObject() {
    if (isJsonObject()) {
      return (JsonObject) this;
    } else {
      throw new IllegalStateException("Not a JSON Object: " + this);
    }
  }

  /**
   * convenience method to get this element as a {@link JsonPrimitive}.
   *
   * @return get this element as a {@link JsonPrimitive}.
   * @throws IllegalStateException if this element is of another type.
   */
  public JsonPrimitive getAsJsonPrimitive() {
    if (isJsonPrimitive()) {
      return (JsonPrimitive) this;
    } else {
      throw new IllegalStateException("Not a JSON Primitive: " + this);
    }
  }

  /**
   * Returns true if this element is a JSON array.
   *
   * @return true if this element is of type {@link JsonArray}, false otherwise.
   */
  public boolean isJsonArray() {
    // These tests check the runtime subclass, so they agree with the casts in the getAs methods
    // above.
    return this instanceof JsonArray;
  }

  /**
   * Returns true if this element is a JSON object.
   *
   * @return true if this element is of type {@link JsonObject}, false otherwise.
   */
  public boolean isJsonObject() {
    return this instanceof JsonObject;
  }

  /**
   * Returns true is this element is a JSON primitive.
   *
   * @return true if this element is of type {@link JsonPrimitive}, false otherwise.
   */
  public boolean isJsonPrimitive() {
    return this instanceof JsonPrimitive;
  }

  /**
   * Returns true if this element is a JSON null.
   *
   * @return true if this element is of type {@link JsonNull}, false otherwise.
   */
  public boolean isJsonNull() {
    return this instanceof JsonNull;
  }

  /**
   * Convenience method to serialize this element to a string.
   *
   * @throws AssertionError if writing to the string fails
   * @return a String representation of this element.
   */
  @Override
  public String toString() {
    // Output goes to an in-memory StringWriter. Any IOException is rethrown as AssertionError, so
    // toString declares no checked exception.
    try {
      StringWriter stringWriter = new StringWriter();
      r0.c_2 jsonWriter = new r0.c_2(stringWriter);
      // lenient output
      jsonWriter.W(true);
      com.google.gson.internal.Streams.write(this, jsonWriter);
      return stringWriter.toString();
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }
}
