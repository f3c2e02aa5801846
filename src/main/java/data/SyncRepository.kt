package data

/** A repository whose stored list the sync refreshes from the network. */
interface SyncRepository {
    /** Refreshes the stored list; false when it failed. */
    suspend fun sync(): Boolean
}
