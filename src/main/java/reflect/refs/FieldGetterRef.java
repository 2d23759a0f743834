/*
 * Property reference whose invoke returns the simple class name of its receiver. It returns itself
 * as its reflected form, so PropertyReferenceBase.toString falls back to its plain "property"
 * text.
 */
package reflect.refs;

import java.util.Objects;

import kotlinx.coroutines.DebugStringsKt;

public abstract class FieldGetterRef extends PropertyReferenceBase implements kotlin.jvm.functions.Function0 {

    public FieldGetterRef(Object receiver) {
        super(receiver);
    }

    @Override
    public final Object invoke() {
        return DebugStringsKt.getClassSimpleName(receiver);
    }

    @Override
    public final kotlin.reflect.KCallable computeReflected() {
        Objects.requireNonNull(ReflectionFactoryHolder.reflectionFactory);
        return this;
    }
}
