/*
 * Room database holding the shoppingListItem and shoppingListClipping tables at the version in
 * ShoppingListVersion, exporting its schema, converting Date fields through
 * BrochureExpirationDateConverter and exposing all queries through dao().
 */
package com.taltatia.shoppinglist.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.taltatia.shoppinglist.model.Clipping;
import com.taltatia.shoppinglist.model.ShoppingListItem;

@Database(
        entities = {
                ShoppingListItem.class,
                Clipping.class
        },
        version = ShoppingListVersion.DATABASE_END_VERSION,
        exportSchema = true
)
@TypeConverters( BrochureExpirationDateConverter.class )
public abstract class ShoppingListDatabase extends RoomDatabase {

    public abstract ShoppingListDao dao();

}
