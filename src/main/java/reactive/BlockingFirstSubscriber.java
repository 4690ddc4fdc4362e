/*
 * Keeps only the first item, then cancels upstream and opens the latch at once. An error that
 * arrives after a value is passed to nc.a_2.b and does not replace that value.
 */
package reactive;

public final class BlockingFirstSubscriber<T> extends BlockingSingleSubscriber<T> {

    @Override
    public void a(T t) {
        if (value == null) {
            value = t;
            upstream.cancel();
            countDown();
        }
    }

    @Override
    public void onError(Throwable t) {
        if (value == null) {
            error = t;
        } else {
            nc.a_2.b(t);
        }
        countDown();
    }
}
