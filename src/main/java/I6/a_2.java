/*
 * Saved view state that carries one boolean alongside the parent's state through a Parcel. The
 * creator rebuilds it with or without a class loader.
 */
package I6;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class a_2 extends AbsSavedState {
    public static final Parcelable.Creator<a_2> CREATOR = new Parcelable.ClassLoaderCreator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel source, ClassLoader loader) {
            return new a_2(source, loader);
        }

        @Override
        public a_2 createFromParcel(Parcel source) {
            return new a_2(source, null);
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };
    public boolean d;

    public a_2(Parcelable superState) {
        super(superState);
    }

    public a_2(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Read after the parent state so the order matches writeToParcel. Only 1 means true; any
        // other int reads as false.
        this.d = source.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.d ? 1 : 0);
    }
}
