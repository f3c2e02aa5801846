/*
 * Supplies a value from a list on demand: kind 0 returns its size, and any other kind resolves the
 * list's first TypeArgument.
 */
package app.ui3;

import java.util.List;

import typeinfo.TypeArgument;

public final class ItemListSupplier implements functions.ContinuationSource {
    public final int kind;
    public final List items;

    public ItemListSupplier(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.items.size());
            case 1:
                // Needs a non-empty list whose first element is a TypeArgument; an empty list
                // makes get(0) throw IndexOutOfBoundsException.
                return ((TypeArgument) this.items.get(0)).resolve();
            default:
                return ((TypeArgument) this.items.get(0)).resolve();
        }
    }
}
