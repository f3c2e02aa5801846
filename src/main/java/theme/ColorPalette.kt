package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.AccentColor

/** Colours of the feedback screens (the first commit names them but holds none). */
object ColorPalette {
    val skip = Color(0xFF212121)
    val secondaryText = Color(0xFF616161)
    val focusedBorder = AccentColor
    val unfocusedBorder = Color(0xFF9E9E9E)
    val primary = AccentColor
}
