package com.google.gson;

public abstract class d_2 {
    /**
     * Creates an AssertionError with the given cause through reflection, falling back
     * to one without the cause if that fails.
     */
    public static AssertionError a(String message, Throwable cause) {
        try {
            // If reflection fails for any reason, the fallback error keeps the message but drops
            // the cause.
            return AssertionError.class.getDeclaredConstructor(String.class, Throwable.class)
                    .newInstance(message, cause);
        } catch (Exception ignored) {
            return new AssertionError(message);
        }
    }
}
