/*
 * Reads a Channel back from a parcel using the ids Channel.writeToParcel writes: 2 for token, 3
 * for node id and 4 for path.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class ChannelCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      String token = null;
      String nodeId = null;
      String path = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of the header select the field. Unknown ids are skipped, a repeated id
         // keeps its last value, and a missing field reaches the Channel constructor as null.
         char field = (char)header;
         if(field != 2) {
            if(field != 3) {
               if(field != 4) {
                  ParcelReader.skipField(parcel, header);
               } else {
                  path = ParcelReader.readString(parcel, header);
               }
            } else {
               nodeId = ParcelReader.readString(parcel, header);
            }
         } else {
            token = ParcelReader.readString(parcel, header);
         }
      }

      ParcelReader.checkEnd(parcel, end);
      return new Channel(token, nodeId, path);
   }

   public final Object[] newArray(int size) {
      return new Channel[size];
   }
}
