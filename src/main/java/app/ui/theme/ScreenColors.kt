package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Colours of the favorites and challenge screens (the first commit names them but holds none). */
val AccentColor = Color(0xFF64B5F6)
val DialogActionColor = Color(0xFF0D47A1)
val RemoveActionColor = Color(0xFFB71C1C)
val TopBarChipColor = Color(0xFFFFC107)
