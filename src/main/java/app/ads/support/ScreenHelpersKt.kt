/*
 * Composables that show a game page in a WebView, with a loading overlay, a close icon and an exit
 * confirmation dialog. Plain helpers sit beside them: building a Bundle from key-value pairs,
 * clamping an Int, walking Headers entries and rendering a Drawable to a Bitmap. viewModelScreen
 * takes the URL from the GameViewModel and passes it to webContent, which keeps the loading and
 * dialog flags in remembered state. Choosing Exit in the dialog closes it first and then calls the
 * ResultCallback.
 */
package app.ads.support

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.video.ResultCallback
import app.ui.GameViewModel
import app.ui.LoadingWebViewClient
import com.calbedor.airhornsound.R
import io.ktor.http.Headers
import java.io.Serializable

/**
 * Confirmation dialog shown when the player taps the close icon of the game screen.
 */
@Composable
fun showGameDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onResult: ResultCallback?
){
    // A dismissal request or the Continue button only closes the dialog. Exit also calls onResult
    // when one was given.
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            TextButton(onClick = onDismissRequest) {
                Text("Continue")
            }
        },
        dismissButton = {
            TextButton(onClick = {
                onDismissRequest()
                onResult?.onResult()
            }) {
                Text("Exit")
            }
        },
        title = { Text("Exit game") },
        text = { Text("Do you want to leave the game?") },
        containerColor = Color.White
    )
}

/**
 * Shows the game screen for the URL held by the [GameViewModel].
 */
@Composable
fun viewModelScreen(
    gameViewModel: GameViewModel = hiltViewModel(),
    onResult: ResultCallback?
){
    webContent(gameViewModel.url, onResult)
}

/**
 * Full-size WebView for the game at [url], with a loading overlay
 * and a close icon that opens the exit dialog.
 */
@Composable
fun webContent(
    url: String,
    onResult: ResultCallback?
) {
    // The same state object is handed to LoadingWebViewClient, and the overlay below is drawn
    // while its value is true. remember keeps the state and the client across recompositions.
    val isLoading = remember { mutableStateOf(true) }
    val loadingClient = remember { LoadingWebViewClient(isLoading) }
    // The close icon sets this flag, and the dialog's onDismissRequest clears it.
    var showExitDialog by remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxSize()) {
        // The factory runs only when the view is created, so the URL is loaded once. update is
        // empty, so a later change to url does not reload the page.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    webViewClient = loadingClient
                    loadUrl(url)
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { }
        )
        // Declared after the WebView inside the Box, so it is drawn on top of it.
        Icon(
            painter = painterResource(R.drawable.ic_game_close),
            contentDescription = null,
            modifier = Modifier.padding(top = 30.dp).clickable { showExitDialog = true },
            tint = Color.Yellow
        )
        if (isLoading.value) {
            // A black scrim with alpha 0x80 (about half opacity) covers the page and the close
            // icon, with the spinner centred on it.
            Box(
                modifier = Modifier.fillMaxSize().background(Color(0x80000000)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }
    if (showExitDialog) {
        showGameDialog(
            onDismissRequest = { showExitDialog = false },
            onResult = onResult
        )
    }
    // Logs the GamePlayerScreen view once, when this composable enters the composition.
    trackScreen("GamePlayerScreen")
}

/**
 * Puts each pair into a Bundle sized for the pair count, choosing the put method by the value's
 * runtime type. The first matching branch wins: a String is also Serializable but is stored with
 * putCharSequence. Each put replaces any earlier value for the same key, so for a duplicate key
 * the last pair is kept. Unsupported types throw IllegalArgumentException.
 */
fun toBundle(vararg pairs: Pair<String, Any?>): Bundle {
    val bundle = Bundle(pairs.size)
    for ((key, value) in pairs) {
        when (value) {
            // Every null is stored through putString, whatever type the caller meant.
            null -> bundle.putString(key, null) // Any nullable null value
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putShort(key, value)

            is Bundle -> bundle.putBundle(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)

            is BooleanArray -> bundle.putBooleanArray(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is ShortArray -> bundle.putShortArray(key, value)

            is Array<*> -> {
                // An object that matched Array<*> has an array class, so its component type is
                // present.
                val componentType = value::class.java.componentType!!
                @Suppress("UNCHECKED_CAST") // Checked by reflection.
                when {
                    // Component types are checked from most to least specific. For example, an
                    // Array<String> reaches putStringArray before the CharSequence test can match
                    // it.
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    }

                    String::class.java.isAssignableFrom(componentType) -> {
                        bundle.putStringArray(key, value as Array<String>)
                    }

                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    }

                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        // The whole array is stored as one Serializable value and not element by
                        // element.
                        bundle.putSerializable(key, value as Serializable)
                    }

                    else -> {
                        val valueType = componentType.canonicalName
                        // The message names the element type, not the array type.
                        throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
                    }
                }
            }

            is Serializable -> bundle.putSerializable(key, value)

            is IBinder -> bundle.putBinder(key, value)

            is Size -> bundle.putSize(key, value)
            is SizeF -> bundle.putSizeF(key, value)

            else -> {
                val valueType = value.javaClass.canonicalName
                // Thrown for any value that matched none of the branches above, such as an
                // arbitrary non-serializable object.
                throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
            }
        }
    }
    return bundle
}

/**
 * Clamps this value to the range [atLeast]..[atMost].
 */
fun Int.clamp(atLeast: Int, atMost: Int): Int = when {
    // Examples: 5.clamp(0, 3) gives 3, -2.clamp(0, 3) gives 0, and 2.clamp(0, 3) gives 2.
    this < atLeast -> atLeast
    this > atMost -> atMost
    else -> this
}

/**
 * Passes each name with its full list of values, in the order that entries() iterates.
 */
fun Headers.forEachValue(e: (String, List<String>) -> Unit) {
    for ((key, values) in entries()) {
        e(key, values)
    }
}

/**
 * Uses the drawable's intrinsic size. A BitmapDrawable gives back its own bitmap when the sizes
 * match, or a filtered scaled copy when they differ. Any other drawable is drawn into a new
 * ARGB_8888 bitmap. A drawable with no intrinsic size reports -1, which createBitmap rejects.
 */
fun Drawable.toBitmap(): Bitmap {
    val width = intrinsicWidth
    val height = intrinsicHeight
    val bitmap = if (this is BitmapDrawable) {
        val source = this.bitmap ?: throw IllegalArgumentException("bitmap is null")
        if (width != source.width || height != source.height) {
            Bitmap.createScaledBitmap(source, width, height, true)
        } else source
    } else {
        // The current bounds are saved so they can be restored after drawing at 0, 0, width,
        // height. Without this the drawable would keep the temporary bounds.
        val bounds = bounds
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { canvas ->
            setBounds(0, 0, width, height)
            // Draws through a Canvas that wraps the new bitmap, so the drawable's pixels end up in
            // the returned Bitmap.
            draw(Canvas(canvas))
            setBounds(left, top, right, bottom)
        }
    }
    return bitmap
}
