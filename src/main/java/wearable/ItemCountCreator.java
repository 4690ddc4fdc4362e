/*
 * Rebuilds an ItemCount by reading field 2 as its value.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class ItemCountCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      int v = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Any other id is skipped. If field 2 never appears the value stays 0, and if it appears
         // twice the last one wins.
         if((char)header != 2) {
            ParcelReader.skipField(parcel, header);
         } else {
            v = ParcelReader.readInt(parcel, header);
         }
      }

      ParcelReader.checkEnd(parcel, end);
      return new ItemCount(v);
   }

   public final Object[] newArray(int v) {
      return new ItemCount[v];
   }
}
