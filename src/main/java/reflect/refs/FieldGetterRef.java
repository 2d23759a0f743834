package reflect.refs;

import java.util.Objects;

import ng.v_2;

import qg.g_2$b;

public class FieldGetterRef extends PropertyReferenceBase implements fg.a_2 {

    public FieldGetterRef(Object receiver) {
        super(receiver);
    }

    @Override
    public final Object a() {
        return v_2.a(((g_2$b) this).receiver);
    }

    @Override
    public final kg.a_2 computeReflected() {
        Objects.requireNonNull(ReflectionFactoryHolder.reflectionFactory);
        return this;
    }
}
