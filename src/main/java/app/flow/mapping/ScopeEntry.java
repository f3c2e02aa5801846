package app.flow.mapping;

/**
 * Pairs a SdkServiceFactory with an index, both fixed at construction.
 */
public final class ScopeEntry {
    public final int index;
    public final SdkServiceFactory scope;
    public ScopeEntry(SdkServiceFactory scope, int index) {
        this.index = index;
        this.scope = scope;
    }
}
