/*
 * Declares reading all, inserting, and deleting by id for locally saved requests.
 */
package de.peltezo.lib.model.database;

import de.peltezo.lib.model.LocaleRequest;

import java.util.List;

public interface LocalRequestDao {
		public List<LocaleRequest> getAllLocaleRequest();
		public long createLocaleRequest(LocaleRequest localeRequest);
		public void deleteLocaleRequest(long id);
}
