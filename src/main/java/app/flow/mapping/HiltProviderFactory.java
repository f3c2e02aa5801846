package app.flow.mapping;

public final class HiltProviderFactory implements R8.c_2 {
    @Override
    public final Object get() { return new N8.h_2(); }
}
