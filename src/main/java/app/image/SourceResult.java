package app.image;

import Ja.d_2;

/**
 * Adds no fields or behaviour beyond the type it extends.
 */
public final class SourceResult extends d_2 {
}
