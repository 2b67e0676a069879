package com.taltatia.zenrorix.api.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.taltatia.common.network.BaseUrlProviderImpl_Factory;
import com.taltatia.common.settings.SharedPreferencesStorage_Factory;
import com.taltatia.zenrorix.api.categories.response.BrochureApiResponse;
import com.taltatia.zenrorix.api.categories.response.CategoriesApiResponse;
import com.taltatia.zenrorix.api.categories.response.SectorApiResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.TestBackend;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CategoriesApiImplTest {

    @Rule
    public final TestBackend server = new TestBackend();

    @Test
    public void groupsTheBrochuresNearTheUserBySector() {
        Context context = TestBackend.context(RuntimeEnvironment.getApplication());
        CategoriesApi api = new CategoriesApiImpl(OkHttpClient::new,
                BaseUrlProviderImpl_Factory.newBaseUrlProviderImpl(context,
                        SharedPreferencesStorage_Factory.newSharedPreferencesStorage(context)));

        CategoriesApiResponse response = api.getCategories("android", "device-1", 52.52, 13.405, 25)
                .toBlocking().value();

        assertEquals(6, response.getSectors().size());
        SectorApiResponse groceries = response.getSectors().get(0);
        assertEquals("Groceries", groceries.getName());
        assertTrue(groceries.getBrochures().size() >= 2);
        for (BrochureApiResponse brochure : groceries.getBrochures()) {
            assertTrue(brochure.getMinDistance() <= 25);
        }
    }
}
