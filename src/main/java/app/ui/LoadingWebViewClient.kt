package app.ui

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

/** A WebView client that sets [isLoading] false once a page has finished loading. */
class LoadingWebViewClient(private val isLoading: MutableState<Boolean>) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        isLoading.value = false
    }
}
