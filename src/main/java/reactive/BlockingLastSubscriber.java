/*
 * Overwrites value on every item, so the last one survives until completion opens the latch; an
 * error clears the value.
 */
package reactive;

public final class BlockingLastSubscriber<T> extends BlockingSingleSubscriber<T> {
    @Override
    public void a(T t) {
        value = t;
    }

    @Override
    public void onError(Throwable t) {
        value = null;
        error = t;
        countDown();
    }
}
