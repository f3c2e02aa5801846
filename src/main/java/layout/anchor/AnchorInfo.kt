/*
 * Tracks an anchor position and pixel coordinate plus the flags layoutFromEnd and valid, and
 * computes the coordinate from a view through an OrientationHelper held in helper. The same helper
 * field serves instead as a growable byte buffer for append2, or holds an arbitrary payload,
 * depending on the constructor. Every assign method casts helper, so callers must put an
 * OrientationHelper there first. shiftCoordinate, offsetPosition and validateFromPosition set and
 * consume layoutFromEnd as a one-shot flag.
 */
package layout.anchor

import android.view.View
import androidx.core.util.Preconditions
import androidx.recyclerview.widget.OrientationHelper
import java.util.Arrays

/**
 * [type] records which constructor built this object and decides how [reset] and [toString] behave.
 */
class AnchorInfo {
    var coordinate: Int = 0
    var position: Int = 0
    var layoutFromEnd: Boolean = false
    var valid: Boolean = false

    val type: Int
    var helper: Any? = null

    /**
     * Type 0: helper starts as a fresh byte buffer for append2, and the flags stay false.
     */
    constructor(position: Int) {
        this.type = 0
        this.position = position
        val bArray = ByteArray(131)
        this.helper = bArray
        bArray[2] = 1.toByte()
    }

    /**
     * Type 2 stores the payload as given and does not call reset.
     */
    constructor(payload: Any?) {
        this.type = 2
        this.helper = payload
    }

    /**
     * Type 1 starts with position -1 and coordinate Integer.MIN_VALUE through reset.
     */
    constructor() {
        this.type = 1
        this.reset()
    }

    /**
     * Copies bArray from start up to end into the buffer at coordinate, then advances coordinate,
     * but only while layoutFromEnd is set. When space runs short, the buffer is copied to twice
     * the needed length. For example, a size of 8, a coordinate of 6 and four bytes give a 20-byte
     * buffer.
     */
    fun append2(bArray: ByteArray, start: Int, end: Int) {
        if (!layoutFromEnd) {
            return
        }
        val limit = end - start
        val mByteArray = helper as ByteArray

        if (mByteArray.size < coordinate + limit) {
            helper = Arrays.copyOf(mByteArray, (coordinate + limit) * 2)
        }

        System.arraycopy(bArray, start, helper as ByteArray, coordinate, limit)

        coordinate += limit
    }

    fun assignCoordinateFromPadding() {
        coordinate = (if (layoutFromEnd) {
            (helper as OrientationHelper).getEndAfterPadding()
        } else {
            (helper as OrientationHelper).getStartAfterPadding()
        })
    }

    fun assignFromView(position: Int, view: View) {
        if (layoutFromEnd) {
            coordinate = (helper as OrientationHelper).getDecoratedEnd(view) + (helper as OrientationHelper).getTotalSpaceChange()
        } else {
            coordinate = (helper as OrientationHelper).getDecoratedStart(view)
        }
        this.position = position
    }

    /**
     * Works like assignFromView but, when the total space change is negative, pulls the view back
     * inside the padded bounds. For example, on the start side with a space change of -10, start
     * padding 0, view start 50, view end 150 and end padding 120, the snapping edge is 140, the
     * overflow is 10 and the coordinate becomes 40.
     */
    fun assignFromViewKeepingBounds(position: Int, view: View) {
        val startAfterPadding = (helper as OrientationHelper).getTotalSpaceChange()
        if (startAfterPadding >= 0) {
            assignFromView(position, view)
            return
        }
        this.position = position
        if (layoutFromEnd) {
            val previousEndMargin = (helper as OrientationHelper).getEndAfterPadding() - startAfterPadding - (helper as OrientationHelper).getDecoratedEnd(view)
            coordinate = (helper as OrientationHelper).getEndAfterPadding() - previousEndMargin
            if (previousEndMargin > 0) {
                val measurement = (helper as OrientationHelper).getDecoratedMeasurement(view)
                val previousEndMargin2 = coordinate - measurement
                val startAfterPadding3 = (helper as OrientationHelper).getStartAfterPadding()
                val startReference = (helper as OrientationHelper).getDecoratedStart(view)
                val startMargin = startReference - startAfterPadding3
                val previousEndMargin3 = startAfterPadding3 + Math.min(startMargin, 0)
                val previousEndMargin4 = previousEndMargin2 - previousEndMargin3
                // If the view, ending at coordinate, would start before the start edge, move
                // coordinate toward the end by at most the end gap.
                if (previousEndMargin4 < 0) {
                    coordinate += Math.min(previousEndMargin, -previousEndMargin4)
                }
            }
        } else {
            val startReference = (helper as OrientationHelper).getDecoratedStart(view)
            val startMargin = startReference - (helper as OrientationHelper).getStartAfterPadding()
            coordinate = startReference
            if (startMargin > 0) {
                val end = startReference + (helper as OrientationHelper).getDecoratedMeasurement(view)
                val previousEndMargin2 = (helper as OrientationHelper).getEndAfterPadding() - startAfterPadding - (helper as OrientationHelper).getDecoratedEnd(view)
                val snappingEndEdge = (helper as OrientationHelper).getEndAfterPadding() - Math.min(0, previousEndMargin2)
                val previousEndMargin3 = snappingEndEdge - end
                if (previousEndMargin3 < 0) {
                    coordinate -= Math.min(startMargin, -previousEndMargin3)
                }
            }
        }
    }

    /**
     * Consumes the flag: subtracts i from coordinate, clears layoutFromEnd and marks valid,
     * returning true; otherwise it changes nothing.
     */
    fun shiftCoordinate(i: Int): Boolean {
        return if (!layoutFromEnd) {
            false
        } else {
            coordinate -= i
            layoutFromEnd = false
            valid = true

            true
        }
    }

    public override fun toString(): String {
        return when(type) {
            1 -> "AnchorInfo{mPosition=$position, mCoordinate=$coordinate, mLayoutFromEnd=$layoutFromEnd, mValid=$valid}"
            else -> super.toString()
        }
    }

    /**
     * A positive i sets the flag, which nothing here clears; position moves by i either way.
     */
    fun offsetPosition(i: Int) {
        layoutFromEnd = layoutFromEnd or (i > 0)
        position += i
    }

    /**
     * Type 0 keeps its position, coordinate and buffer, and clears only the flags.
     */
    fun reset() {
        when (type) {
            0 -> {
                layoutFromEnd = false
                valid = false
            }
            else -> {
                position = -1
                coordinate = Integer.MIN_VALUE
                layoutFromEnd = false
                valid = false
            }
        }
    }

    /**
     * Throws IllegalStateException if the flag is already set. On a position match it sets the
     * flag, sets coordinate to 3 and clears valid.
     */
    fun validateFromPosition(position: Int) {
        Preconditions.checkState(!layoutFromEnd)
        layoutFromEnd = position == this.position

        if (layoutFromEnd) {
            coordinate = 3
            valid = false
        }
    }

}
