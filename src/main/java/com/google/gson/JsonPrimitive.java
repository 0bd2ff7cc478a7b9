package com.google.gson;

import java.math.BigInteger;

/**
 * A class representing a Json primitive value. A primitive value
 * is either a String, a Java primitive, or a Java primitive
 * wrapper type.
 *
 */
public final class JsonPrimitive extends JsonElement {

  private static final Class<?>[] PRIMITIVE_TYPES = {
    int.class, long.class, short.class, float.class, double.class, byte.class, boolean.class,
    char.class, Integer.class, Long.class, Short.class, Float.class, Double.class, Byte.class,
    Boolean.class, Character.class
  };
  
  private Object value;

  /**
   * Create a primitive containing a boolean value.
   *
   * @param bool the value to create the primitive with.
   */
  public JsonPrimitive(Boolean bool) {
    setValue(bool);
  }

  /**
   * Create a primitive containing a {@link Number}.
   *
   * @param number the value to create the primitive with.
   */
  public JsonPrimitive(Number number) {
    setValue(number);
  }

  /**
   * Create a primitive containing a String value.
   *
   * @param string the value to create the primitive with.
   */
  public JsonPrimitive(String string) {
    setValue(string);
  }

  /**
   * Accepts Character, Number, String and the wrapper types. A null argument throws
   * NullPointerException in isPrimitiveOrString, because getClass is called on it.
   */
  void setValue(Object primitive) {
    if (primitive instanceof Character) {
        // characters are stored as single-character strings
        char c = (Character) primitive;
        // This makes 'a' and "a" equal primitives, and isString() is true for both.
        value = String.valueOf(c);
    } else {
        com.google.gson.internal.a_2.a(primitive instanceof Number || isPrimitiveOrString(primitive));
        value = primitive;
    }
  }

  /**
   * Returns this element as a boolean value.
   *
   * @return this element as a primitive boolean.
   */
  public boolean getAsBoolean() {
    if (isBoolean()) {
      return getAsBooleanWrapper();
    } else {
      // Other values go through parseBoolean: "TRUE" in any case gives true, while "yes" or the
      // number 1 give false.
      return Boolean.parseBoolean(getAsString());
    }
  }

  /**
   * convenience method to get this element as a {@link Boolean}.
   *
   * @return get this element as a {@link Boolean}.
   */
  Boolean getAsBooleanWrapper() {
    // Throws ClassCastException unless the value is a Boolean, which is why callers check
    // isBoolean first.
    return (Boolean) value;
  }

  /**
   * Returns this element as a Number.
   *
   * @return this element as a {@link Number}.
   */
  public Number getAsNumber() {
    // A string is wrapped so it is parsed lazily. A Boolean value throws ClassCastException here.
    return value instanceof String ? new com.google.gson.internal.LazilyParsedNumber((String) value) : (Number) value;
  }

  /**
   * Returns this element as a String.
   *
   * @return this element as a String.
   */
  public String getAsString() {
    // Numbers are checked first. A string holding "12" is not a number and is returned as stored.
    if (isNumber()) {
      return getAsNumber().toString();
    } else if (isBoolean()) {
      return getAsBooleanWrapper().toString();
    } else {
      return (String) value;
    }
  }

  /**
   * Returns true if this primitive contains a boolean value.
   *
   * @return true if this primitive contains a boolean value, false otherwise.
   */
  public boolean isBoolean() {
    return value instanceof Boolean;
  }

  /**
   * Returns true if this primitive contains a Number.
   *
   * @return true if this primitive contains a Number, false otherwise.
   */
  public boolean isNumber() {
    return value instanceof Number;
  }

  /**
   * Returns true if this primitive contains a String.
   *
   * @return true if this primitive contains a String, false otherwise.
   */
  public boolean isString() {
    return value instanceof String;
  }

  /**
   * Returns true if the primitive holds an integral number.
   */
  private static boolean isIntegral(JsonPrimitive primitive) {
    if (primitive.value instanceof Number) {
      Number number = (Number) primitive.value;
      // BigInteger, Long, Integer, Short and Byte count as integral. Float, Double, BigDecimal and
      // string values do not.
      return number instanceof BigInteger
          || number instanceof Long || number instanceof Integer
          || number instanceof Short || number instanceof Byte;
    }
    return false;
  }

  @SuppressWarnings("deprecation")
  private static boolean isPrimitiveOrString(Object target) {
    if (target instanceof String) {
      return true;
    }

    Class<?> classOfPrimitive = target.getClass();
    for (Class<?> standardPrimitive : PRIMITIVE_TYPES) {
      if (standardPrimitive.isAssignableFrom(classOfPrimitive)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (value == null) {
      return 31;
    }

    // Integral values hash their long value, so Integer 5 and Long 5 get the same hash, matching
    // equals below.
    if (isIntegral(this)) {
      long value = getAsNumber().longValue();
      return (int) (value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      // Other numbers hash the bit pattern of their double value, folded to 32 bits.
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    return value.hashCode();
  }

  @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The exact-class check means no other element type can ever be equal.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    JsonPrimitive otherPrimitive = (JsonPrimitive) obj;
    if (value == null) {
      return otherPrimitive.value == null;
    }

    // Integral values compare as longs, so Integer 5 equals Long 5.
    if (isIntegral(this) && isIntegral(otherPrimitive)) {
      return getAsNumber().longValue() == otherPrimitive.getAsNumber().longValue();
    }
    if (value instanceof Number && otherPrimitive.value instanceof Number) {
      double a = getAsNumber().doubleValue();
      // two NaN values are treated as equal
      double b = otherPrimitive.getAsNumber().doubleValue();
      // Plain == also makes 0.0 and -0.0 equal.
      return a == b || (Double.isNaN(a) && Double.isNaN(b));
    }
    // A string never equals a number here: "5" and 5 are different primitives.
    return value.equals(otherPrimitive.value);
  }
}
