package app.flow.mapping;

/**
 * ActivityInjector reads the component field directly, so that field must keep its name and type.
 */
public final class ViewModelKeyMap implements MainActivityInjector, N8.a_2, N8.g_2, Q8.a_2 {
    public final AppComponent component;
    public final SingletonComponentImpl builder;

    public ViewModelKeyMap(AppComponent component, SingletonComponentImpl builder) {
        this.component = component;
        this.builder = builder;
    }

    // Builds the key map of the injectable view models.
    public final R8.b_2 a() {
        // Both 18s match the 18 keys added below; change all three together.
        Y6.s_2.d(18, "expectedSize");
        F.Y_2 immutableMapBuilder = new F.Y_2(18);
        Boolean bool = Boolean.TRUE;
        // Keys are class-name strings, each mapped to TRUE.
        immutableMapBuilder.p("O4.a", bool);
        immutableMapBuilder.p("o5.m", bool);
        immutableMapBuilder.p("q5.t", bool);
        immutableMapBuilder.p("w5.h", bool);
        immutableMapBuilder.p("s5.r", bool);
        immutableMapBuilder.p("u5.i", bool);
        immutableMapBuilder.p("y5.o", bool);
        immutableMapBuilder.p("R4.S", bool);
        immutableMapBuilder.p("P4.a", bool);
        immutableMapBuilder.p("C5.D0", bool);
        immutableMapBuilder.p("E5.B", bool);
        immutableMapBuilder.p("G5.j", bool);
        immutableMapBuilder.p("I5.n", bool);
        immutableMapBuilder.p("O5.o", bool);
        immutableMapBuilder.p("M5.f", bool);
        immutableMapBuilder.p("K5.h", bool);
        immutableMapBuilder.p("Q5.v", bool);
        immutableMapBuilder.p("O5.y", bool);
        return new R8.b_2(immutableMapBuilder.e(), 0);
    }
}
