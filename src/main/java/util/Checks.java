/*
 * Null and equality checks for Java callers: most names forward to one of two methods, so each
 * kind of failure has one message.
 */
package util;

/**
 * Kotlin's null and equality checks for Java code; each fails the way Kotlin's own does.
 */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        // Null equals only null, otherwise the first's equals decides: areEqual(null, null) is
        // true and areEqual("a", null) false.
        return first == null ? second == null : first.equals(second);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * This alias and the next two all forward here, so their message is the same "Parameter
     * specified as non-null is null: " plus the name.
     */
    public static void checkParameterNotNull(Object value, String name) {
        checkParameterIsNotNull(value, name);
    }

    public static void checkNotNullParameter(Object value, String name) {
        checkParameterIsNotNull(value, name);
    }

    public static void checkParameter(Object value, String name) {
        checkParameterIsNotNull(value, name);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Both aliases give the message of checkExpressionValueIsNotNull, the expression text followed
     * by " must not be null".
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        checkExpressionValueIsNotNull(value, expression);
    }

    public static void checkExpressionValue(Object value, String expression) {
        checkExpressionValueIsNotNull(value, expression);
    }

    /**
     * Always throws, with the property's name in the message.
     */
    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
