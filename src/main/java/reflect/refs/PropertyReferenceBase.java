package reflect.refs;

/**
 * A property reference whose equality and hash come from its owner, name and signature.
 */
public abstract class PropertyReferenceBase extends BaseCallableReference implements kg.d_2 {

    public PropertyReferenceBase() {
    }

    /**
     * Marks it as top-level, with the name and signature fixed by the superclass constructor.
     */
    public PropertyReferenceBase(Object receiver) {
        super(receiver, true);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (other instanceof PropertyReferenceBase) {
            PropertyReferenceBase that = (PropertyReferenceBase) other;

            // The receiver counts for equality but not for hashCode, so equal references still
            // hash the same.
            return this.getOwner().equals(that.getOwner()) &&
                    name.equals(that.name) &&
                    signature.equals(that.signature) &&
                    o3.b_2.c(receiver, that.receiver);
        } else if (other instanceof kg.d_2) {
            kg.a_2 reflected = reflectionCache;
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
        int result = getOwner().hashCode() * 31;
        result = h1.e_2.a(name, result, 31);
        return signature.hashCode() + result;
    }

    @Override
    public final String toString() {
        kg.a_2 reflected = reflectionCache;
        if (reflected == null) {
            reflected = computeReflected();
            reflectionCache = reflected;
        }
        // If computeReflected returns this, there is no fuller description, so fixed text is built
        // instead.
        if (reflected != this) {
            return reflected.toString();
        } else {
            return androidx.activity.e_2.b(android.support.v4.media.b_2.f("property "), name,
                    " (Kotlin reflection is not available)");
        }
    }
}
