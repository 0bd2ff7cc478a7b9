package com.google.gson;

import java.util.Map;
import java.util.Set;

/**
 * A class representing an object type in Json. An object consists of name-value pairs
 * where names are strings, and values are any other type of {@link JsonElement}. This
 * allows for a creating a tree of JsonElements.
 *
 */
public final class JsonObject extends JsonElement {

  /**
   * All names and values live here. equals and hashCode use only this field.
   */
  private final com.google.gson.internal.g_2 members =
      new com.google.gson.internal.g_2();

  /**
   * Adds a member, which is a name-value pair, to self. The name must be a String, but the value
   * can be an arbitrary JsonElement, thereby allowing you to build a full tree of JsonElements
   * rooted at this node. A null value is stored as {@link JsonNull}.
   *
   * @param property name of the member.
   * @param value the member object.
   */
  public void add(String property, JsonElement value) {
    if (value == null) {
      // Because null is stored as JsonNull, entrySet never yields a null value.
      value = JsonNull.INSTANCE;
    }
    members.put(property, value);
  }

  /**
   * Returns an entry-set of all the members in this object. Each entry contains a name (String) and
   * a member value ({@link JsonElement}).
   *
   * @return a entry-set of all the members in this object
   */
  public Set<Map.Entry<String, JsonElement>> entrySet() {
    return members.entrySet();
  }

  /**
   * Returns the hash code of this {@code JsonObject}, which is the hash code of its members.
   *
   * @return the hash code of this {@code JsonObject}.
   */
  @Override
  public int hashCode() {
    // hashCode and equals both delegate to members, so equal objects also have equal hash codes.
    return members.hashCode();
  }

  /**
   * Returns {@code true} if this object is equal to {@code obj}.
   *
   * <p>{@code JsonObject} equality is determined by the equalities of the component
   * {@code JsonElement} instances in its members string-value pairs.
   *
   * @param obj the object to compare to this {@code JsonObject}.
   * @return {@code true} if the object is equal to this {@code JsonObject} (as defined above).
   */
  @Override
  public boolean equals(Object obj) {
    // Two objects are equal only when their members compare equal, meaning both the names and the
    // element values match.
    return (obj == this) || (obj instanceof JsonObject && ((JsonObject)obj).members.equals(members));
  }
}
