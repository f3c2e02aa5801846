/*
 * A Flow that puts one wrapping stage in front of a downstream collector. collect wraps the given
 * collector in a CharArrayPool or a MappedFlowCollector, built with a code chosen by kind, and has
 * source collect into that wrapper. Every call builds a new wrapper, so repeated or concurrent
 * collections each get their own collector object.
 */
package app.ui2;

import app.flow.mapping.MappedFlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final int kind;
    /**
     * source is the upstream flow. It is collected once for each call to collect on this object.
     */
    public final Flow source;

    /**
     * The constructor stores kind without checking it; whether a value is handled is only decided
     * when collect runs.
     */
    public MappedFlow(Flow source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            // Kinds 0 to 5 pass code kind + 1, so kind 0 gives CharArrayPool code 1 and kind 5
            // gives code 6. Codes 7 and 8 are never produced here.
            case 0: {
                // The downstream collector goes into the wrapper, and source sees only the
                // wrapper, not the original collector. The caller's continuation is passed
                // straight through.
                Object result = this.source.collect(new CharArrayPool(flowCollector, 1), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 2), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 2: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 3), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 3: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 4), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 4: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 5), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 5: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 6), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // Kinds 6 to 10 pass code kind + 3; for example, kind 8 gives code 11.
            case 6: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 9), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 7: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 10), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 8: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 11), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 9: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 12), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 10: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 13), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // Kinds 11 to 14 pass code kind + 4, so kind 11 gives 15 and kind 14 gives 18. Code 14
            // is skipped.
            case 11: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 15), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 12: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 16), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 13: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 17), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 14: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 18), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // From kind 15 on, the offset is no longer regular: 15 gives 22, 16 to 18 give 25 to
            // 27, 19 drops back to 24, and 20 gives 29. This part of the table cannot be worked
            // out from kind by arithmetic.
            case 15: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 22), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 16: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 25), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 17: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 26), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 18: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 27), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // Kind 19 maps to 24, which is lower than the 27 of kind 18. When editing this table,
            // keep each case label and its code together.
            case 19: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 24), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 20: {
                Object result = this.source.collect(new CharArrayPool(flowCollector, 29), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // Kinds 21 to 27 switch to MappedFlowCollector with code kind - 21, so kind 21 gives 0
            // and kind 27 gives 6.
            case 21: {
                Object result = this.source.collect(new MappedFlowCollector(flowCollector, 0), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 22: {
                Object result = this.source.collect(new MappedFlowCollector(flowCollector, 1), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 23: {
                Object result = this.source.collect(new MappedFlowCollector(flowCollector, 2), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 24: {
                Object result = this.source.collect(new MappedFlowCollector(flowCollector, 3), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 25: {
                Object result = this.source.collect(new MappedFlowCollector(flowCollector, 4), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 26: {
                Object result = this.source.collect(new MappedFlowCollector(flowCollector, 5), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 27: {
                Object result = this.source.collect(new MappedFlowCollector(flowCollector, 6), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // Kind 28 jumps to MappedFlowCollector code 12.
            case 28: {
                Object result = this.source.collect(new MappedFlowCollector(flowCollector, 12), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // Any kind not listed, such as 29, 100 or -1, collects through MappedFlowCollector
            // code 15. An unexpected kind therefore never throws here; it falls into this wrapper
            // without any error.
            default: {
                Object result = this.source.collect(new MappedFlowCollector(flowCollector, 15), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
