/*
 * Forwards a boolean argument check to Gson's internal preconditions helper.
 */
package com.google.gson.internal;

/** Argument checks. */
public final class a_2 {

    /** Throws IllegalArgumentException when the condition is false. */
    public static void a(boolean condition) {
        $Gson$Preconditions.checkArgument(condition);
    }
}
