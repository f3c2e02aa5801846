/*
 * Holds the saved-state handle of one view model scope and eighteen ServiceProvider objects. Each
 * provider is built from the application component, this component and its own index, from 0 to
 * 17. Eighteen is the same number as the keys that ViewModelKeyMap.a lists. Every provider field
 * is final and is set once in the constructor.
 */
package app.flow.mapping;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewModelComponentImpl implements
        GeneratedComponent {

    public final SavedStateHandle savedStateHandle;

    public final ServiceProvider provider0;

    public final ServiceProvider provider1;

    public final ServiceProvider provider2;

    public final ServiceProvider provider3;

    public final ServiceProvider provider4;

    public final ServiceProvider provider5;

    public final ServiceProvider provider6;

    public final ServiceProvider provider7;

    public final ServiceProvider provider8;

    public final ServiceProvider provider9;

    public final ServiceProvider provider10;

    public final ServiceProvider provider11;

    public final ServiceProvider provider12;

    public final ServiceProvider provider13;

    public final ServiceProvider provider14;

    public final ServiceProvider provider15;

    public final ServiceProvider provider16;

    public final ServiceProvider provider17;

    public ViewModelComponentImpl(AppComponent appComponent, SingletonComponentImpl singletonComponent,
                                  SavedStateHandle savedStateHandle) {
        // The handle is assigned before any provider is built, so it is already set when this
        // object is passed to each of them.
        this.savedStateHandle = savedStateHandle;
        // The index is the only argument that differs between providers; a new one needs its own
        // field and the next unused index, 18.
        provider0 = new ServiceProvider(appComponent, this, 0);
        provider1 = new ServiceProvider(appComponent, this, 1);
        provider2 = new ServiceProvider(appComponent, this, 2);
        provider3 = new ServiceProvider(appComponent, this, 3);
        provider4 = new ServiceProvider(appComponent, this, 4);
        provider5 = new ServiceProvider(appComponent, this, 5);
        provider6 = new ServiceProvider(appComponent, this, 6);
        provider7 = new ServiceProvider(appComponent, this, 7);
        provider8 = new ServiceProvider(appComponent, this, 8);
        provider9 = new ServiceProvider(appComponent, this, 9);
        provider10 = new ServiceProvider(appComponent, this, 10);
        provider11 = new ServiceProvider(appComponent, this, 11);
        provider12 = new ServiceProvider(appComponent, this, 12);
        provider13 = new ServiceProvider(appComponent, this, 13);
        provider14 = new ServiceProvider(appComponent, this, 14);
        provider15 = new ServiceProvider(appComponent, this, 15);
        provider16 = new ServiceProvider(appComponent, this, 16);
        // The last index is 17, which gives eighteen providers counting from zero; the constructor
        // leaves every field set.
        provider17 = new ServiceProvider(appComponent, this, 17);
    }
}
