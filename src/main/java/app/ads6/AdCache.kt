package app.ads6

/** The native ad cache AdCacheStore implements: a marker, its callers use the store's members. */
interface AdCache
