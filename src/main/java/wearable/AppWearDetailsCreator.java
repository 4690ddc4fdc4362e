/*
 * Rebuilds an AppWearDetails from a parcel by reading the field ids that
 * AppWearDetails.writeToParcel writes: 1 for the watch face flag and 2 for the category list.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcels.ParcelReader;

public final class AppWearDetailsCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      boolean isWatchface = false;
      ArrayList<String> categories = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Only the low 16 bits of the header pick the field. Ids other than 1 and 2 are skipped,
         // and absent fields leave false and null.
         char field = (char)header;
         if(field != 1) {
            if(field != 2) {
               ParcelReader.skipField(parcel, header);
            } else {
               categories = ParcelReader.readStringList(parcel, header);
            }
         } else {
            isWatchface = ParcelReader.readBoolean(parcel, header);
         }
      }

      ParcelReader.checkEnd(parcel, end);
      return new AppWearDetails(categories, isWatchface);
   }

   public final Object[] newArray(int v) {
      return new AppWearDetails[v];
   }
}
