/*
 * Holds a value that is either absent or non-null. Only the no-arg constructor makes it absent,
 * because the other constructor rejects null.
 */
package app.parcel;

import java.util.NoSuchElementException;

public final class OptionalValue<T> {
  public final T value;

  public OptionalValue() {
    this.value = null;
  }

  public OptionalValue(T value){
    if (value == null) throw new NullPointerException("value for optional is empty.");
    this.value = value;
  }


  public boolean isPresent() { return value != null; }
  /**
   * Throws NoSuchElementException when empty, so call isPresent first if absence is possible.
   */
  public T get() {
    if(value == null) throw new NoSuchElementException("No value present");
    return value;
  }
}
