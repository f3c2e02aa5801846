/*
 * Renders one integer counter in three layouts that differ only in framing and text size: a padded
 * key-icon-and-number row used inside the top bar pill, a bare number centered in all the space it
 * is given, and a centered icon-and-number row. Each shows count through toString, so a negative
 * value keeps its minus sign and nothing is clamped, grouped or shortened.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calbedor.airhornsound.R
import app.theme.CounterTextColor

@Composable
fun TopBarTitleContent(
    count: Int
) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Icon(
            painter = painterResource(R.drawable.key),
            contentDescription = null,
            tint = Color.Yellow
        )

        // The 4 dp spacer keeps the key icon from touching the digits.
        Spacer(modifier = Modifier.size(4.dp))

        Text(
            text = count.toString(),
            color = CounterTextColor,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * fillMaxSize makes the box take all the space the parent allows, so the number sits in the middle
 * of whatever area the caller sizes.
 */
@Composable
fun CountBoxContent(
    count: Int
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Text(
            text = count.toString(),
            modifier = Modifier.align(Alignment.Center),
            color = CounterTextColor,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/**
 * Unlike TopBarTitleContent this row has no padding and centers its children horizontally, which
 * only has a visible effect when the caller gives the row more width than its content needs.
 */
@Composable
fun CountRowContent(
    count: Int
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Icon(
            painter = painterResource(R.drawable.key),
            contentDescription = null,
            tint = Color.Yellow
        )

        Spacer(modifier = Modifier.size(4.dp))

        Text(
            text = count.toString(),
            color = CounterTextColor,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
