/*
 * Turns many one-argument callbacks into a single Function1: `kind` picks a branch in invoke, and
 * `captured` is cast to the type that branch needs. The branches cover scrolling, layout, drawing,
 * state tracking, selection, drawer anchors and typeface lookup. The list, grid and pager branches
 * share one drag pattern. They take a pixel delta, try to shift the last measure result in place,
 * fall back to a forced remeasure, and return the amount consumed. Both the argument and the
 * captured object are cast on every call, so a kind paired with the wrong capture fails with
 * ClassCastException only when invoked.
 */
package app.scroll

import drawing.DrawBlock

import list.ListMeasureResult
import list.ListScrollState

import layout.AlignLine
import layout.Coordinates
import layout.CoordinatesUtils
import layout.SlotHandle
import layout.SubcompositionState

import offsets.ItemOffsets

import grid.GridMeasureResult
import grid.GridScrollState
import grid.LoadAdsTask

import effects.DisposeCallback
import effects.EffectHost
import effects.EffectTarget
import effects.ValueSupplier

import node.AlignmentLineSet
import node.LinesOwner
import node.Remeasurable

import collections.CollectionBase
import collections.MapBase

import pager.ContinuationCase0
import pager.ContinuationCase6
import pager.MeasuredPage
import pager.PagerMeasureResult

import layer.DisposableOwner
import layer.DrawFlags
import layer.LayerOwner
import layer.RingtoneViewModel

import input.HandleType
import input.ScrollBounds

import selection.CursorAnchor
import selection.HandleInfo
import selection.SelectionKeys

import drawer.DrawerMetrics
import drawer.DrawerPosition
import drawer.DrawerStateHolder
import drawer.ScaleMath

import anchors.AnchorSet

import font.ContinuationCase4
import font.TypefaceResolver

import state.ContinuationCase2
import state.FloatCell
import state.IntCell
import state.ObservedValue
import state.ValueHolder

import tracking.Change
import tracking.ObservedEntry

import events.Observer

import properties.PropertyConfig
import properties.PropertyHolder
import properties.PropertySetters

import graphics.ContinuationCase5
import graphics.DrawSurface
import graphics.TransformMatrix

import geometry.IntOffsets

import gestures.ScrollContext

import invalidation.ScopeInvalidator

import paint.PaintScope

import layers.RenderLayer

import units.PackedOffset
import units.PackedSize
import units.PixelDensity

import animation.AnimatedValue

import signals.Signal

import android.os.CancellationSignal

import java.io.IOException
import java.lang.ref.WeakReference

import kotlin.jvm.internal.Lambda
import kotlin.math.absoluteValue
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Holds no state besides the two fields. Every effect of a call lands on the captured object or
 * the returned value.
 */
