package provider;

/**
 * Thrown when the content provider gives no cursor, as it does while it is not yet available.
 */
public class MissingProviderException extends Exception {
}
