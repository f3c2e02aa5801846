/*
 * Supplies the string-to-boolean entry descriptor that UserPreferences lists right after
 * favoritedIds_, so the protobuf lite runtime can encode that map.
 */
package app.userprefs;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class FavoritedIdsEntryDefaults {
    public static final MapEntryLite favoritedIdsDefaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.BOOL, Boolean.FALSE);
}
