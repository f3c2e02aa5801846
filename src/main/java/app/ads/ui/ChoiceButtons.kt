package app.ads.ui

import C.RowScope
import R.LocalTypography
import R.Text
import d5.Palette
import n0.ColorPalette
import androidx.compose.runtime.Composable

/**
 * RowScope receiver, so this can only be invoked inside a row's content.
 */
val YesButton: @Composable RowScope.() -> Unit = {
    Text("Yes", color = ColorPalette.green, style = LocalTypography.current.h)
}
val NoButton: @Composable RowScope.() -> Unit = {
    Text("No", color = Palette.orange, style = LocalTypography.current.h)
}
