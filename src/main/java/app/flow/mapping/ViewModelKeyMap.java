/*
 * Pairs the application component with a SingletonComponentImpl. ActivityInjector reads the
 * component field to fill MainActivity's helpers. The a method fills an ImmutableMap with eighteen
 * string keys, each mapped to TRUE, and hands it to LazyClassKeyMap, which exposes it as a map
 * keyed by Class.
 */
package app.flow.mapping;

import com.google.common.collect.ImmutableMap;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;

public final class ViewModelKeyMap implements GeneratedComponent {
    public final AppComponent component;
    public final SingletonComponentImpl builder;

    public ViewModelKeyMap(AppComponent component, SingletonComponentImpl builder) {
        this.component = component;
        this.builder = builder;
    }

    // Builds the key map of the injectable view models.
    public final Map<Class<?>, Boolean> a() {
        // Both 18s match the 18 keys added below; change both together.
        ImmutableMap.Builder<String, Boolean> immutableMapBuilder = ImmutableMap.builderWithExpectedSize(18);
        Boolean bool = Boolean.TRUE;
        immutableMapBuilder.put("O4.a", bool);
        immutableMapBuilder.put("o5.m", bool);
        immutableMapBuilder.put("q5.t", bool);
        immutableMapBuilder.put("w5.h", bool);
        immutableMapBuilder.put("s5.r", bool);
        immutableMapBuilder.put("u5.i", bool);
        immutableMapBuilder.put("y5.o", bool);
        immutableMapBuilder.put("R4.S", bool);
        immutableMapBuilder.put("P4.a", bool);
        immutableMapBuilder.put("C5.D0", bool);
        immutableMapBuilder.put("E5.B", bool);
        immutableMapBuilder.put("G5.j", bool);
        immutableMapBuilder.put("I5.n", bool);
        immutableMapBuilder.put("O5.o", bool);
        immutableMapBuilder.put("M5.f", bool);
        immutableMapBuilder.put("K5.h", bool);
        immutableMapBuilder.put("Q5.v", bool);
        immutableMapBuilder.put("O5.y", bool);
        // buildOrThrow throws IllegalArgumentException if a key was put twice, so every added key
        // must be distinct.
        return LazyClassKeyMap.of(immutableMapBuilder.buildOrThrow());
    }
}
