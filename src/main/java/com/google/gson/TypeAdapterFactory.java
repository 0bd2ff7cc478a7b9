package com.google.gson;

/**
 * Creates type adapters for set of related types.
 *
 */
public interface TypeAdapterFactory {

  /**
   * Returns a type adapter for {@code type}.
   * 
   * @param gson The Gson object to use if need be.
   * @param type The type token to create the object for.
   * 
   * @return The type adapter.
   */
  public TypeAdapter create(Gson gson, q0.a_2 type);
}
