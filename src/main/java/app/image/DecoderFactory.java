package app.image;

public interface DecoderFactory {
    /**
     * Builds one interceptor for a given request and its options.
     */
    Interceptor create(T3.m_2 imageRequest, Z3.m_2 requestOptions);
}