class MultiCaseLambda : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 through 28 each have their own branch, and any other
     * value reaches the typeface branch.
     */
    val kind: Int
    /**
     * The receiver of the selected branch. It is stored untyped and cast inside invoke, so its
     * type must match what the branch for `kind` casts it to.
     */
    val captured: Any?

    constructor(scroller: ContinuationCase6, scope: ScrollContext) : super(1) {
        // The scope argument is not kept. This constructor always builds the page-target branch
        // around the given scroller.
        kind = 10
        captured = scroller
    }

    /**
     * The caller must pair `kind` with a captured object of the type that branch casts to. Nothing
     * checks this here.
     */
    constructor(captured: Any?, kind: Int) : super(1) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * Returns Unit for side-effect branches, a Float for the scroll branches, a Boolean for the
     * slot and list branches, a String for the toString branches, and a built object for the rest.
     */
    override fun invoke(p1: Any?): Any? {
        val source = this.captured
        val value = p1
        return when (kind) {
            0 -> {
                // Only the type of the argument is checked. The exception itself is not kept.
                value as IOException
                // Remember that a write failed
                (source as CacheStore).hasWriteErrors = true
                Unit
            }

            1 -> {
                value as Number
                source as ListScrollState
                // The incoming delta is negated before the pending-scroll bookkeeping, and the
                // result is negated back on return. For example, an input of 10 is handled as -10.
                var floatValue = -value.toFloat()
                // A drag toward a side that cannot scroll consumes nothing, and the branch returns
                // 0.
                if (floatValue < 0f && !source.canScrollForward() || floatValue > 0f && !source.canScrollBackward()) {
                    floatValue = 0f
                } else {
                    // Each drag must start with at most half a pixel pending. Otherwise error
                    // throws IllegalStateException.
                    if (!(source.pendingScroll.absoluteValue <= 0.5f)) {
                        error("entered drag with non-zero pending scroll: ${source.pendingScroll}")
                    }
                    source.pendingScroll += floatValue
                    // Up to half a pixel stays pending and is carried into the next call instead
                    // of being applied.
                    if (source.pendingScroll.absoluteValue > 0.5f) {
                        val state = source.measureResultState.value as ListMeasureResult
                        val previousPendingScroll = source.pendingScroll
                        // Math.round turns -10.4 into -10. Any fraction left after the measure
                        // result is updated stays in pendingScroll.
                        val intDelta = Math.round(previousPendingScroll)
                        val lookahead = source.lookaheadResult
                        val appliedInPlace = state.tryApplyScroll(intDelta, !source.hasLookahead)
                        // An in-place shift needs both the main result and, when one exists, the
                        // lookahead result to accept it. If either refuses, a full remeasure is
                        // forced instead.
                        if (if (appliedInPlace && lookahead != null) lookahead.tryApplyScroll(intDelta, true) else appliedInPlace) {
                            source.applyMeasureResult(state, source.hasLookahead, true)
                            ScopeInvalidator.invalidate(source.placementInvalidator)
                            // Prefetch receives the part of the pending scroll that was used up
                            // during this call.
                            source.notifyPrefetch(previousPendingScroll - source.pendingScroll, state)
                        } else {
                            source.remeasurer?.forceRemeasure()
                            source.notifyPrefetch(previousPendingScroll - source.pendingScroll, source.currentLayoutInfo())
                        }
                    }
                    // Whatever is still pending above half a pixel was not consumed. It is removed
                    // from the delta and cleared, so the negated return value is only the consumed
                    // part. For example, -10 with 3 left pending returns 7.
                    if (!(source.pendingScroll.absoluteValue <= 0.5f)) {
                        floatValue -= source.pendingScroll
                        source.pendingScroll = 0f
                    }
                }
                -floatValue
            }

            2 -> {
                val node = value as Map.Entry<*, *>
                val key = node.key
                val nodeState = node.value as SlotHandle
                source as SubcompositionState

                val keyIndex = source.composedSlotIds.indexOf(key)

                // Example: with composedSlotIds [a, b, c] and currentSlotIndex 2, the entry for c
                // gives true and is disposed, while a and b give false. The returned Boolean is
                // the per-entry predicate for the caller.
                val isPlaceable = !(keyIndex >= 0 && keyIndex < source.currentSlotIndex)

                // Handles whose slot is no longer composed are disposed and removed
                if (isPlaceable) {
                    nodeState.dispose()
                }
                isPlaceable
            }

            3 -> {
                value as Number
                source as GridScrollState

                // Follows the same pending-scroll protocol as the list branch, but the in-place
                // shift is done here on the grid result.
                var floatValue = -value.toFloat()
                if (floatValue < 0f && !source.canScrollForward() || floatValue > 0f && !source.canScrollBackward()) {
                    floatValue = 0f
                } else {
                    if (!(source.pendingScroll.absoluteValue <= 0.5f)) {
                        error("entered drag with non-zero pending scroll: ${source.pendingScroll}")
                    }
                    source.pendingScroll += floatValue
                    if (source.pendingScroll.absoluteValue > 0.5f) {
                        val state = source.measureResultState.value as GridMeasureResult

                        val previousPendingScroll = source.pendingScroll
                        val toScrollInt = previousPendingScroll.roundToInt()

                        run {
                            // Shift the visible items in place when the scroll stays within the first line
                            if (!state.remeasureNeeded && state.visibleItems.isNotEmpty()) {
                                val firstLine = state.firstVisibleLine
                                if (firstLine != null) {
                                    // Example: firstLineOffset 20 and toScrollInt 5 give 15. That
                                    // is inside a first line of span 40, so the shift can stay in
                                    // place.
                                    val position = state.firstLineOffset - toScrollInt
                                    if (position >= 0 && position < firstLine.mainAxisSpan) {
                                        val stateTop = state.visibleItems.first() as LoadAdsTask
                                        val stateBottom = state.visibleItems.last() as LoadAdsTask

                                        val axis = state.axis
                                        val myBottom = state.viewportEnd
                                        val myTop = state.viewportStart

                                        // The shift must leave the first and last visible items
                                        // still covering both viewport edges. For positive deltas,
                                        // both the distance from viewportStart to the first item
                                        // and the distance from viewportEnd to the last item must
                                        // exceed the delta.
                                        val canScroll = if (toScrollInt < 0) {
                                            min(
                                                ItemOffsets.mainAxisOffset(stateTop, axis) + stateTop.mainAxisSpan - myTop,
                                                ItemOffsets.mainAxisOffset(stateBottom, axis) + stateBottom.mainAxisSpan - myBottom
                                            ) > -toScrollInt
                                        } else {
                                            min(
                                                myTop - ItemOffsets.mainAxisOffset(stateTop, axis),
                                                myBottom - ItemOffsets.mainAxisOffset(stateBottom, axis)
                                            ) > toScrollInt
                                        }

                                        if (canScroll) {
                                            state.firstLineOffset -= toScrollInt

                                            for (i in state.visibleItems) {
                                                i as LoadAdsTask
                                                val offset = i.offset
                                                // Keeps the upper 32 bits of the packed offset and
                                                // adds the scroll to the lower 32 bits, moving each
                                                // item along one axis only.
                                                i.offset = IntOffsets.pack(
                                                    (offset shr 32).toInt(),
                                                    (offset and 0xffffffffL).toInt() + toScrollInt
                                                )
                                                // Asks the item animator for the animation of every
                                                // placeable of the item, keyed by its index and the
                                                // item key.
                                                for (itemIndex in i.placeables.indices) {
                                                    i.animator.animationFor(itemIndex, i.key)
                                                }
                                            }

                                            state.consumedScroll = toScrollInt
                                            // Only ever sets canScrollBackward to true. A positive
                                            // shift proves there is now content before the start.
                                            if (!state.canScrollBackward && toScrollInt > 0) {
                                                state.canScrollBackward = true
                                            }

                                            source.applyMeasureResult(state, true)
                                            ScopeInvalidator.invalidate(source.placementInvalidator)

                                            source.notifyPrefetch(previousPendingScroll - source.pendingScroll, state)
                                            return@run
                                        }
                                    }
                                }
                            }

                            // Used whenever any in-place condition fails. Placement is then left
                            // to a forced remeasure.
                            source.remeasurer?.forceRemeasure()
                            source.notifyPrefetch(previousPendingScroll - source.pendingScroll, source.currentLayoutInfo())
                        }
                    }

                    if (!(source.pendingScroll.absoluteValue <= 0.5f)) {
                        floatValue -= source.pendingScroll
                        source.pendingScroll = 0f
                    }
                }
                -floatValue
            }


            4 -> {
                value as ContinuationCase2
                source as EffectTarget
                // Wraps the captured target in a DisposeCallback. Branches 4, 5 and 11 differ only
                // in the captured type and the int passed along, and they ignore the argument
                // beyond its cast.
                DisposeCallback(
                    source, 0
                )
            }

            5 -> {
                value as ContinuationCase2
                source as EffectHost
                DisposeCallback(
                    source, 2
                )
            }

            6 -> {
                val child = value as LinesOwner
                // Children that are not placed add no alignment lines.
                if (child.isPlaced()) {
                    // Lays out the child's children first so that the line map read below is
                    // current.
                    if (child.alignmentLines().dirty) child.layoutChildren()

                    source as AlignmentLineSet

                    // Copies each of the child's own alignment lines into the captured set,
                    // positioned against the child's inner coordinator.
                    for (entry in child.alignmentLines().lineMap.entries) {
                        AlignmentLineSet.addLine(
                            source,
                            entry.key as AlignLine,
                            (entry.value as Number).toInt(),
                            child.innerCoordinator()
                        )
                    }

                    // Walks outward from the child's inner coordinator and adds the lines each
                    // coordinator reports. It stops at the owner's inner coordinator, so lines
                    // from the owner's own wrappers are not added. A chain that ends first throws
                    // on the `!!`.
                    var coordinator = child.innerCoordinator().outer!!
                    while (coordinator != (source.owner as LinesOwner).innerCoordinator()) {
                        for (line in source.linesOf(coordinator).keys) {
                            AlignmentLineSet.addLine(source, line, source.positionOf(coordinator, line), coordinator)
                        }
                        coordinator = coordinator.outer!!
                    }
                }
                Unit
            }

            7 -> {
                // Prints the collection itself as a placeholder, so a collection that contains
                // itself does not recurse forever in toString.
                if (value === source as CollectionBase) "(this Collection)" else value.toString()
            }

            8 -> {
                // Formats one map entry as key=value and replaces either side with a placeholder
                // when it is the map itself.
                value as Map.Entry<*, *>
                source as MapBase
                "${if (value.key === source) "(this Map)" else value.key.toString()}=${if (value.value !== source) value.value.toString() else "(this Map)"}"
            }

            9 -> {
                value as Number
                source as ContinuationCase0
                var floatValue = value.toFloat()
                val prevValue = source.currentPage().toLong() * source.pageSizeWithSpacing()
                val position = source.position

                val currentPixels =
                    ((position.pageOffsetFraction as FloatCell).readFloat() * source.pageSizeWithSpacing()).roundToLong() + prevValue
                val newPixels: Float = source.scrollRemainder + floatValue
                val newPixelsInt: Long = newPixels.roundToLong()
                // Sub-pixel parts build up across calls. A remainder of 0.3 plus a delta of 4.4
                // gives 4.7, which rounds to 5 and leaves -0.3 for next time.
                source.scrollRemainder = newPixels - newPixelsInt
                // Deltas under 0.0001 only update the remainder and are returned unchanged without
                // scrolling.
                if (!(floatValue.absoluteValue < 0.0001f)) {
                    val prevPixels = newPixelsInt + currentPixels

                    // Clamps the target to the scroll range. For example, 230 with a maximum of
                    // 228 becomes 228, so 3 pixels are consumed instead of 5.
                    val newTargetPixels =
                        prevPixels.coerceIn(source.minScroll, source.maxScroll)

                    val changed = prevPixels != newTargetPixels

                    val consumed = newTargetPixels - currentPixels
                    val newValueFloat = consumed.toFloat()
                    source.lastConsumed = newValueFloat
                    // The forward and backward flags change only when some pixels were actually
                    // consumed.
                    if (consumed.absoluteValue != 0L) {
                        source.forwardState.value = newValueFloat > 0f
                        source.backwardState.value = newValueFloat < 0f
                    }
                    val state = source.measureResultState.value as PagerMeasureResult
                    val newValue = consumed.toInt()
                    // tempVal is the consumed amount negated. The in-place page offsets move by
                    // this value.
                    val tempVal = -newValue
                    val sizeOfTotalScroll = state.pageSize + state.pageSpacing
                    run {
                        // Shift the visible pages in place when the scroll stays within the first page
                        if (!state.remeasureNeeded && state.visiblePages.isNotEmpty() && state.firstVisiblePage != null) {
                            val newOffset = state.firstVisibleOffset - tempVal
                            // The shifted first-page offset must stay within one page plus
                            // spacing. Otherwise the page set itself changes and a remeasure is
                            // needed.
                            if (newOffset >= 0 && newOffset < sizeOfTotalScroll) {
                                val sizePagePercentage =
                                    if (sizeOfTotalScroll != 0) tempVal.toFloat() / sizeOfTotalScroll else 0f
                                val newFraction = state.offsetFraction - sizePagePercentage
                                // The shift also needs a current page, and the resulting offset
                                // fraction must stay strictly between -0.5 and 0.5.
                                if (state.currentPageInfo != null && !(newFraction >= 0.5f) && !(newFraction <= -0.5f)) {
                                    val stateTop = state.visiblePages.first() as MeasuredPage
                                    val stateBottom = state.visiblePages.last() as MeasuredPage

                                    val myBottom = state.viewportEnd
                                    val myTop = state.viewportStart

                                    // As in the grid branch, the first and last visible pages must
                                    // still cover both viewport edges after the shift.
                                    val canScroll = if (tempVal < 0) {
                                        min(
                                            stateTop.offset + sizeOfTotalScroll - myTop,
                                            stateBottom.offset + sizeOfTotalScroll - myBottom
                                        ) > -tempVal
                                    } else {
                                        min(myTop - stateTop.offset, myBottom - stateBottom.offset) > tempVal
                                    }

                                    if (canScroll) {
                                        state.offsetFraction -= sizePagePercentage
                                        state.firstVisibleOffset -= tempVal

                                        // Visible pages and the extra pages before and after them
                                        // are all shifted, so the off-screen pages stay aligned
                                        // with the visible ones.
                                        for (i in state.visiblePages.indices) {
                                            (state.visiblePages[i] as MeasuredPage).applyScrollDelta(tempVal)
                                        }
                                        for (i in state.pagesBefore.indices) {
                                            (state.pagesBefore[i] as MeasuredPage).applyScrollDelta(tempVal)
                                        }
                                        for (i in state.pagesAfter.indices) {
                                            (state.pagesAfter[i] as MeasuredPage).applyScrollDelta(tempVal)
                                        }

                                        if (!state.canScrollBackward && tempVal > 0) {
                                            state.canScrollBackward = true
                                        }

                                        source.applyMeasureResult(state, true)
                                        ScopeInvalidator.invalidate(source.placementInvalidator)
                                        return@run
                                    }
                                }
                            }
                        }

                        // Fallback: converts the consumed pixels into a page fraction using the
                        // page size of position.state. It adds that fraction to the stored offset
                        // fraction, then forces a remeasure. A zero page size adds 0.
                        val pagerState = position.state as ContinuationCase0
                        val sizePagePercentage =
                            if (pagerState.pageSizeWithSpacing() == 0) 0f else newValue.toFloat() / pagerState.pageSizeWithSpacing()
                        val prevPercentage = position.pageOffsetFraction as FloatCell
                        prevPercentage.writeFloat(
                            (prevPercentage.readFloat() + sizePagePercentage)
                        )
                        (source.remeasurementState.value as Remeasurable?)?.forceRemeasure()
                    }
                    // Returns the clamped consumption only when clamping happened. Otherwise the
                    // raw delta is returned.
                    floatValue = if (changed) newValueFloat else floatValue
                }
                floatValue
            }

            10 -> {
                value as Number
                source as ContinuationCase6
                val delta = value.toFloat()
                val pagerState = source.pagerState
                // Converts a pixel delta into whole pages. For example, 230 with a page size of
                // 100 gives round(2.3) = 2. A zero page size gives 0 pages.
                val pageDelta = (if (source.pagerState.pageSizeWithSpacing() != 0) {
                    delta / pagerState.pageSizeWithSpacing()
                } else 0f).roundToInt()
                // The target page is kept within the pager's range by coercePage before it is
                // written to targetPageState.
                val targetPage = pagerState.coercePage(pagerState.currentPage() + pageDelta)
                pagerState.targetPageState.writeInt(targetPage)
                Unit
            }

            11 -> {
                value as ContinuationCase2
                val owner = source as DisposableOwner
                DisposeCallback(
                    owner, 3
                )
            }

            12 -> {
                // Only the call that flips the shared flag from false to true emits. Later calls
                // while the flag stays true do nothing.
                if (DrawFlags.scheduled.compareAndSet(
                        false, true
                    )
                ) (source as Signal).emit(Unit)
                Unit
            }

            13 -> {
                // The canvas and layer both come from the argument's paint context. Nothing is
                // drawn when the owner has no draw block.
                val canvas = (value as PaintScope).paintContext().canvas()

                val layerOwner = source as LayerOwner
                val onDraw = layerOwner.drawBlock
                if (onDraw != null) {
                    val currentLayer = value.paintContext().layer as RenderLayer
                    onDraw.invoke(canvas, currentLayer)
                }
                Unit
            }

            14 -> {
                val entry = value as ObservedEntry
                val observer = entry.observer
                if (observer != null) {
                    // The observer is detached and cleared before the entry's reference is
                    // dropped, so the entry stops receiving changes.
                    entry.detach(observer)
                    entry.observer = null
                }

                source as RingtoneViewModel

                val references = source.references
                val count = references.size
                var index = 0
                // Find the tracked reference equal to this entry, or -1
                run {
                    // Linear scan of the first `size` items. `index` ends at the match or at -1.
                    if (count > 0) {
                        val items = references.items
                        do {
                            val reference: Any? = items[index] as WeakReference<*>?
                            if (reference == entry) return@run
                        } while (++index < count)
                    }
                    index = -1
                }

                val vector = source.references
                if (index >= 0) {
                    vector.removeAt(index)
                }
                // onEmpty runs whenever the list ends up empty, even if this call removed nothing.
                if (vector.isEmpty()) {
                    source.onEmpty.invoke()
                }

                Unit
            }

            // Passes the argument as the surface and null as the second argument of the draw
            // block.
            15 -> {
                (source as DrawBlock).invoke(value as DrawSurface, null)
                Unit
            }

            16 -> {
                val config = value as PropertyConfig
                val key = SelectionKeys.handleKey
                val type = HandleType.Cursor
                val position = (source as CursorAnchor).position()
                // Marks the selection handle as a cursor handle at the anchor's current position.
                config.set(key, HandleInfo(type, position, 2, true))
                Unit
            }

            17 -> {
                val matrix = (value as TransformMatrix).values
                val coordinates = source as Coordinates
                // A detached coordinate source leaves the matrix untouched. Otherwise the matrix
                // is filled with the transform from these coordinates to their root.
                if (coordinates.isAttached()) CoordinatesUtils.findRoot(coordinates).transformFrom(coordinates, matrix)
                Unit
            }

            18 -> {
                var floatValue = (value as Number).toFloat()
                source as ScrollBounds
                // Clamps the offset to between 0 and maximum and returns the delta actually
                // applied. For example, offset 90, maximum 100 and delta 20 apply 10, while delta
                // -95 applies -90.
                val newValue = source.offset.readFloat() + floatValue

                // keep the new offset within [0, maxPx]
                val maxPx = source.maximum.readFloat()
                val scrollState = source.offset
                if (newValue > maxPx) {
                    floatValue = source.maximum.readFloat() - scrollState.readFloat()
                } else if (newValue < 0f) {
                    floatValue = -scrollState.readFloat()
                }
                scrollState.writeFloat(scrollState.readFloat() + floatValue)

                floatValue
            }

            19 -> {
                // A null argument means normal completion and leaves the signal untouched. Any
                // throwable cancels it.
                if (value as Throwable? != null) (source as CancellationSignal).cancel()
                Unit
            }

            20 -> {
                value as Change
                source as Observer
                // Forwards each change unchanged to the captured observer.
                source.onChanged(value)
                Unit
            }

            21 -> {
                // Assigns the holder's current value into the given property config.
                PropertySetters.assign(value as PropertyConfig, (source as PropertyHolder).value)
                Unit
            }

            // Appends the supplier's current value to the list and always returns true.
            22 -> {
                (value as MutableList<Float>).add((source as ValueSupplier).invoke() as Float)
                true
            }

            23 -> {
                value as ContinuationCase5
                val deltaPx = ((source as AnimatedValue).current() as Number).toFloat()
                val currentSize = ScaleMath.scaledSize(value, deltaPx)
                val previousSize = ScaleMath.baseSize(value, deltaPx)
                // A base size of 0 falls back to scale 1 instead of dividing by zero.
                value.setScale(if (previousSize == 0f) 1f else currentSize / previousSize)
                value.setOrigin(ScaleMath.origin)
                Unit
            }

            24 -> {
                val block = (value as PackedSize).packed
                source as IntCell
                // Only the upper 32 bits of the packed size are written to the cell. The lower
                // half is ignored.
                val index = (block shr 32).toInt()
                source.writeInt(
                    index
                )
                Unit
            }

            // Sets the factor from the observed value, read fresh on each call.
            25 -> {
                (value as ContinuationCase5).setFactor(((source as ObservedValue).value as Number).toFloat())
                Unit
            }

            26 -> {
                val density = value as PixelDensity
                val drag = (source as DrawerStateHolder).dragState
                // A NaN drag offset means it is not known yet. The settled position is then used:
                // 0 when open, and the negative drawer width in pixels otherwise. The vertical
                // part is always 0.
                val scroll = (drag.offset as FloatCell).readFloat()
                // Use the drag offset, or the settled position while the offset is not known yet
                val packed = IntOffsets.pack(
                    if (!scroll.isNaN()) scroll.roundToInt()
                    else if ((drag.currentValue as ValueHolder).value as DrawerPosition == DrawerPosition.Open) 0
                    else -density.toPx(DrawerMetrics.width),
                    0
                )
                PackedOffset(packed)
            }

            27 -> {
                value as AnchorSet
                // The closed anchor takes the captured offset, and the open anchor is fixed at 0.
                val closedOffset = (source as FloatCell).readFloat()
                value.positions.put(DrawerPosition.Closed, closedOffset)
                value.positions.put(DrawerPosition.Open, 0f)
                Unit
            }

            // The argument is only type-checked. The result depends solely on the captured
            // density.
            28 -> {
                value as Number
                (source as PixelDensity).intToDp(56)
            }

            else -> {
                val request = value as ContinuationCase4
                val weight = request.weight
                val synthesis = request.synthesis
                val cacheKey = request.cacheKey
                val style = request.style

                // Rebuilds the request with the same weight, style, synthesis and cache key and a
                // null first field. The resolver is then asked for that copy, and its value is
                // returned.
                val plainRequest = ContinuationCase4(
                    null, weight, style, synthesis, cacheKey
                )

                (source as TypefaceResolver).resolve(plainRequest).value
            }
        }
    }
}
