package app.ads3

import C.e_2
import C.m_2
import C.t0_2
import C.x0_2
import R.A3_2
import R.B3_2
import R.E0_2
import R.s3_2
import R.u0_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.ui.actions.CallbackAction
import app.ui.theme.AppColors

class ActionRowContent(val icon: Painter, val label: String, val selected: Boolean, val onClick: (Boolean) -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The row is skipped only when the changed flags and composer.skipping both allow it;
        // otherwise the whole node is rebuilt or updated.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val rowModifier = a_2.j(c_2.d(c_2.c(modifier, 1.0f), 56f), 16f, 0.0f, 2)
            val measurePolicy = t0_2.b(m_2.g(12f), g0.b_2.m, composer, 54)
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = g0.a_2.d(composer, rowModifier)
            val nodeFactory = F0.j_2.b
            // A new node is created only while inserting and reused on recomposition, so the
            // property writes that follow must run on both paths.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            U.e_2.W(F0.j_2.f, composer, measurePolicy)
            U.e_2.W(F0.j_2.e, composer, localMap)
            val setKeyHash = F0.j_2.g
            // The key hash is written only on insert or when the remembered value differs from
            // compoundKeyHash, which avoids a redundant write on each recomposition.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                kotlin.jvm.internal.k.t(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
            }
            U.e_2.W(F0.j_2.d, composer, materializedModifier)
            val rowScope = x0_2.a
            u0_2.a(icon, null, null, n0.t_2.i, composer, 3120, 4)
            val textStyle = (composer.consume(B3_2.a) as A3_2).g
            val textColor = AppColors.Accent
            s3_2.b(label, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 0, 65530)
            e_2.b(composer, rowScope.a(modifier, 1.0f, true))
            composer.startReplaceGroup(-1999884890)
            val onClick = this.onClick
            val callbackChanged = composer.changed(onClick)
            var onCheckedChange = composer.rememberedValue()
            // The wrapper is rebuilt only when onClick changes or nothing has been remembered yet,
            // so the control keeps one stable callback across recompositions.
            if (callbackChanged || onCheckedChange === Composer.Empty) {
                onCheckedChange = CallbackAction(7, onClick)
                composer.updateRememberedValue(onCheckedChange)
            }
            composer.endReplaceGroup()
            val thumbColor = n0.t_2.e
            val trackColorOff = AppColors.MutedTrack
            val outlineColor = n0.t_2.h
            // The thumb color and the outline color are each passed twice, with textColor and
            // AppColors.MutedTrack filling the two remaining slots.
            val switchColors = E0_2.k(thumbColor, textColor, outlineColor, thumbColor, trackColorOff, outlineColor, composer, 65416)
            androidx.compose.material3.a_2.a(selected, onCheckedChange as (Boolean) -> Unit, null, null, false, switchColors, null, composer, 0)
            composer.endNode()
        }
    }
}
