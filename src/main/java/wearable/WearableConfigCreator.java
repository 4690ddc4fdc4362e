/*
 * Rebuilds a WearableConfig from a parcel: field 1 is an int, field 2 a typed list of
 * WatchfaceCategory items and field 3 a nested WatchfaceMeta.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcels.ParcelReader;

public final class WearableConfigCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      WatchfaceMeta meta = null;
      ArrayList categories = null;

      int value = 0;
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Unknown ids are skipped. Absent fields leave the int at 0 and the list and meta null,
         // and all three are passed to the constructor in field order.
         switch((char)header) {
         case 1:
            value = ParcelReader.readInt(parcel, header);
            break;
         case 2:
            categories = ParcelReader.readTypedList(parcel, header, WatchfaceCategory.CREATOR);
            break;
         case 3:
            meta = ((ParcelReader.readParcelable(parcel, header, WatchfaceMeta.CREATOR)));
            break;
         default:
            ParcelReader.skipField(parcel, header);
         }
      }

      ParcelReader.checkEnd(parcel, end);
      return new WearableConfig(value, categories, meta);
   }

   public final Object[] newArray(int size) {
      return new WearableConfig[size];
   }
}
