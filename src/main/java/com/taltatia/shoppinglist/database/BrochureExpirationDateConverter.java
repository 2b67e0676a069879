package com.taltatia.shoppinglist.database;

import android.arch.persistence.room.TypeConverter;

import com.taltatia.common.utils.DateHelper;

import java.text.ParseException;
import java.util.Date;

/**
 * A converter for the brochure expiration date of {@link com.taltatia.shoppinglist.model.Clipping}.
 *
 * SQLite doesn't support date types, so they will be stored as strings
 * in the TEXT (String) column 'brochureExpireDate'. This converter will parse them back.
 */
public class BrochureExpirationDateConverter {

    /**
     * A null string gives a null date. A string that the db format cannot parse also gives null,
     * because the ParseException is swallowed.
     */
    @TypeConverter
    public Date stringToDate(String string) {
        Date result = null;
        if (string != null) {
            try {
                result = DateHelper.dateDbFormat().parse(string);
            } catch (ParseException e) {
            }
        }
        return result;
    }

    /**
     * This is the inverse of the method above: a null date stays null. Room picks a converter by
     * its parameter and return types, so the two methods can share a name.
     */
    @TypeConverter
    public String stringToDate(Date date) {
        String result = null;
        if (date != null) {
            try {
                result = DateHelper.dateDbFormat().format(date);
            } catch (Exception e) {
            }
        }
        return result;
    }

}
