package com.google.gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A class representing an array type in Json. An array is a list of {@link
 * JsonElement}s each of which can be of a different type. This is an
 * ordered list, meaning that the order in which elements are added is
 * preserved.
 *
 */
public final class JsonArray extends JsonElement implements Iterable<JsonElement> {
  private final List<JsonElement> elements;

  public JsonArray() {
    elements = new ArrayList<>();
  }

  /**
   * Adds the specified member to self. A null member is stored as {@link JsonNull}.
   *
   * @param element the member to add.
   */
  public void add(JsonElement element) {
    if (element == null) {
      // Because null is stored as JsonNull, iteration never yields null, and equals and hashCode
      // see JsonNull entries.
      element = JsonNull.INSTANCE;
    }
    elements.add(element);
  }

  /**
   * Returns an iterator to the elements of the array.
   *
   * @return an iterator to the elements of the array.
   */
  public Iterator<JsonElement> iterator() {
    // The iterator walks the live list, so a remove through it also changes this array.
    return elements.iterator();
  }

  /**
   * Returns the hash code for this {@code JsonArray}, which is the hash code of its
   * element list.
   *
   * @return the hash code for this {@code JsonArray}.
   */
  @Override
  public int hashCode() {
    // Hash code and equality both follow the ordered list, so [1,2] does not equal [2,1].
    return elements.hashCode();
  }

  /**
   * Returns {@code true} if this {@code JsonArray} is equal to another {@code JsonArray}.
   *
   * <p>{@code JsonArray} equality is determined by the equality of the component {@code List}
   * instances, which is specified in {@link List#equals(Object)}.
   *
   * @param obj the object to compare to, which is considered equal if it is also a {@code
   *     JsonArray} with equal elements.
   * @return {@code true} if the given object is equal to this array, {@code false} otherwise.
   */
  @Override
  public boolean equals(Object obj) {
    return (obj == this) || (obj instanceof JsonArray && ((JsonArray)obj).elements.equals(elements));
  }
}
