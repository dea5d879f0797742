// Stand-in for the library's activity result (result code and data), a plain Parcelable.
package androidx.activity.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new Parcelable.Creator<ActivityResult>() {
        @Override
        public ActivityResult createFromParcel(Parcel in) {
            int resultCode = in.readInt();
            Intent data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
            return new ActivityResult(resultCode, data);
        }

        @Override
        public ActivityResult[] newArray(int size) {
            return new ActivityResult[size];
        }
    };

    /**
     * Public final fields here, where the library's class exposes these values through
     * getResultCode and getData.
     */
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(resultCode);
        out.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(out, flags);
        }
    }
}
