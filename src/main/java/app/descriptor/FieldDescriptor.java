package app.descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

/**
 * Describes field. Holds field properties.
 */
public final class FieldDescriptor {

    public final String name;
    /**
     * Keyed by annotation type; each value is expected to be an instance of its key.
     */
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        // Uses the empty map, so it equals any descriptor of the same name with no properties.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    /**
     * Returns the property stored for {@code annotationType}, or {@code null}.
     *
     * @param annotationType type of the annotation
     * @param <A>            annotation type
     * @return an annotation or {@code null} if not present
     */
    @SuppressWarnings("unchecked")
    public <A extends Annotation> A getAnnotation(Class<A> annotationType) {
        // The cast is unchecked; a value of the wrong type fails with ClassCastException where the
        // caller uses it.
        return (A) properties.get(annotationType);
    }

    @Override
    public String toString() {
        // Only the property values are printed, not their keys.
        return "FieldDescriptor{"
                + "name="
                + name
                + ", properties="
                + properties.values()
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor that = (FieldDescriptor) o;
        if (!name.equals(that.name)) {
            return false;
        }
        // Name and properties are used here and in hashCode, keeping the two consistent.
        return properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + properties.hashCode();
        return result;
    }

}
