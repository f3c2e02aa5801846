/*
 * Creates an Interceptor from a fetched source result and the request options.
 */
package app.image;

public interface DecoderFactory {
    Interceptor create(coil.fetch.SourceResult imageRequest, coil.request.Options requestOptions);
}
