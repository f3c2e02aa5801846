/*
 * Holds two UTF-8 byte strings, the text "<svg" and a lone "<", each built once when the class is
 * initialised.
 */
package app.image;

import okio.ByteString;

public abstract class SvgSignatures {
    public static final ByteString SVG_TAG;
    public static final ByteString TAG_START;

    static {
        ByteString.Companion companion = ByteString.Companion;
        SVG_TAG = companion.encodeUtf8("<svg");
        TAG_START = companion.encodeUtf8("<");
    }
}
