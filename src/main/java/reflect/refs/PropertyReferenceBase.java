/*
 * Property reference with value-style equality. Two instances match when owner, name, signature
 * and receiver all agree. A comparison with any other KProperty is handed to the lazily computed
 * reflected form. hashCode leaves out the receiver, which stays consistent with equals because
 * equal references share the other three parts. toString prints the reflected form, or a fallback
 * text when computeReflected returns the reference itself.
 */
package reflect.refs;

public abstract class PropertyReferenceBase extends BaseCallableReference implements kotlin.reflect.KProperty {

    public PropertyReferenceBase() {
    }

    /**
     * Uses the fixed classSimpleName descriptor with isTopLevel true, so getOwner yields a
     * ClassReference for this owner.
     */
    public PropertyReferenceBase(Object receiver) {
        super(receiver, true);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (other instanceof PropertyReferenceBase) {
            PropertyReferenceBase that = (PropertyReferenceBase) other;

            return this.getOwner().equals(that.getOwner()) &&
                    name.equals(that.name) &&
                    signature.equals(that.signature) &&
                    util.Checks.areEqual(receiver, that.receiver);
        } else if (other instanceof kotlin.reflect.KProperty) {
            // Caches the reflected form so computeReflected runs once per instance until
            // deserialization clears the transient field.
            kotlin.reflect.KCallable reflected = reflectionCache;
            if (reflected == null) {
                reflected = computeReflected();
                reflectionCache = reflected;
            }
            return other.equals(reflected);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // With owner hash o, name hash n and signature hash s, the result is (o*31 + n)*31 + s,
        // and int overflow wraps.
        int result = getOwner().hashCode() * 31;
        result = (result + name.hashCode()) * 31;
        return signature.hashCode() + result;
    }

    @Override
    public final String toString() {
        kotlin.reflect.KCallable reflected = reflectionCache;
        if (reflected == null) {
            reflected = computeReflected();
            reflectionCache = reflected;
        }
        // FieldGetterRef returns itself from computeReflected, so it always reaches the fallback
        // text.
        if (reflected != this) {
            return reflected.toString();
        } else {
            return "property " + name +
                    " (Kotlin reflection is not available)";
        }
    }
}
