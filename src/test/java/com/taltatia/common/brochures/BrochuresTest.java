package com.taltatia.common.brochures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatia.common.AppStarts;
import com.taltatia.common.cards.BrochureCardViewHolder;
import com.taltatia.common.cards.BrochureMultiplePreviewsCardViewHolder;
import com.taltatia.common.cards.FavoriteAndLocationCardHolderBindable;
import com.taltatia.zenrorix.dependency_injection.AppComponent;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.common.location.UserLocation;
import com.taltatia.common.network.ApiClient;
import com.taltatia.common.network.model.Brochure;
import com.taltatia.common.network.model.Brochures;
import com.taltatia.common.utils.BrochureViewEntry;
import com.taltatia.common.utils.DaysValidityFormatter;
import com.taltatia.common.utils.ValidityFormatter;
import com.taltatia.zenrorix.repository.brochures.BrochurePreview;
import com.taltatia.zenrorix.shelf.ShelfBrochureViewModel;

import org.json.JSONArray;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import de.zenrorix.android.views.ResourceFlagNetworkImageView;

import backend.Backend;
import backend.TestBackend;

/**
 * Brochures around the user, loaded from the server and shown as cards.
 */
@RunWith(RobolectricTestRunner.class)
public class BrochuresTest {

    @BeforeClass
    public static void startWorkRunsAtOnce() {
        AppStarts.ioWorkRunsAtOnce();
    }

    @AfterClass
    public static void startWorkOnItsThreads() {
        AppStarts.ioWorkOnItsThreads();
    }

