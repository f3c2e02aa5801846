package I6;

import android.os.Parcel;
import android.os.Parcelable;

public final class a_2 extends I1.b_2 {
    public static final Parcelable.Creator<a_2> CREATOR = new A6.b_2(2);
    public boolean d;

    public a_2(Parcelable superState) {
        super(superState);
    }

    public a_2(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.d = source.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written after the super state; the Parcel constructor reads it back in that order, with
        // only 1 meaning true.
        out.writeInt(this.d ? 1 : 0);
    }
}
