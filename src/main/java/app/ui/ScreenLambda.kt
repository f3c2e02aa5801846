/*
 * Holds seven composable bodies behind one three-argument lambda, chosen by kind and driven
 * through the Composer passed as the second argument. Kinds 0 and 6 or above draw text, kind 1
 * lays out an icon and a label in a row, kind 2 shows an AnimatedAdRenderer for a sound, kind 3
 * wraps an AdView in tutorial content, kind 4 builds an animated shake Modifier, and kind 5 places
 * a TutorialStep's content in a layout node. Remembered values sit inside startReplaceGroup and
 * endReplaceGroup pairs, which must stay balanced and run in the same order on every recomposition
 * so that each rememberedValue call reads its own slot.
 */
package app.ui

import R.A3_2
import R.B3_2
import R.s3_2
import R.u0_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.ads.content.AdViewContentLambda
import app.ads.ui.AnimatedAdRenderer
import app.ads2.ScreenLambda as AdsScreenLambda
import app.content.model.Sound
import app.sound.SoundController
import app.ui.media.MediaUiUtils
import app.ui2.AppSetupLambda
import app.ui2.MultiActionLambda
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref

/**
 * first and second are cast differently for each kind, and any kind outside 0 to 5 falls to the
 * else branch.
 */
class ScreenLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                // The body is skipped only when the flag test matches and the composer reports
                // that it is skipping; otherwise the label is emitted again.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The label reads "Get Started" only when the page index equals the last index
                    // of the list in the ObjectRef: with 4 items, index 3 gives "Get Started" and
                    // index 2 gives "Next". An empty list has a last index of -1, so it always
                    // shows "Next".
                    val btnText = if ((second as MutableIntState).intValue == ((first as Ref.ObjectRef<*>).element as List<*>).size - 1) "Get Started" else "Next"
                    val style = (composer.consume(B3_2.a) as A3_2).g
                    s3_2.b(btnText, null, ColorPalette.buttonTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                            composer, 384, 0, 65530)
                }
            }
            1 -> {
                val rowScope = scope as RowScope
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                // When flags has neither of the bits in 6 set, 4 is added if the row scope changed
                // and 2 if it did not. For example, flags 0 becomes 4 or 2, and neither passes the
                // test against 18, so the row is emitted.
                val dirty = if ((flags and 6) == 0) flags or (if (composer.changed(rowScope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val tint = n0.t_2.i
                    u0_2.a(first as s0.b_2, null, null, tint, composer, 3120, 4)
                    // Modifier.weight needs the RowScope receiver, so with(rowScope) supplies it.
                    // The label sits between weights of 0.9 here and 1.0 after it.
                    C.e_2.b(composer, with(rowScope) { Modifier.weight(0.9f, true) })
                    val style = (composer.consume(B3_2.a) as A3_2).h
                    val color = ColorPalette.labelTextColor
                    s3_2.b(second as String, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, style, composer, 384, 0, 65530)
                    C.e_2.b(composer, with(rowScope) { Modifier.weight(1.0f, true) })
                }
            }
            2 -> {
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The replace group scopes the remembered click handler, keeping its slot
                    // separate from the renderer's slots.
                    composer.startReplaceGroup(652982891)
                    val controller = first as SoundController
                    val controllerChanged = composer.changed(controller)
                    val sound = second as Sound
                    val invalid = controllerChanged or composer.changedInstance(sound)
                    var onClick = composer.rememberedValue()
                    // The handler is rebuilt only when the controller or the sound changed, or
                    // when nothing has been remembered yet. Otherwise the same lambda instance is
                    // passed on each recomposition.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = MultiActionLambda(1, controller, sound)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    AnimatedAdRenderer(null, onClick as (Any?) -> Any?, sound, false, false, null, null, composer, 0, 121)
                }
            }
            3 -> {
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // show is true only when an AdView is present; a null view still reaches
                    // AdViewContentLambda.
                    val adView = first as AdView?
                    val show: Boolean = adView != null
                    composer.startReplaceGroup(653004509)
                    var callback = composer.rememberedValue()
                    // There is no key, so one AppSetupLambda(2) is created on first composition
                    // and reused for the life of this slot.
                    if (callback === Composer.Empty) {
                        callback = AppSetupLambda(2)
                        composer.updateRememberedValue(callback)
                    }
                    composer.endReplaceGroup()
                    AdsScreenLambda.createNativeTutorialContent(show, null, callback as (Any?) -> Any?, null, null, null,
                            c0.g_2.b(-1603638323, AdViewContentLambda(adView, 0), composer), composer, 1573248, 58)
                    (second as Ref.IntRef).element += 2
                }
            }
            4 -> {
                // Applies the current shake configuration, or returns the given fallback modifier when there is none
                val modifier = scope as Modifier
                val composer = composerArg as Composer
                // Unlike the other kinds, this one has no skip check and always returns a Modifier
                // rather than Unit.
                composer.startReplaceGroup(1567910134)
                val shakeState = first as ShakeState
                val config = shakeState.configuration.value as ShakeConfiguration?
                var shaken: Modifier? = null
                if (config != null) {
                    composer.startReplaceGroup(-1447735162)
                    var rememberedProgress = composer.rememberedValue()
                    // The progress Animatable starts at 0 and is remembered without keys, so a
                    // change of configuration restarts the effect but keeps the same Animatable
                    // and its current value.
                    if (rememberedProgress === Composer.Empty) {
                        rememberedProgress = Animatable(0f)
                        composer.updateRememberedValue(rememberedProgress)
                    }
                    val progress = rememberedProgress as Animatable<Float, AnimationVector1D>
                    composer.endReplaceGroup()
                    val effectKey = shakeState.configuration.value as ShakeConfiguration?
                    composer.startReplaceGroup(-1447732104)
                    // The effect is rebuilt when the configuration or the Animatable instance
                    // changes, and effectKey is passed below so that the new effect runs.
                    val effectInvalid = composer.changed(config) or composer.changedInstance(progress)
                    var effect = composer.rememberedValue()
                    if (effectInvalid || effect === Composer.Empty) {
                        effect = ShakeEffect(config, progress, null)
                        composer.updateRememberedValue(effect)
                    }
                    composer.endReplaceGroup()
                    // Restarts the animation whenever the configuration changes
                    U.e_2.f(effect as (Any?, Any?) -> Any?, composer, effectKey)
                    // The amount grows with progress: progress 0.5 and an amount of 10 pass 5 to
                    // applyAmount.
                    val amountModifier = MediaUiUtils.applyAmount(modifier, progress.value * config.amount)
                    composer.startReplaceGroup(-1447717510)
                    // The layer block and the offset block below are remembered with the same two
                    // keys as the effect, so all three are replaced together.
                    val layerInvalid = composer.changedInstance(progress) or composer.changed(config)
                    var layerBlock = composer.rememberedValue()
                    if (layerInvalid || layerBlock === Composer.Empty) {
                        layerBlock = ShakeModifierLambda(progress, config, 0)
                        composer.updateRememberedValue(layerBlock)
                    }
                    composer.endReplaceGroup()
                    var layered = amountModifier.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
                    // Each scale is 1 plus progress times its factor: progress 0.5 and a factor of
                    // 0.2 give 1.1.
                    val scaleX = progress.value * config.scaleXFactor + 1.0f
                    val scaleY = progress.value * config.scaleYFactor + 1.0f
                    // A second graphicsLayer is added only when a scale differs from 1. At
                    // progress 0, or with both factors 0, the chain stays shorter.
                    if (scaleX != 1.0f || scaleY != 1.0f) {
                        layered = layered.graphicsLayer(scaleX = scaleX, scaleY = scaleY)
                    }
                    composer.startReplaceGroup(-1447706755)
                    val offsetInvalid = composer.changedInstance(progress) or composer.changed(config)
                    var offsetBlock = composer.rememberedValue()
                    if (offsetInvalid || offsetBlock === Composer.Empty) {
                        offsetBlock = ShakeModifierLambda(progress, config, 1)
                        composer.updateRememberedValue(offsetBlock)
                    }
                    composer.endReplaceGroup()
                    shaken = androidx.compose.foundation.layout.a_2.f(layered, offsetBlock as (Any?) -> Any?)
                }
                // When there is no configuration, the modifier passed as scope is dropped and
                // second is returned.
                val result = shaken ?: (second as Modifier)
                // The outer group is closed before returning on both paths, so the group pairs
                // stay balanced.
                composer.endReplaceGroup()
                return result
            }
            5 -> {
                val composer = composerArg as Composer
                // When the state is false, nothing is emitted, and no skip check applies.
                if ((first as MutableState<Boolean>).value) {
                    // Emits a Box layout node and runs the step's content inside it
                    val modifier = Modifier
                    val measurePolicy = C.t_2.e(g0.b_2.b, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = g0.a_2.d(composer, modifier)
                    val factory = ComposeUiNode.Constructor
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused and its properties are updated in place.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on insert, or when it differs from the remembered
                    // one, which avoids a redundant apply on each pass.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // The step's content runs inside the node before endNode, so whatever it emits
                    // becomes children of this node.
                    val content = (second as TutorialStep).content
                    composer.startReplaceGroup(802922542)
                    content.invoke(boxScope, composer, 6)
                    composer.endReplaceGroup()
                    composer.endNode()
                }
            }
            else -> {
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val style = (composer.consume(B3_2.a) as A3_2).g
                    val color = ColorPalette.titleTextColor
                    s3_2.b(first as String, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            style, composer, 384, 0, 65530)
                    // Only an explicit false adds the extra nodes; null or true leaves just the
                    // title.
                    if ((second as Boolean?) == false) {
                        // Emits a spacer followed by an empty padded Column layout node
                        val modifier = Modifier
                        C.e_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, 35f))
                        // The top padding of 30.dp is applied to the Column modifier, and the
                        // plain Modifier above is passed to C.e_2.b with 35f.
                        val columnModifier = modifier.padding(top = 30.dp)
                        val measurePolicy = C.B_2.a(C.m_2.c, g0.b_2.o, composer, 0)
                        val compositeKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = g0.a_2.d(composer, columnModifier)
                        val factory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The same insert-or-changed rule as in kind 5 keeps the key hash current
                        // without reapplying it on each recomposition.
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            composer.updateRememberedValue(compositeKeyHash)
                            composer.apply(compositeKeyHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                        // The Column is closed right away, so it is emitted with no children.
                        composer.endNode()
                    }
                }
            }
        }
        // Every kind except 4, which returns earlier, ends with Unit.
        return Unit
    }
}
