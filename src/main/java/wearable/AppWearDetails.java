/*
 * Holds whether an app is a watch face, plus its list of watch face category strings. It writes
 * both into a parcel as fields 1 and 2 and compares instances by value. AppWearDetailsCreator
 * reads the same field ids back and rebuilds an instance through the constructor, so the ids
 * written here and read there must stay in step.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import parcels.ParcelableBase;
import serialization.ParcelWriter;

public final class AppWearDetails extends ParcelableBase {

   public static final Parcelable.Creator<AppWearDetails> CREATOR = new AppWearDetailsCreator();
   public final boolean isWatchface;
   public final List watchfaceCategories;

   /**
    * Equal only to another AppWearDetails of exactly this class with the same flag. The category
    * lists must also be the same reference or equal by List.equals, so a null list equals only a
    * null list.
    */
   public final boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null) {
         label31: {
            if(AppWearDetails.class == o.getClass()) {
               AppWearDetails other = (AppWearDetails)o;
               if(this.isWatchface == other.isWatchface) {
                  List categories = this.watchfaceCategories;
                  List otherCategories = other.watchfaceCategories;
                  if(categories == otherCategories || categories != null && categories.equals(otherCategories)) {
                     break label31;
                  }
               }
            }

            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   public final void writeToParcel(Parcel dest, int flags) {
      // The start position returned here must be handed to finishObject once all fields are
      // written.
      int start = ParcelWriter.beginObject(dest, 20293);
      ParcelWriter.writeBoolean(dest, 1, this.isWatchface);
      ParcelWriter.writeStringList(dest, 2, this.watchfaceCategories);
      ParcelWriter.finishObject(dest, start);
   }

   /**
    * Arguments come list first and flag second, the reverse of their field ids.
    */
   public AppWearDetails(ArrayList watchfaceCategories, boolean isWatchface) {
      this.isWatchface = isWatchface;
      this.watchfaceCategories = watchfaceCategories;
   }

   /**
    * Hashes the same two values that equals compares, so equal instances hash alike; a null list
    * contributes 0 through Arrays.hashCode.
    */
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{Boolean.valueOf(this.isWatchface), this.watchfaceCategories});
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("AppWearDetailsParcelable{isWatchface=");
      builder.append(this.isWatchface);
      builder.append(", watchfaceCategories=");
      builder.append(this.watchfaceCategories);
      builder.append("}");
      return builder.toString();
   }

}
