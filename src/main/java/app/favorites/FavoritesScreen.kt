package app.favorites

import O2.d_2
import S2.f_2
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme.AccentColor
import c2.o_2
import c2.v_2
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import t2.e_2
import java.util.zip.Inflater
import kotlin.math.ceil
import kotlin.math.ln

/**
 * Dismissing the dialog without a button calls onDismissRequest, which can differ from
 * onCancelClick.
 */
@Composable
fun showConfirmDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onCancelClick: () -> Unit,
    onYesClick: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onYesClick, content = FavoriteActionSlots.yesSlot)
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = onCancelClick, content = FavoriteActionSlots.cancelSlot)
        },
        icon = { Icon(painterResource(2131231143), contentDescription = null) },
        title = { Text("Remove from favorites") },
        text = { Text("Are you sure?") },
        containerColor = AccentColor
    )
}

fun buildJsonConfig(builderAction: JsonBuilder.() -> Unit): Json = Json(Json.Default, builderAction)

/**
 * Reads the mesh boxes of a projection payload that is stored raw or deflate-compressed.
 * Returns null if the payload is malformed.
 */
fun parseSoundList(input: o_2): ArrayList<e_2>? {
    var data = input
    if (input.u() != 0) {
        return null
    }
    input.H(7)
    val encoding = input.h()
    // One tag means the body is raw deflate, which is inflated into a fresh buffer. The other
    // means the input is read in place. Any other tag rejects the payload.
    if (encoding == 1684433976) {
        data = o_2()
        val inflater = Inflater(true)
        try {
            if (!v_2.z(input, data, inflater)) {
                return null
            }
        } finally {
            // end() releases the native inflater memory whether inflation succeeded or failed.
            inflater.end()
        }
    } else if (encoding != 1918990112) {
        return null
    }
    val meshes = ArrayList<e_2>()
    var position = data.b
    val limit = data.c
    // Each box starts with its size, counted from the box start. A size that does not move forward
    // or runs past the limit rejects the payload. This also prevents an endless loop on a zero
    // size.
    while (position < limit) {
        val boxEnd = data.h() + position
        if (boxEnd <= position || boxEnd > limit) {
            return null
        }
        if (data.h() == 1835365224) {
            val mesh: e_2 = run {
                val coordinateCount = data.h()
                // These caps bound array sizes taken from the payload.
                if (coordinateCount > 10000) {
                    return@run null
                }
                val coordinates = FloatArray(coordinateCount)
                for (c in 0 until coordinateCount) {
                    coordinates[c] = Float.fromBits(data.h())
                }
                val vertexCount = data.h()
                if (vertexCount > 32000) {
                    return@run null
                }
                val log2 = ln(2.0)
                // A signed delta needs one extra bit. For example, 1000 coordinates give
                // ceil(log2(2000)) = 11 bits per index.
                val coordinateBits = ceil(ln(coordinateCount * 2.0) / log2).toInt()
                val bits = f_2(data.a, data.a.size)
                bits.r(data.b * 8)
                // Each vertex holds five floats: three position values, then two texture values.
                val vertices = FloatArray(vertexCount * 5)
                // Each of the five components is a delta from that same component's previous
                // index.
                val lastIndices = IntArray(5)
                var vertexOffset = 0
                for (vertex in 0 until vertexCount) {
                    for (component in 0 until 5) {
                        val encoded = bits.i(coordinateBits)
                        // Zigzag-encoded delta to the previous index of the same component
                        val index = ((encoded shr 1) xor -(encoded and 1)) + lastIndices[component]
                        if (index >= coordinateCount || index < 0) {
                            return@run null
                        }
                        vertices[vertexOffset] = coordinates[index]
                        lastIndices[component] = index
                        vertexOffset++
                    }
                }
                // Align to the next byte boundary
                bits.r((bits.g() + 7) and 7.inv())
                val subMeshCount = bits.i(32)
                val subMeshes = arrayOfNulls<d_2>(subMeshCount)
                for (s in 0 until subMeshCount) {
                    val textureId = bits.i(8)
                    val mode = bits.i(8)
                    val indexCount = bits.i(32)
                    if (indexCount > 128000) {
                        return@run null
                    }
                    val indexBits = ceil(ln(vertexCount * 2.0) / log2).toInt()
                    val positions = FloatArray(indexCount * 3)
                    val textureCoords = FloatArray(indexCount * 2)
                    // The delta base restarts at 0 for every sub-mesh.
                    var vertexIndex = 0
                    for (n in 0 until indexCount) {
                        val encoded = bits.i(indexBits)
                        vertexIndex = ((encoded shr 1) xor -(encoded and 1)) + vertexIndex
                        if (vertexIndex < 0 || vertexIndex >= vertexCount) {
                            return@run null
                        }
                        val vertexStart = vertexIndex * 5
                        positions[n * 3] = vertices[vertexStart]
                        positions[n * 3 + 1] = vertices[vertexStart + 1]
                        positions[n * 3 + 2] = vertices[vertexStart + 2]
                        textureCoords[n * 2] = vertices[vertexStart + 3]
                        textureCoords[n * 2 + 1] = vertices[vertexStart + 4]
                    }
                    subMeshes[s] = d_2(textureId, positions, textureCoords, mode)
                }
                e_2(*subMeshes)
            } ?: return null
            meshes.add(mesh)
        }
        // Seeking to boxEnd skips other box types and any unread tail of a mesh box.
        data.G(boxEnd)
        position = boxEnd
    }
    return meshes
}

@Composable
fun rememberFavoritesListState(): ScrollState {
    // ScrollState.Saver keeps the scroll offset across configuration changes and process
    // recreation.
    return rememberSaveable(saver = ScrollState.Saver) { ScrollState(0) }
}

fun Modifier.withScrollState(state: ScrollState): Modifier {
    return this.verticalScroll(state)
}
