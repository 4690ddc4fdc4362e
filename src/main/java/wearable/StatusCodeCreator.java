/*
 * Reads a StatusCode from a parcel by taking field 2 as the value and skipping every other id.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class StatusCodeCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      int value = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         if((char)header != 2) {
            ParcelReader.skipField(parcel, header);
         } else {
            value = ParcelReader.readInt(parcel, header);
         }
      }

      // A parcel without field 2 yields a StatusCode of 0.
      ParcelReader.checkEnd(parcel, end);
      return new StatusCode(value);
   }

   public final Object[] newArray(int size) {
      return new StatusCode[size];
   }
}
