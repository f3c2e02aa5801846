/*
 * ImageSource metadata subtype with no fields of its own.
 */
package app.image;

import coil.decode.ImageSource;

public final class SourceResult extends ImageSource.Metadata {
}
