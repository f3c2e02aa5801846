package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.AccentColor

/** Colours of the feedback screens and of the dialog and favourite labels (the first commit names them but holds none). */
object ColorPalette {
    val skip = Color(0xFF212121)
    val secondaryText = Color(0xFF616161)
    val focusedBorder = AccentColor
    val unfocusedBorder = Color(0xFF9E9E9E)
    val primary = AccentColor
    val Accent = AccentColor
    val CancelText = Color(0xFF616161)
    val Text = Color(0xFF212121)
    val orange = Color(0xFFFF9800)
}

val DismissTextColor = Color(0xFF757575)
