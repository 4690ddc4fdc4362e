/*
 * Checked exception that carries an IllegalAccessException as its cause.
 */
package reflect;

public final class ReflectiveAccessException extends Exception {

    public ReflectiveAccessException(IllegalAccessException ex) {
        super(ex);
    }

}
