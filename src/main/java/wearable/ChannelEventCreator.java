/*
 * Rebuilds a ChannelEvent from a parcel. Field 2 holds a nested Channel decoded with
 * Channel.CREATOR, and fields 3, 4 and 5 hold three integer codes.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class ChannelEventCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      Channel channel = null;
      int secondCode = 0;
      int firstCode = 0;

      int thirdCode = 0;
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Unknown ids are skipped; an absent channel stays null and absent codes stay 0.
         switch((char)header) {
         case 2:
            channel = ((ParcelReader.readParcelable(parcel, header, Channel.CREATOR)));
            break;
         case 3:
            firstCode = ParcelReader.readInt(parcel, header);
            break;
         case 4:
            secondCode = ParcelReader.readInt(parcel, header);
            break;
         case 5:
            thirdCode = ParcelReader.readInt(parcel, header);
            break;
         default:
            ParcelReader.skipField(parcel, header);
         }
      }

      ParcelReader.checkEnd(parcel, end);
      // Codes are passed in field order 3, 4, 5, whatever order the locals were declared in.
      return new ChannelEvent(channel, firstCode, secondCode, thirdCode);
   }

   public final Object[] newArray(int size) {
      return new ChannelEvent[size];
   }
}
