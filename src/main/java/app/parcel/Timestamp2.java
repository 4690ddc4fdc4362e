package app.parcel;

import static java.util.concurrent.TimeUnit.MICROSECONDS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.NANOSECONDS;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds wall-clock micros and a nanos value; the elapsed methods use only nanos.
 */
public final class Timestamp2 implements Parcelable {

  public static final Parcelable.Creator<Timestamp2> CREATOR = new Parcelable.Creator<Timestamp2>() {
    @Override
    public Timestamp2 createFromParcel(Parcel source) {
      return new Timestamp2(source);
    }

    @Override
    public Timestamp2[] newArray(int size) {
      return new Timestamp2[size];
    }
  };

  public long micros;
  public long nanos;

  /**
   * Creates the timestamp with system time.
   */
  public Timestamp2() {
    this.micros = MILLISECONDS.toMicros(System.currentTimeMillis());
    // System.nanoTime has an arbitrary origin; only differences between readings mean anything.
    this.nanos = System.nanoTime();
  }

  /**
   * Reset the timestamp with the current system time.
   */
  public void reset() {
    this.micros = MILLISECONDS.toMicros(System.currentTimeMillis());
    this.nanos = System.nanoTime();
  }

  /**
   * Creates the timestamp with custom time.
   */
  public Timestamp2(long micros) {
    this.micros = micros;
    // Here nanos is micros times 1000, e.g. 5 becomes 5000, which is on a different scale than
    // System.nanoTime.
    this.nanos = MICROSECONDS.toNanos(micros);
  }

  public Timestamp2(Parcel source) {
    // Read order must match writeToParcel: micros, then nanos.
    this.micros = source.readLong();
    this.nanos = source.readLong();
  }

  /**
   * Calculates elapsed micros since this timestamp was taken.
   */
  public long elapsedMicros() {
    // Truncates, e.g. 1999 ns gives 1 µs.
    return NANOSECONDS.toMicros(System.nanoTime() - nanos);
  }

  /**
   * Calculates the micros from this timestamp until the given one.
   */
  public long elapsedMicrosSince(Timestamp2 timestamp) {
    // Negative when the given timestamp is the earlier one.
    return NANOSECONDS.toMicros(timestamp.nanos - this.nanos);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.micros);
    dest.writeLong(this.nanos);
  }

  /**
   * Returns timestamp micros time.
   */
  public long getMicros() {
    return micros;
  }

}
