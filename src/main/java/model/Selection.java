/*
 * Marker subtype of ConsentManager with no members of its own.
 */
package model;

public interface Selection extends ConsentManager {
}
