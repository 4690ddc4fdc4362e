/*
 * Immutable description of a channel by token, node id and path, written to a parcel as fields 2,
 * 3 and 4 and read back by ChannelCreator. Equality uses all three values, while the hash uses
 * only the token. toString abbreviates long tokens for display.
 */
package wearable;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelableBase;
import serialization.ParcelWriter;
import text.Strings;
import util.Checks;
import util.Equality;

public final class Channel extends ParcelableBase implements Parcelable {

    public static final Parcelable.Creator<Channel> CREATOR = new ChannelCreator();
    public final String token;
    public final String nodeId;
    public final String path;

    public Channel(String token, String nodeId, String path) {
        Checks.require(token);
        this.token = token;
        Checks.require(nodeId);
        this.nodeId = nodeId;
        Checks.require(path);
        this.path = path;
    }

    public final boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof Channel)) {
            return false;
        } else {
            Channel fromToken = (Channel)o;
            if(this.token.equals(fromToken.token) && Equality.equal(fromToken.nodeId, this.nodeId) && Equality.equal(fromToken.path, this.path)) {
                return true;
            }
            return false;
        }
    }

    public final String toString() {
        // Long tokens are shortened and tagged with the sum of their characters.
        char[] tokenChar = this.token.toCharArray();
        // The sum runs over the untrimmed token, so surrounding whitespace adds to it. It is
        // computed even when the token is short enough to print whole.
        int tokenInt = 0;
        for(char c : tokenChar) {
            tokenInt += c;
        }

        String fromToken = this.token.trim();
        int shortTokenString = fromToken.length();
        // Example: 26 copies of 'a' trim to length 26, which is over 25, so the text becomes ten
        // a's, "...", ten a's and "::2522" (26 × 97). A token of 25 trimmed characters or fewer
        // prints whole.
        if(shortTokenString > 25) {
            String head = fromToken.substring(0, 10);
            String tail = fromToken.substring(shortTokenString - 10, shortTokenString);
            StringBuilder builder = new StringBuilder();
            builder.append(head);
            builder.append("...");
            builder.append(tail);
            builder.append("::");
            builder.append(tokenInt);
            fromToken = builder.toString();
        }

        return Strings.appendAll(androidx.fragment.app.o.d("Channel{token=", fromToken, ", nodeId=", this.nodeId, ", path="), this.path, "}");
    }

    public final void writeToParcel(Parcel dest, int flags) {
        int i = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeString(dest, 2, this.token);
        ParcelWriter.writeString(dest, 3, this.nodeId);
        ParcelWriter.writeString(dest, 4, this.path);
        ParcelWriter.finishObject(dest, i);
    }

    /**
     * Hashing only the token keeps hashCode consistent with equals, since equal channels share a
     * token. Channels differing only in node id or path share a hash but stay unequal.
     */
    public final int hashCode() {
        return this.token.hashCode();
    }
}
