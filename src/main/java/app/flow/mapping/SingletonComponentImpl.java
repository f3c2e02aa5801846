package app.flow.mapping;

public final class SingletonComponentImpl implements O8.a_2, O8.e_2, Q8.a_2 {

    public final AppComponent module;

    public final R8.c_2 provider;

    public final SingletonComponentImpl selfRef;

    public SingletonComponentImpl(AppComponent appComponent) {

        this.selfRef = this;
        this.module = appComponent;

        // Built once per component, so every caller shares this same provider field.
        this.provider = R8.a_2.a(new HiltProviderFactory());
    }
}
