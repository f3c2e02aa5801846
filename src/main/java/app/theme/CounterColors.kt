package app.theme

import androidx.compose.ui.graphics.Color

/** The coin counter pill of the sound player's top bar: a dark pill under the yellow key and a light count. */
val CounterBackgroundColor = Color(0xFF37474F)
val CounterTextColor = Color.White
