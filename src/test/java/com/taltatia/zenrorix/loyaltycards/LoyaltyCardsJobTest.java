package com.taltatia.zenrorix.loyaltycards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.taltatia.common.tracking.notifier.TrackingEventNotifierImpl;
import com.taltatia.zenrorix.api.AppConfigApiImpl;
import com.taltatia.zenrorix.api.external_offers.ClipToCardApi;
import com.taltatia.zenrorix.api.external_offers.ClipToCardApiImpl_Factory;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgramsApiImpl_Factory;
import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardContract;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsContract;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsInteractor_Factory;
import com.taltatia.zenrorix.loyaltycards.add.list.LoyaltyProgramsPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsInteractor_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardDetailContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardDetailInteractor_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardDetailPresenter_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardContract;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardInteractor_Factory;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardPresenter_Factory;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepository;
import com.taltatia.zenrorix.repository.external_offers.ExternalOffersRepositoryImpl;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepository;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardsRepositoryImpl_Factory;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.google.zxing.BarcodeFormat;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.AppNetwork;
import backend.TestBackend;
import dagger.internal.InstanceFactory;
import testsupport.Recorder;

/**
 * Loyalty cards, each screen's presenter joined to its interactor and the cards repository as the
 * app's component joins them, against the backend stand-in. Cognito keeps the cards on the device;
 * its sync needs a network, which the device here has not (its failure is the path the code
 * handles).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoyaltyCardsJobTest {

    @Rule
    public final TestBackend server = new TestBackend();

    private Context context;
    private LoyaltyCardsRepository cards;
    private ExternalOffersRepository offers;
    private final SchedulersProvider schedulers = new SchedulersProvider();
    private final TrackingEventNotifierImpl tracking = new TrackingEventNotifierImpl();

    @Before
    public void setUp() {
        AppNetwork network = new AppNetwork(RuntimeEnvironment.getApplication(), 52.52, 13.405);
        context = network.context;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The cards of an earlier test stay in Cognito's device storage unless wiped.
        network.cognitoRepository.googleLogOut().toBlocking().first();
        ClipToCardApi clipToCard = ClipToCardApiImpl_Factory.create(InstanceFactory.create(network.http),
                InstanceFactory.create(network.loyaltyHeaders), InstanceFactory.create(network.baseUrls),
                InstanceFactory.create(network.locationHelper)).get();
        offers = new ExternalOffersRepositoryImpl(clipToCard);
        cards = LoyaltyCardsRepositoryImpl_Factory.newLoyaltyCardsRepositoryImpl(network.cognitoRepository, offers,
                LoyaltyProgramsApiImpl_Factory.create(InstanceFactory.create(network.baseUrls),
                        InstanceFactory.create(network.http), InstanceFactory.create(network.loyaltyHeaders)).get(),
                new AppConfigApiImpl(network.context, network.http), network.context);
    }

    private LoyaltyProgramViewModel chooseProgram(String name) {
        Recorder<LoyaltyProgramsContract.View> list = Recorder.of(LoyaltyProgramsContract.View.class);
        LoyaltyProgramsContract.Presenter presenter = LoyaltyProgramsPresenter_Factory.newLoyaltyProgramsPresenter(
                LoyaltyProgramsInteractor_Factory.newLoyaltyProgramsInteractor(cards, new MyCardMapper()), schedulers, tracking);
        presenter.onViewCreated(list.view, null);
        @SuppressWarnings("unchecked")
        List<LoyaltyProgramViewModel> programs = (List<LoyaltyProgramViewModel>) list.await("displayAvailableCards")[0];
        for (LoyaltyProgramViewModel program : programs) {
            if (program.name().startsWith(name)) {
                presenter.onAddCardClicked(program);
                return (LoyaltyProgramViewModel) list.last("showAddCardScreen")[0];
            }
        }
        throw new AssertionError(name + " is not among " + programs);
    }

    private NewCardContract.Presenter newCardScreen(Recorder<NewCardContract.View> view, LoyaltyProgramViewModel program) {
        NewCardContract.Presenter presenter = NewCardPresenter_Factory.newNewCardPresenter(context,
                com.taltatia.zenrorix.loyaltycards.add.enter_details.NewCardInteractor_Factory.newNewCardInteractor(cards, new MyCardMapper()),
                schedulers, tracking);
        presenter.onViewCreated(view.view, program);
        return presenter;
    }

    private List<MyCardViewModel> myCards() {
        Recorder<MyCardsContract.View> view = Recorder.of(MyCardsContract.View.class);
        MyCardsContract.Presenter presenter = MyCardsPresenter_Factory.newMyCardsPresenter(context,
                MyCardsInteractor_Factory.newMyCardsInteractor(cards), schedulers, tracking);
        presenter.onViewCreated(view.view);
        presenter.onResume();
        view.await("showCardSyncError");
        Object[] shown = view.last("showMyLoyaltyCards");
        @SuppressWarnings("unchecked")
        List<MyCardViewModel> list = shown == null ? null : (List<MyCardViewModel>) shown[0];
        return list;
    }

    @Test
    public void aCardOfAProgramIsAddedListedAndShownWithItsBarcode() {
        LoyaltyProgramViewModel program = chooseProgram("FreshMart");
        Recorder<NewCardContract.View> enter = Recorder.of(NewCardContract.View.class);
        NewCardContract.Presenter presenter = newCardScreen(enter, program);
        assertEquals("card", enter.last("setAuthenticationMethod")[0]);
        assertEquals(7, ((String[]) enter.last("generateColorPickers")[0]).length);

        // The user taps "add" before typing the number.
        presenter.onAddCardClicked("  ");
        assertNotNull(enter.last("showCardNumberError"));
        presenter.onAddCardClicked("FM12345678");
        enter.await("showMyCardsScreen");

        List<MyCardViewModel> listed = myCards();
        assertEquals(1, listed.size());
        MyCardViewModel card = listed.get(0);
        assertEquals("FM12345678", card.cardNumber());
        assertFalse(card.isCustomCard());
        assertEquals("101", card.retailers().get(0).id());

        Recorder<MyCardDetailContract.View> detail = Recorder.of(MyCardDetailContract.View.class);
        MyCardDetailContract.Presenter detailPresenter = MyCardDetailPresenter_Factory.newMyCardDetailPresenter(context,
                MyCardDetailInteractor_Factory.newMyCardDetailInteractor(cards, offers, new MyCardMapper()), schedulers);
        detailPresenter.onViewCreated(detail.view, card.recordId());
        Object[] code = detail.await("generateCodeImage");
        assertEquals("FM12345678", code[0]);
        assertEquals(BarcodeFormat.CODE_128, code[1]);
    }

    @Test
    public void theProgramListIsSearchedByNameWhateverTheCase() {
        Recorder<LoyaltyProgramsContract.View> list = Recorder.of(LoyaltyProgramsContract.View.class);
        LoyaltyProgramsContract.Presenter presenter = LoyaltyProgramsPresenter_Factory.newLoyaltyProgramsPresenter(
                LoyaltyProgramsInteractor_Factory.newLoyaltyProgramsInteractor(cards, new MyCardMapper()), schedulers, tracking);
        presenter.onViewCreated(list.view, null);
        assertEquals(3, ((List<?>) list.await("displayAvailableCards")[0]).size());

        presenter.onQuery("PLUS");
        @SuppressWarnings("unchecked")
        List<LoyaltyProgramViewModel> found = (List<LoyaltyProgramViewModel>) list.await("displayAvailableCards", 2)[0];
        assertEquals(1, found.size());
        assertEquals("Voltage Plus", found.get(0).name());
        presenter.onQuery("");
        assertEquals(3, ((List<?>) list.await("displayAvailableCards", 3)[0]).size());
        presenter.onViewDestroyed();
    }

    @Test
    public void aCustomCardNeedsAName_thenIsKeptWithItsColour_editedAndDeleted() {
        Recorder<NewCardContract.View> enter = Recorder.of(NewCardContract.View.class);
        NewCardContract.Presenter presenter = newCardScreen(enter, null);
        String firstColour = (String) enter.last("setSelectedColor")[0];

        presenter.onAddCardClicked("4711", " ", firstColour);
        assertNotNull(enter.last("showCardNameError"));
        presenter.onAddCardClicked("4711", "Library", firstColour);
        enter.await("showMyCardsScreen");

        MyCardViewModel card = myCards().get(0);
        assertTrue(card.isCustomCard());
        assertEquals("Library", card.name());
        assertEquals(firstColour, card.imageBgColor());

        Recorder<EditMyCardContract.View> edit = Recorder.of(EditMyCardContract.View.class);
        EditMyCardContract.Presenter editPresenter = EditMyCardPresenter_Factory.newEditMyCardPresenter(context,
                EditMyCardInteractor_Factory.newEditMyCardInteractor(cards), schedulers, tracking);
        editPresenter.onViewCreated(edit.view, card);
        assertEquals("Library", edit.last("setCardName")[0]);
        editPresenter.onUpdateClick("4712", "City library", "#1E88E5");
        edit.await("onCardUpdated");
        MyCardViewModel edited = myCards().get(0);
        assertEquals("4712", edited.cardNumber());
        assertEquals("City library", edited.name());
        assertEquals(card.recordId(), edited.recordId());

        // Offline, the card is removed from the device but its sync fails: the screen says so.
        editPresenter.onDeleteConfirmed();
        assertEquals("Network connectivity unavailable.", edit.await("showError")[0]);
        assertNull(edit.last("close"));
        assertNull(myCards());
    }
}
