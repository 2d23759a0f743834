/*
 * Base for callable references that hold a receiver, an owner class, a name and a JVM signature.
 * The no-argument constructor sets the marker receiver and leaves the other fields null or false.
 * The two-argument constructor always describes the classSimpleName getter owned by
 * DebugStringsKt. getOwner turns the owner class into a declaration container, picking the kind of
 * container by isTopLevel. Subclasses supply their reflected form through computeReflected.
 */
package reflect.refs;

import java.io.Serializable;
import java.util.Objects;

import kotlinx.coroutines.DebugStringsKt;

public abstract class BaseCallableReference implements kotlin.reflect.KCallable, Serializable {
    /**
     * Filled lazily by subclasses from computeReflected. Being transient, it is not serialized and
     * is recomputed after deserialization.
     */
    public transient kotlin.reflect.KCallable reflectionCache;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;

    public BaseCallableReference() {
        NoReceiverMarker marker = NoReceiverMarker.INSTANCE;
        receiver = marker;
        owner = null;
        name = null;
        signature = null;
        isTopLevel = false;
    }

    // Always refers to the getClassSimpleName function declared in ng.v_2
    public BaseCallableReference(Object receiver, boolean isTopLevel) {
        this.receiver = receiver;
        owner = DebugStringsKt.class;
        name = "classSimpleName";
        signature = "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;";
        this.isTopLevel = isTopLevel;
    }

    public final kotlin.reflect.KDeclarationContainer getOwner() {
        Class owner = this.owner;
        kotlin.reflect.KDeclarationContainer container;
        // Instances built with the no-argument constructor have no owner, so getOwner returns null
        // for them.
        if (owner == null) {
            container = null;
        } else if (isTopLevel) {
            // This only touches the factory to make sure it is set up; the container is then built
            // directly as a ClassReference.
            Objects.requireNonNull(ReflectionFactoryHolder.reflectionFactory);
            container = new ClassReference(owner);
        } else {
            container = ReflectionFactoryHolder.createReference(owner);
        }
        return container;
    }

    public abstract kotlin.reflect.KCallable computeReflected();

    /**
     * Marker used as the receiver when a reference has no receiver.
     */
    public static final class NoReceiverMarker implements Serializable {
        /**
         * The single shared marker, so a missing receiver can be recognised by identity.
         */
        public static final NoReceiverMarker INSTANCE = new NoReceiverMarker();
    }
}
