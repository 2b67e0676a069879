package com.taltatia.zenrorix.repository.brochures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.taltatia.zenrorix.settings.FilterAndSortingSettings.Sorting;

import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Errors;
import backend.FromApp;
import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class BrochuresRepositoryImplTest {

    @Rule
    public final TestBackend server = new TestBackend();

    private BrochuresRepository repository;

    @Before
    public void setUp() {
        FromApp.at(52.52, 13.405);
        repository = FromApp.get(BrochuresRepository.class);
    }

    @Test
    public void theShelfComesInTheSortingThatTheUserChose() {
        List<BrochurePreview> popular = repository.loadBrochurePreviews(Sorting.POPULAR, 52.52, 13.405).toList().toBlocking().first();
        List<BrochurePreview> nearby = repository.loadBrochurePreviews(Sorting.NEARBY, 52.52, 13.405).toList().toBlocking().first();
        List<BrochurePreview> newest = repository.loadBrochurePreviews(Sorting.NEW, 52.52, 13.405).toList().toBlocking().first();

        assertEquals(2001L, popular.get(0).brochureId());
        assertEquals(popular.size(), nearby.size());
        double last = 0;
        for (BrochurePreview brochure : nearby) {
            // A manufacturer's brochure has no store, so no distance (0), and comes last.
            assertTrue(brochure.minDistance() >= last || brochure.minDistance() == 0);
            last = brochure.minDistance() == 0 ? Double.MAX_VALUE : brochure.minDistance();
        }
        assertEquals(2002L, newest.get(0).brochureId());
    }

    @Test
    public void aStoresBrochuresComeAlsoWhereTheUserIsUnknown() {
        List<BrochurePreview> brochures = repository.getBrochuresForStore(1021, null, null).toList().toBlocking().first();

        assertEquals(2004L, brochures.get(0).brochureId());
    }

    @Test
    public void aLoadedBrochureAndItsPagesAreKeptWhileOthersFailOffline() {
        BrochureDetails brochure = repository.loadBrochure(2001).toBlocking().value();
        List<?> pages = repository.loadBrochurePages(2001).toBlocking().value();
        server.stop();

        assertSame(brochure, repository.loadBrochure(2001).toBlocking().value());
        assertSame(pages, repository.loadBrochurePages(2001).toBlocking().value());
        Throwable offline = Errors.of(repository.loadBrochure(2002));
        assertTrue(String.valueOf(offline), offline instanceof IOException);
    }
}
