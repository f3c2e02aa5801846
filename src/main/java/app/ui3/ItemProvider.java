/*
 * A deferred action chosen by kind. Kind 0 reports a video item's URL to a callback, kind 1 builds
 * an array of child descriptors named after enum entries, and any other kind hands a game and an
 * index to an ad flow. The fields are shared across kinds, so their real types depend on kind.
 */
package app.ui3;

import stdlib.Function;
import stdlib.Unit;

import descriptors.Descriptor;
import descriptors.DescriptorKind;

import functions.FactoryFunction;

import app.content.model.Game;
import games.VideoItem;

import java.util.List;

import serialbuild.DescriptorFactory;

import serialization.NamedEnum;

import app.navigation.video.GameAdFlow;

public final class ItemProvider implements functions.ContinuationSource {
    public final int kind;
    public final int index;
    public final Object target;
    public final Object source;

    /**
     * Always builds kind 1. Here index is the number of descriptors to make and target is the name
     * prefix.
     */
    public ItemProvider(int i, String str, NamedEnum namedEnum) {
        this.kind = 1;
        this.index = i;
        this.target = str;
        this.source = namedEnum;
    }

    public ItemProvider(Function function, Object obj, int i, int i2) {
        this.kind = i2;
        this.target = function;
        this.source = obj;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String url = ((VideoItem) ((List) this.source).get(this.index)).url;
                ((FactoryFunction) this.target).invoke(url);
                return Unit.INSTANCE;
            }
            case 1: {
                int count = this.index;
                Descriptor[] elements = new Descriptor[count];
                for (int i = 0; i < count; i++) {
                    // Each name is the prefix, a dot, then the entry. For example, target "Mode"
                    // with names {"A","B"} and count 2 yields "Mode.A" and "Mode.B". A count above
                    // names.length throws ArrayIndexOutOfBoundsException, and 0 yields an empty
                    // array.
                    elements[i] = DescriptorFactory.build((String) this.target + "." + ((NamedEnum) this.source).names[i], DescriptorKind.defaultKind, new Descriptor[0]);
                }
                return elements;
            }
            default: {
                Integer integer = this.index;
                ((GameAdFlow) this.target).invoke((Game) this.source, integer);
                return Unit.INSTANCE;
            }
        }
    }
}
