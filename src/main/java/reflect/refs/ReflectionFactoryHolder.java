/*
 * Picks the reflection factory used by the reference classes, once, when the class is initialised.
 * It uses the full-reflection implementation if that class can be loaded and instantiated by name,
 * and otherwise the built-in ReflectionFactory. createReference wraps a class in Kotlin's internal
 * ClassReference.
 */
package reflect.refs;

import java.util.Objects;


public final class ReflectionFactoryHolder {
    public static final kotlin.jvm.internal.ReflectionFactory reflectionFactory;
    public static final kotlin.reflect.KClass[] emptyReflections;
    
    static {
        kotlin.jvm.internal.ReflectionFactory factory = null;
        try {
            // The listed loading failures are swallowed, so factory stays null and the fallback
            // below applies.
            factory = (kotlin.jvm.internal.ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }

        // Fall back to the built-in factory when full reflection is not on the classpath
        if (factory == null) {
            factory = new kotlin.jvm.internal.ReflectionFactory();
        }

        reflectionFactory = factory;
        
        emptyReflections = new kotlin.reflect.KClass[0];
    }

    public static kotlin.reflect.KClass createReference(Class clazz) {
        // This only checks that the factory is set; the reference is built without using it.
        Objects.requireNonNull(reflectionFactory);
        return new kotlin.jvm.internal.ClassReference(clazz);
    }

}
