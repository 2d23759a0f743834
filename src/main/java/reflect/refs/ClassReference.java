/*
 * Wraps a Java Class as a declaration container for use without full Kotlin reflection. Equality
 * and hashing follow the wrapped class, and toString notes that reflection is unavailable.
 * getMembers always throws KotlinReflectionNotSupportedError.
 */
package reflect.refs;

public final class ClassReference implements ClassHolder {
    public final Class<?> javaClass;

    @Override
    public final boolean equals(Object other) {
        // Two references are equal exactly when they wrap the same Class, compared through
        // areEqual.
        return other instanceof ClassReference &&
                util.Checks.areEqual(javaClass, ((ClassReference) other).javaClass);
    }

    @Override
    public final int hashCode() {
        return javaClass.hashCode();
    }

    @Override
    public final String toString() {
        return javaClass.toString() + " (Kotlin reflection is not available)";
    }

    public ClassReference(Class jClass) {
        // A null class is rejected here, which lets hashCode and toString use javaClass without a
        // check.
        util.Checks.checkNotNullParameter(jClass, "jClass");
        javaClass = jClass;
    }

    @Override
    public final Class<?> getJavaClass() {
        return javaClass;
    }

    @Override
    public final Class<?> getJClass() {
        return javaClass;
    }

    @Override
    public final java.util.Collection<kotlin.reflect.KCallable<?>> getMembers() {
        throw new kotlin.jvm.KotlinReflectionNotSupportedError();
    }
}
