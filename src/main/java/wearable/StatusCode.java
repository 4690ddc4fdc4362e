/*
 * Parcelable wrapper for one int value, written as field 2 and read back by StatusCodeCreator;
 * WearableEventStub decodes it for transaction code 27.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelableBase;
import serialization.ParcelWriter;

public final class StatusCode extends ParcelableBase {

   public static final Parcelable.Creator<StatusCode> CREATOR = new StatusCodeCreator();
   public final int value;

   public StatusCode(int value) {
      this.value = value;
   }


   public final void writeToParcel(Parcel dest, int flags) {
      int start = ParcelWriter.beginObject(dest, 20293);
      ParcelWriter.writeInt(dest, 2, this.value);
      ParcelWriter.finishObject(dest, start);
   }

}
