/*
 * Value pair of a BitmapDrawable and a flag telling whether it was sampled; two results are equal
 * only when both fields match.
 */
package app.image;

import android.graphics.drawable.BitmapDrawable;

public final class DrawableResult {
    public final BitmapDrawable drawable;

    public final boolean isSampled;

    public DrawableResult(BitmapDrawable drawable, boolean isSampled) {
        this.drawable = drawable;
        this.isSampled = isSampled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof DrawableResult) {
            DrawableResult other = (DrawableResult) obj;
            return this.drawable.equals(other.drawable) && this.isSampled == other.isSampled;
        }
        return false;
    }

    /**
     * Hash is the drawable's hash times 31 plus the flag's hash, which agrees with equals; a null
     * drawable would throw a NullPointerException in either method.
     */
    @Override
    public final int hashCode() { return Boolean.hashCode(this.isSampled) + (this.drawable.hashCode() * 31); }
}
