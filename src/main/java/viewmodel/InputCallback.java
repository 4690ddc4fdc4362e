package viewmodel;

/**
 * What the input pages report their values to. InputHost is the only implementation, and the
 * pages cast the injected callback to it.
 */
public interface InputCallback {
}
