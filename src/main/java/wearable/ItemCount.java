/*
 * Parcelable wrapper around a single int, written as field 2; ItemCountCreator reads the same id
 * back.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelableBase;
import serialization.ParcelWriter;

public final class ItemCount extends ParcelableBase {

   public static final Parcelable.Creator<ItemCount> CREATOR = new ItemCountCreator();
   public final int value;

   public final void writeToParcel(Parcel parcel, int i) {
      // w is the start position that finishObject needs to close the object.
      int w = ParcelWriter.beginObject(parcel, 20293);
      ParcelWriter.writeInt(parcel, 2, this.value);
      ParcelWriter.finishObject(parcel, w);
   }

   public ItemCount(int value) {
      this.value = value;
   }

}
