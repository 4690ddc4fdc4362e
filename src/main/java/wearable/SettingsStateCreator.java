/*
 * Decodes a SettingsState: field 2 is the count, 3 the enabled flag and 4 the visible flag,
 * matching SettingsState.writeToParcel.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class SettingsStateCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      int v = 0;
      boolean enabled = false;
      boolean visible = false;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Casting to char keeps the low 16 bits as the field id, so a header of 0x00040003
         // selects field 3. Unknown ids are skipped, and missing ones keep 0 or false.
         char field = (char)header;
         if(field != 2) {
            if(field != 3) {
               if(field != 4) {
                  ParcelReader.skipField(parcel, header);
               } else {
                  visible = ParcelReader.readBoolean(parcel, header);
               }
            } else {
               enabled = ParcelReader.readBoolean(parcel, header);
            }
         } else {
            v = ParcelReader.readInt(parcel, header);
         }
      }

      ParcelReader.checkEnd(parcel, end);
      return new SettingsState(v, enabled, visible);
   }

   public final Object[] newArray(int v) {
      return new SettingsState[v];
   }
}
