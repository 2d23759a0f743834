package reflect.refs;

/**
 * A class reference that can return the Java class it wraps.
 */
public interface ClassHolder extends kotlin.jvm.internal.ClassBasedDeclarationContainer {
    /**
     * Returns the Java {@link Class} instance this reference is based on.
     */
    Class<?> getJavaClass();
}
