/*
 * Immutable pair of a hardware-allowed flag and a sample size; DEFAULT is one shared instance with
 * hardware off and a size of zero.
 */
package app.image;

public final class DecodeOptions {

    public static final DecodeOptions DEFAULT = new DecodeOptions(false, 0);

    public final boolean hardwareAllowed;
    public final int sampleSize;

    public DecodeOptions(boolean hardwareAllowed, int sampleSize) {
        this.hardwareAllowed = hardwareAllowed;
        this.sampleSize = sampleSize;
    }
}
