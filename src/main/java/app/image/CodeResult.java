/*
 * ImageSource metadata that carries a single integer code, fixed at construction.
 */
package app.image;

import coil.decode.ImageSource;

public final class CodeResult extends ImageSource.Metadata {
    public final int code;
    public CodeResult(int code) {
        this.code = code;
    }
}
