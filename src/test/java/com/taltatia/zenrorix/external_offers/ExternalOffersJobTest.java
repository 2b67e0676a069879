package com.taltatia.zenrorix.external_offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.taltatia.common.tracking.notifier.TrackingEventNotifierImpl;
import com.taltatia.zenrorix.api.AppConfigApiImpl;
import com.taltatia.zenrorix.api.external_offers.ClipToCardApiImpl_Factory;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgramsApiImpl_Factory;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerContract;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerInteractor;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerInteractor_Factory;
import com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailContainerPresenter_Factory;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsContract;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsInteractor_Factory;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsPresenter_Factory;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardContract;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardInteractor_Factory;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardPresenter_Factory;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListContract;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListInteractor;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListPresenter;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListStringsProvider;
import com.taltatia.zenrorix.external_offers.list.ExternalOffersListViewModel;
import com.taltatia.zenrorix.loyaltycards.MyCardMapper;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsInteractor_Factory;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepositoryImpl;
import com.taltatia.zenrorix.repository.login.LoginRepositoryImpl_Factory;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepositoryImpl_Factory;
import com.taltatia.zenrorix.rx.SchedulersProvider;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.AppNetwork;
import backend.Errors;
import backend.TestBackend;
import dagger.internal.InstanceFactory;
import testsupport.Recorder;

/**
 * Digital offers: the list, an offer's loyalty programs, the detail's flow for a signed-out user,
 * a new card of the offer's program and the clip to it; each presenter joined to its interactor and
 * the repositories as the app's component joins them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExternalOffersJobTest {

    @Rule
    public final TestBackend server = new TestBackend();

    private AppNetwork network;
    private LoyaltyCardsRepository cards;
    private ExternalOffersRepository offers;
    private final SchedulersProvider schedulers = new SchedulersProvider();
    private final TrackingEventNotifierImpl tracking = new TrackingEventNotifierImpl();

    @Before
    public void setUp() {
        network = new AppNetwork(RuntimeEnvironment.getApplication(), 52.52, 13.405);
        // Cognito keeps the cards on the device; without a network its sync fails at once.
        shadowOf((ConnectivityManager) network.context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        network.cognitoRepository.googleLogOut().toBlocking().first();
        offers = new ExternalOffersRepositoryImpl(ClipToCardApiImpl_Factory.create(InstanceFactory.create(network.http),
                InstanceFactory.create(network.loyaltyHeaders), InstanceFactory.create(network.baseUrls),
                InstanceFactory.create(network.locationHelper)).get());
        cards = LoyaltyCardsRepositoryImpl_Factory.newLoyaltyCardsRepositoryImpl(network.cognitoRepository, offers,
                LoyaltyProgramsApiImpl_Factory.create(InstanceFactory.create(network.baseUrls),
                        InstanceFactory.create(network.http), InstanceFactory.create(network.loyaltyHeaders)).get(),
                new AppConfigApiImpl(network.context, network.http), network.context);
    }

    private LoyaltyProgramViewModel programOf(long offerId, String name) {
        Recorder<ExternalOfferLoyaltyProgramsContract.View> view = Recorder.of(ExternalOfferLoyaltyProgramsContract.View.class);
        ExternalOfferLoyaltyProgramsContract.Presenter presenter = ExternalOfferLoyaltyProgramsPresenter_Factory.newExternalOfferLoyaltyProgramsPresenter(
                schedulers, ExternalOfferLoyaltyProgramsInteractor_Factory.newExternalOfferLoyaltyProgramsInteractor(cards, offers));
        presenter.setView(view.view);
        presenter.setOfferId(offerId);
        @SuppressWarnings("unchecked")
        List<LoyaltyProgramViewModel> programs = (List<LoyaltyProgramViewModel>) view.await("displayLoyaltyPrograms")[0];
        for (LoyaltyProgramViewModel program : programs) {
            if (program.name().equals(name)) {
                return program;
            }
        }
        throw new AssertionError(name + " is not among " + programs);
    }

    @Test
    public void theOffersAreListedAndAnOfferGoesToANewCardOfItsProgram() {
        Recorder<ExternalOffersListContract.View> list = Recorder.of(ExternalOffersListContract.View.class);
        ExternalOffersListPresenter listPresenter = new ExternalOffersListPresenter(new ExternalOffersListInteractor(offers),
                schedulers, new ExternalOffersListStringsProvider(network.context), tracking);
        listPresenter.setView(list.view);
        listPresenter.showAllOffers();
        @SuppressWarnings("unchecked")
        List<ExternalOffersListViewModel> shown = (List<ExternalOffersListViewModel>) list.await("showOffers")[0];
        assertEquals(4, shown.size());
        assertEquals(4001, shown.get(0).getId());

        // The detail: a signed-out user who picks a program is asked to sign in first.
        Recorder<ExternalOfferDetailContainerContract.View> detail = Recorder.of(ExternalOfferDetailContainerContract.View.class);
        ExternalOfferDetailContainerInteractor detailInteractor = ExternalOfferDetailContainerInteractor_Factory.newExternalOfferDetailContainerInteractor(
                cards, LoginRepositoryImpl_Factory.newLoginRepositoryImpl(null, network.cognitoRepository, schedulers));
        ExternalOfferDetailContainerContract.Presenter detailPresenter = ExternalOfferDetailContainerPresenter_Factory
                .newExternalOfferDetailContainerPresenter(detailInteractor, schedulers, tracking);
        detailPresenter.setView(detail.view);
        detailPresenter.init(4001);
        assertEquals(4001L, detail.last("showLoyaltyPrograms")[0]);
        LoyaltyProgramViewModel freshMart = programOf(4001, "FreshMart");
        assertFalse(freshMart.clipped());
        detailPresenter.retailerViewModelSelected(freshMart);
        assertEquals(freshMart, detail.last("showLoginView")[0]);
        assertTrue(detailPresenter.onNavigateBack());
        assertTrue(detailPresenter.onNavigateBack());
        assertNotNull(detail.last("close"));

        // The new card of the offer's program: its authentication text is looked up first.
        Recorder<ExternalOfferNewCardContract.View> newCard = Recorder.of(ExternalOfferNewCardContract.View.class);
        ExternalOfferNewCardContract.Presenter newCardPresenter = ExternalOfferNewCardPresenter_Factory.newExternalOfferNewCardPresenter(
                LoyaltyProgramsInteractor_Factory.newLoyaltyProgramsInteractor(cards, new MyCardMapper()), schedulers, tracking,
                ExternalOfferNewCardInteractor_Factory.newExternalOfferNewCardInteractor(cards));
        newCardPresenter.setView(newCard.view);
        newCardPresenter.init(freshMart);
        assertEquals("card", newCard.await("setAuthenticationMethod")[0]);
        newCardPresenter.onAddCard(" ", "card");
        assertNotNull(newCard.last("showCardNumberError"));
        newCardPresenter.onAddCard("12345", "card");
        assertEquals("The card number 12345 does not belong to this program.", newCard.await("showError")[0]);
        // The card is registered and kept on the device; without a network, Cognito's sync of it
        // fails, which this screen reports as a failed add.
        newCardPresenter.onAddCard("FM12345678", "card");
        assertEquals(0, newCard.await("showError", 2).length);

        // Clipped to the new card, the offer shows as clipped at that program.
        assertTrue(detailInteractor.hasLoyaltyCard(freshMart.id()).toBlocking().first());
        assertEquals(null, Errors.of(detailInteractor.clipCoupon(freshMart.couponId())));
        assertTrue(programOf(4001, "FreshMart").clipped());
    }
}