    private final Application application = RuntimeEnvironment.getApplication();
    private AppComponent component;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.onDefaultPort();
        component = AppDependencyInjection.getComponent(application);
        component.locationHelper().setUserLocation(new UserLocation(52.52, 13.405, "Alexanderplatz"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void loadsTheBrochuresAroundTheUserAndBindsTheirCards() throws Exception {
        component.brochureViewStatsSettings().insertReadBrochure(new BrochureViewEntry(2001, 101));

        Brochures brochures = component.apiClient().getBrochures(ApiClient.OPTION_POPULAR, false).toBlocking().single();

        assertEquals("lat=52.52&lng=13.405", brochures.getDataLocation());
        assertNull(brochures.findBrochureById(2010)); // expired two days ago
        Brochure weeklyDeals = brochures.findBrochureById(2001);
        assertEquals("FreshMart", weeklyDeals.getPublisherName());
        assertTrue(weeklyDeals.isRead());
        assertFalse(brochures.findBrochureById(2003).isRead());

        BrochureCardViewHolder card = new BrochureCardViewHolder(
                LayoutInflater.from(application).inflate(com.taltatia.common.R.layout.grid_brochure_item, null));
        component.brochureCardBinder().bind(card, weeklyDeals, false);
        assertEquals("FreshMart", card.getTitleView().getText().toString());
        assertEquals("Valid for 5 more days", card.getValidityView().getText().toString());
        assertEquals(View.GONE, card.getReadStatus().getVisibility());

        component.brochureCardBinder().bind(card, brochures.findBrochureById(2003), false);
        assertEquals(View.VISIBLE, card.getReadStatus().getVisibility());

        TextView distance = new TextView(application);
        component.cardDistanceBinder().bind(locationButton(distance), weeklyDeals);
        assertTrue(distance.getText().toString().matches("\\d+m|\\d+\\.\\d\\dkm"));
        component.cardDistanceBinder().bind(locationButton(distance), () -> Double.NaN);
        assertEquals("-", distance.getText().toString());
    }

    @Test
    public void aCardThatShowedAHighlightedMallShowsTheNextStoreAsACardAgain() throws Exception {
        Brochures brochures = component.apiClient().getBrochures(ApiClient.OPTION_POPULAR, false).toBlocking().single();
        Brochure mall = brochures.findBrochureById(2003);
        mall.setPublisherType(2);
        BrochureCardViewHolder card = new BrochureCardViewHolder(
                LayoutInflater.from(application).inflate(com.taltatia.common.R.layout.grid_brochure_item, null));
        Drawable cardBackground = card.getItemView().getBackground();
        int titleColor = card.getTitleView().getCurrentTextColor();

        component.brochureCardBinder().bind(card, mall, true);
        component.brochureCardBinder().bind(card, brochures.findBrochureById(2001), true);

        assertSame(cardBackground, card.getItemView().getBackground());
        assertEquals(titleColor, card.getTitleView().getCurrentTextColor());
    }

    @Test
    public void aMultiplePreviewsCardThatShowedAHighlightedMallShowsTheNextStoreAsACardAgain() {
        View item = LayoutInflater.from(application).inflate(com.taltatia.common.R.layout.grid_brochure_item, null);
        ImageView publisherIcon = new ImageView(application);
        publisherIcon.setId(com.taltatia.common.R.id.gridBrochureItemPublisherIcon);
        ((ViewGroup) item).addView(publisherIcon);
        BrochureMultiplePreviewsCardViewHolder card = new BrochureMultiplePreviewsCardViewHolder(item);
        Drawable cardBackground = card.getItemView().getBackground();
        int titleColor = card.getTitleView().getCurrentTextColor();
        String image = "http://localhost:8089/img/2E7D32/120x80.png";
        BrochurePreview.Builder brochure = BrochurePreview.builder().brochureId(2001).pageCount(1).publisherId(101)
                .publisherName("FreshMart").publisherIconUrl(image).title("Weekly deals").brochurePreviewUrl(image)
                .validFrom("2000-12-10T00:00:00").validUntil("2099-12-20T00:00:00").publishedFrom("2000-12-09T00:00:00")
                .minDistance(0.5).type(BrochurePreview.Type.REGULAR).hasCoupons(false)
                .repositoryBrochurePreviewBadges(Collections.emptyList()).hideValidityText(false);

        component.multiplePreviewsBrochureCardBinder().bind(card, new ShelfBrochureViewModel(brochure.publisherType("MALL").build(), ""), true);
        component.multiplePreviewsBrochureCardBinder().bind(card, new ShelfBrochureViewModel(brochure.publisherType("RETAILER").build(), ""), true);

        assertSame(cardBackground, card.getItemView().getBackground());
        assertEquals(titleColor, card.getTitleView().getCurrentTextColor());
    }

    @Test
    public void brokenAndExpiredEntriesAreDroppedAndHiddenValidityShowsNoText() throws Exception {
        JSONArray json = new JSONArray("["
                + "{\"id\":1,\"pageCount\":1,\"publisherName\":\"FreshMart\",\"publishedFrom\":\"2000-12-09T00:00:00\",\"validFrom\":\"2000-12-10T00:00:00\","
                + "\"validUntil\":\"2099-12-20T00:00:00\",\"hideValidity\":true,"
                + "\"previewUrls\":{\"ipadPreview\":\"http://localhost:8089/img/2E7D32/120x80.png\"}},"
                + "{\"id\":2,\"publisherName\":\"no page count\",\"previewUrls\":{}},"
                + "{\"id\":3,\"pageCount\":1,\"publisherName\":\"Hausraum\",\"validFrom\":\"2000-01-01T00:00:00\","
                + "\"validUntil\":\"2000-01-31T00:00:00\",\"previewUrls\":{}}]");

        Brochures brochures = component.brochuresManager().createFromJson(json);

        assertEquals(1, brochures.size());
        BrochureCardViewHolder card = new BrochureCardViewHolder(
                LayoutInflater.from(application).inflate(com.taltatia.common.R.layout.grid_brochure_item, null));
        card.getValidityView().setText("Valid for 5 more days");
        component.brochureCardBinder().bind(card, brochures.findBrochureById(1), false);
        assertEquals("", card.getValidityView().getText().toString());
    }

    @Test
    public void validityTextFollowsTheStartAndEndDays() {
        ValidityFormatter formatter = new DaysValidityFormatter(application);
        long now = System.currentTimeMillis();
        long day = TimeUnit.DAYS.toMillis(1);
        long endOfToday = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;

        assertEquals("Valid in 3 days", formatter.format(now + 3 * day, now + 9 * day));
        assertTrue(formatter.format((now + endOfToday) / 2, now + 9 * day).startsWith("Valid from "));
        assertEquals("Valid until today", formatter.format(now - day, endOfToday));
        assertEquals("Valid for 1 more day", formatter.format(now - day, now + day));
        assertEquals("No longer valid", formatter.format(now - 9 * day, now - day));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFlaggedPreviewDrawsTheFlagLastSet() {
        ResourceFlagNetworkImageView preview = flagged(com.taltatia.common.R.drawable.ic_black_friday_overlay_preview_c);
        drawn(preview);
        preview.setFlagDrawableResource(com.taltatia.common.R.drawable.ic_black_friday_overlay_preview_a);

        assertTrue(drawn(preview).sameAs(drawn(flagged(com.taltatia.common.R.drawable.ic_black_friday_overlay_preview_a))));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFlaggedPreviewDrawsARibbonAfterACorner() {
        ResourceFlagNetworkImageView preview = flagged(com.taltatia.common.R.drawable.ic_black_friday_overlay_preview_a);
        drawn(preview);
        preview.setDrawFlag(ResourceFlagNetworkImageView.FLAG_CLIPPED_RIBBON);

        assertFalse(drawn(preview).sameAs(drawn(flagged(-1))));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFlaggedPreviewDrawsANinePatchCentred() {
        ResourceFlagNetworkImageView preview = flagged(com.taltatia.common.R.drawable.ic_black_friday_overlay_preview_b);
        preview.setDrawFlag(ResourceFlagNetworkImageView.FLAG_CENTERED_9_PATCH);

        assertFalse(drawn(preview).sameAs(drawn(flagged(-1))));
    }

    private ResourceFlagNetworkImageView flagged(int flag) {
        ResourceFlagNetworkImageView preview = new ResourceFlagNetworkImageView(application, flag, ResourceFlagNetworkImageView.FLAG_CORNER_TOP_RIGHT);
        preview.setDefaultImageResId(com.taltatia.common.R.drawable.ic_brochure_placeholder);
        preview.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        preview.layout(0, 0, 100, 100);
        return preview;
    }

    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static FavoriteAndLocationCardHolderBindable locationButton(TextView button) {
        return new FavoriteAndLocationCardHolderBindable() {
            @Override
            public View getProgressBar() {
                return null;
            }

            @Override
            public View getFavoriteButton() {
                return null;
            }

            @Override
            public TextView getLocationButton() {
                return button;
            }
        };
    }
}
