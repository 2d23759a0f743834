/*
 * Pairs a field name with a property map keyed by class, and compares descriptors by content so
 * that equal name and equal map mean equal descriptors. The static factory builds descriptors with
 * no properties.
 */
package encoding;

import java.util.Collections;
import java.util.Map;

/**
 * A named field together with its map of properties.
 */
public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FieldDescriptor{name=");
        sb.append(name);
        sb.append(", properties=");
        // Only the map's values are printed, not their class keys, so two descriptors that differ
        // only in keys look alike here.
        sb.append(properties.values());
        sb.append("}");
        return sb.toString();
    }

    public static FieldDescriptor of(String name) {
        // Any two descriptors built here with the same name are equal, since all empty maps
        // compare equal.
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FieldDescriptor)) {
            return false;
        } else {
            FieldDescriptor other = (FieldDescriptor) obj;
            return this.name.equals(other.name) && this.properties.equals(other.properties);
        }
    }

    @Override
    public final int hashCode() {
        // Agrees with equals by hashing the same two parts; for example, a name hash of 2 and a
        // map hash of 5 gives 67.
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }
}
