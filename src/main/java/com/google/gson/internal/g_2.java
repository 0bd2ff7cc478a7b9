package com.google.gson.internal;

import java.util.LinkedHashMap;

import com.google.gson.JsonElement;

/** The members of a JsonObject, in the order they were first put. */
public final class g_2 extends LinkedHashMap<String, JsonElement> {
}
