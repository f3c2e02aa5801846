package app.repository

/** The repository that the app/navigation/video suspend actions update (the first commit names it but holds none). */
interface Repository {
    suspend fun update()
}
