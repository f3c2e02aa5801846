package app.network

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Configures one of the graph's HTTP clients: JSON bodies (unknown keys ignored), a 60 s request
 * timeout, and relative request paths resolved against [baseUrl] (an empty one leaves URLs as
 * given). [kind] tells the SDK clients (0) from the app's content clients (2); both get the same
 * setup. The system property [SERVER_PROPERTY], when set, stands for every non-empty base URL: it
 * points the clients at a server on this machine (the stand-in server of stubs/standin).
 */
class ClientConfig(val baseUrl: String, val kind: Int) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation) {
            json(Json {
                ignoreUnknownKeys = true
                prettyPrint = true
            })
        }
        config.install(HttpTimeout) { requestTimeoutMillis = 60_000 }
        if (baseUrl.isNotEmpty()) {
            val base = System.getProperty(SERVER_PROPERTY) ?: baseUrl
            config.defaultRequest { url(base) }
        }
    }

    companion object {
        /** The property naming the base URL of a local server that all the clients use. */
        const val SERVER_PROPERTY = "content.server.url"
    }
}
