/*
 * Four constants, MEMORY_CACHE, MEMORY, DISK and NETWORK, that tag the origin of data.
 */
package app.image;

public enum DataSource {
    MEMORY_CACHE,

    MEMORY,

    DISK,

    NETWORK;
}
