/*
 * Creates a DecodeInterceptor for each fetched source. Each one gets the source, the request
 * options, one options object built at construction from maxBitmapSize, and the EXIF policy.
 */
package app.image;

public final class DefaultDecoderFactory implements DecoderFactory {
    public final ExifPolicy exifPolicy;

    public final na.i_2 options;

    public DefaultDecoderFactory(int maxBitmapSize, ExifPolicy exifPolicy) {
        this.exifPolicy = exifPolicy;
        int ignored = na.j_2.a;
        this.options = new na.i_2(maxBitmapSize, 0);
    }

    @Override
    public final Interceptor create(coil.fetch.SourceResult imageRequest,
                                    coil.request.Options requestOptions) {

        return new DecodeInterceptor(imageRequest.getSource(),

                requestOptions, options, this.exifPolicy);
    }

    // All factory instances are interchangeable.
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof DefaultDecoderFactory;
    }

    @Override
    public final int hashCode() {
        return DefaultDecoderFactory.class.hashCode();
    }
}
