/*
 * Posts the given Feedback as JSON to the feedback client and reports whether the server accepted
 * it.
 */
package app.network

import app.model.Feedback
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

class FeedbackSubmitter(
    private val dataSource: BigQApiNetworkDataSource,
    private val responseClass: Feedback?,
) {
    suspend fun submit(): Boolean {
        val result =
            dataSource.feedbackHttpClient.post(
                urlString = "api/mobile/v1/feed-backs",
            ) {
                contentType(ContentType.Application.Json)
                setBody(responseClass)
            }
        // Only 200, 201 and 202 count as success; exceptions from the post itself are not caught
        // and reach the caller.
        return result.status == HttpStatusCode.OK || result.status == HttpStatusCode.Created || result.status == HttpStatusCode.Accepted
    }
}
