package app.image;

import Ja.d_2;

/**
 * Result variant that carries only an integer code value.
 */
public final class CodeResult extends d_2 {
    public final int code;
    public CodeResult(int code) {
        this.code = code;
    }
}
