/*
 * Three constants that choose how EXIF data is treated; DefaultDecoderFactory passes the chosen
 * one to each DecodeInterceptor.
 */
package app.image;

public enum ExifPolicy {

    IGNORE,

    RESPECT_PERFORMANCE,

    RESPECT_ALL;
}
