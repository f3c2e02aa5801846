/*
 * Lets composable content be laid out inside a Google Mobile Ads NativeAdView. EmbedNativeAdResult
 * creates the NativeAdView, adds a ComposeView child to it and provides the NativeAdView to that
 * child's content through LocalNativeAdView. The embed functions called inside that content read
 * it, wrap their own content in a view and assign that view to one asset property, or create a
 * MediaView for media. Called anywhere else, they throw IllegalStateException, because the local
 * then falls back to null.
 */
package ads.nativead.ui

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The null default means there is no enclosing NativeAdView. Because the local is static,
 * providing a different value recomposes the whole subtree, not only the code that reads it.
 */
val LocalNativeAdView = staticCompositionLocalOf<NativeAdView?> {
    null
}

// Each of the following hosts its composable content in a ComposeView and registers
// that view as one asset view of the enclosing NativeAdView.

@Composable
fun EmbedNativeAdWithHost(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // An asset view can only be registered on a NativeAdView that exists, so this fails at once
    // outside EmbedNativeAdResult.
    val parent = LocalNativeAdView.current
        ?: throw IllegalStateException("NativeAdView null")

    val context = LocalContext.current

    // remember keeps one ComposeView across recompositions, so the view registered on the parent
    // is the same one that is shown. The generated id keeps each host distinct within the
    // hierarchy.
    val host = remember {
        ComposeView(context).apply {
            id = View.generateViewId()
        }
    }

    // The factory runs when AndroidView first creates its view. At that point it sets the content,
    // assigns the host to the parent and returns the host as the embedded view.
    AndroidView(
        factory = remember(content, parent, host) {
            { _: Context ->
                host.setContent(content)
                // Assigns this host as the call-to-action asset of the parent.
                parent.callToActionView = host
                host
            }
        },
        modifier = modifier
    )
}

@Composable
fun EmbedNativeAdAdvertiser(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val parent = LocalNativeAdView.current
        ?: throw IllegalStateException("NativeAdView null")

    val context = LocalContext.current

    val host = remember {
        ComposeView(context).apply {
            id = View.generateViewId()
        }
    }

    AndroidView(
        factory = remember(content, parent, host) {
            { _: Context ->
                host.setContent(content)
                parent.advertiserView = host
                host
            }
        },
        modifier = modifier
    )
}

@Composable
fun EmbedNativeAdBody(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val parent = LocalNativeAdView.current
        ?: throw IllegalStateException("NativeAdView null")

    val context = LocalContext.current

    val host = remember {
        ComposeView(context).apply {
            id = View.generateViewId()
        }
    }

    AndroidView(
        factory = remember(content, parent, host) {
            { _: Context ->
                host.setContent(content)
                parent.bodyView = host
                host
            }
        },
        modifier = modifier
    )
}

@Composable
fun EmbedNativeAdHeadline(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val parent = LocalNativeAdView.current
        ?: throw IllegalStateException("NativeAdView null")

    val context = LocalContext.current

    val host = remember {
        ComposeView(context).apply {
            id = View.generateViewId()
        }
    }

    AndroidView(
        factory = remember(content, parent, host) {
            { _: Context ->
                host.setContent(content)
                parent.headlineView = host
                host
            }
        },
        modifier = modifier
    )
}

// Creates the media view and registers it with the enclosing NativeAdView.
@Composable
fun EmbedNativeAdWithCallbacks(
    modifier: Modifier
) {
    val parent = LocalNativeAdView.current
        ?: throw IllegalStateException("NativeAdView null")

    val context = LocalContext.current

    // The factory only builds the MediaView. The update block runs after the view is created, and
    // it is the step that assigns the view as the parent's media view.
    AndroidView(
        factory = remember(context) {
            { _: Context ->
                MediaView(context)
            }
        },
        modifier = modifier,
        update = remember(parent) {
            { view: MediaView ->
                parent.mediaView = view
            }
        }
    )
}

@Composable
fun EmbedNativeAdResult(
    modifier: Modifier,
    nativeAdViewResult: (NativeAdView) -> Unit,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current

    // The NativeAdView is remembered without keys, so one instance lasts for the life of this
    // composition. That same instance is provided to children and passed to the callback.
    val parent = remember {
        NativeAdView(context).apply {
            id = View.generateViewId()
        }
    }

    // Hosts the content inside the NativeAdView, making it available through LocalNativeAdView.
    val factory = remember(content, parent, nativeAdViewResult) {
        { viewContext: Context ->
            parent.addView(
                ComposeView(viewContext).apply {
                    setContent {
                        CompositionLocalProvider(LocalNativeAdView provides parent, content = content)
                    }
                }
            )
            // The callback runs after the content host has been added. It receives the
            // NativeAdView, so the caller can then bind an ad to it.
            nativeAdViewResult(parent)
            parent
        }
    }

    AndroidView(
        factory = factory,
        modifier = modifier
    )
}
