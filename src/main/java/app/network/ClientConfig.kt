package app.network

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Configures one of the graph's HTTP clients: JSON bodies, and relative request paths resolved
 * against [baseUrl] (an empty one leaves URLs as given). [kind] tells the SDK clients (0) from the
 * app's content clients (2); both get the same setup.
 */
class ClientConfig(val baseUrl: String, val kind: Int) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation) {
            json(Json { ignoreUnknownKeys = true })
        }
        if (baseUrl.isNotEmpty()) {
            config.defaultRequest { url(baseUrl) }
        }
    }
}
