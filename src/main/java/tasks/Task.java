package tasks;

/**
 * A job started from the screens (export, share, import): execute runs it, cancel stops it and
 * cleans up.
 */
public interface Task {
    void execute();

    void cancel();
}
