package reflect.refs;

import java.util.Objects;

import reflect.refs.c_2;
import reflect.refs.k_2;

public final class ReflectionFactoryHolder {
    public static final k_2 reflectionFactory;
    public static final kg.b_2[] emptyReflections;
    
    static {
        // Loads the full reflection implementation by name, so the app still runs when it is
        // absent.
        k_2 factory = null;
        try {
            factory = (k_2) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }

        // Fall back to the built-in factory when full reflection is not on the classpath
        if (factory == null) {
            factory = new k_2();
        }

        reflectionFactory = factory;
        
        // One shared zero-length array, used instead of making a new empty one each time.
        emptyReflections = new kg.b_2[0];
    }

    public static kg.b_2 createReference(Class clazz) {
        Objects.requireNonNull(reflectionFactory);
        // Makes a new reference on every call, with nothing cached.
        return new c_2(clazz);
    }

}
