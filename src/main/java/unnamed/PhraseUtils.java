/*
 * cardsOf wraps one category in a single-element list. The other methods write parcel fields as a
 * header followed by data. beginHeader reserves a size slot and finishHeader fills it in once the
 * body is written, so the two are always called as a pair around exactly one body. The nullable
 * writers write nothing for null, so that field is simply absent.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class PhraseUtils {
    // A category list holding just this category, for CategoryFilter.filter to count its cards alone.
    public static List cardsOf(CategoryData category) {
        ArrayList list = new ArrayList(1);
        list.add(category);
        return list;
    }

    // Parcel writers: each field is a header int (id in the low 16 bits, size in the high 16 bits, or 0xFFFF
    // there and the size in a second int) followed by its data; PurchaseRecordCreator reads them back.
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        // The returned position is just past the placeholder, where the body begins.
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder int. For example, a body running from position 8 to 28
        // writes 20 there, and the position then moves back to 28 so that later writes follow the
        // body.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        // Sizes of 0xFFFF and above cannot fit in the high 16 bits, so they take the two-int form.
        // For example, size 12 with id 2 packs into one int as (12 << 16) | 2.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = beginHeader(parcel, id);
            parcel.writeString(value);
            finishHeader(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginHeader(parcel, id);
            value.writeToParcel(parcel, flags);
            finishHeader(parcel, start);
        }
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value != null) {
            int start = beginHeader(parcel, id);
            parcel.writeBundle(value);
            finishHeader(parcel, start);
        }
    }
}
