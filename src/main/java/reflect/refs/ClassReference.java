package reflect.refs;

/**
 * Used when full reflection is missing. Two instances are equal exactly when they wrap the same
 * Java class.
 */
public final class ClassReference implements ClassHolder {
    public final Class<?> javaClass;

    @Override
    public final boolean equals(Object other) {
        return other instanceof ClassReference &&
                o3.b_2.c(javaClass, ((ClassReference) other).javaClass);
    }

    @Override
    public final int hashCode() {
        return javaClass.hashCode();
    }

    @Override
    public final String toString() {
        // Says in the text that only the Java class is known.
        return javaClass.toString() + " (Kotlin reflection is not available)";
    }

    public ClassReference(Class jClass) {
        o3.b_2.k(jClass, "jClass");
        javaClass = jClass;
    }

    @Override
    public final Class<?> getJavaClass() {
        return javaClass;
    }
}
