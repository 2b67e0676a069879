/*
 * Drives the screen listing loyalty programs a user can add as cards. onViewCreated must come
 * first: it keeps the view and the earlier selection, loads programs on the io scheduler, turns
 * each into a view model and caches the list on the ui scheduler. Searches filter that cache by
 * name after a short delay. Taps record the chosen program for state saving, open the matching add
 * screen and send a tracking event. onViewDestroyed drops the cache and cancels both
 * subscriptions.
 */
package com.taltatia.zenrorix.loyaltycards.add.list;

import com.taltatia.common.log.Hipster;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.api.loyalty_cards.LoyaltyProgram;
import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.rx.SchedulersProvider;
import com.taltatia.zenrorix.tracking.events.AddCustomCardFromListTapped;
import com.taltatia.zenrorix.tracking.events.loyalty_cards.LoyaltyProgramFromListTapped;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class LoyaltyProgramsPresenter implements LoyaltyProgramsContract.Presenter {

    private final LoyaltyProgramsContract.Interactor interactor;

    private final SchedulersProvider schedulersProvider;

    private LoyaltyProgramsContract.View view;

    /**
     * Copy of the last loaded list and the source for every search; null until loading succeeds
     * and again after the view is destroyed.
     */
    private List<LoyaltyProgramViewModel> cachedList;

    /**
     * Program last chosen, restored on creation and returned for saved state; set to null when the
     * custom card option is tapped.
     */
    private LoyaltyProgramViewModel selectedProgram;

    private HexColorValidator hexColorValidator = new HexColorValidator();

    private Subscription subscription;

    /**
     * Pending search; replaced on each query so only the latest search can update the view.
     */
    private Subscription filterSubscription;

    private final TrackingEventNotifier trackingEventNotifier;

    @Inject
    LoyaltyProgramsPresenter(LoyaltyProgramsContract.Interactor interactor,
                                    SchedulersProvider schedulersProvider,
                                    TrackingEventNotifier trackingEventNotifier) {
        this.interactor = interactor;
        this.schedulersProvider = schedulersProvider;
        this.trackingEventNotifier = trackingEventNotifier;
    }

    @Override
    public void onViewCreated(final LoyaltyProgramsContract.View createdView,
                              final LoyaltyProgramViewModel previouslySelectedLoyaltyProgram) {
        this.view = createdView;
        this.selectedProgram = previouslySelectedLoyaltyProgram;
        view.showProgress();

        // The list is split into single programs so each passes the color check in
        // mapLoyaltyProgramToViewModel; toList then gathers them back into one list, emitted once.
        subscription = interactor.getAvailableCards()
                .flatMap(loyaltyPrograms -> Observable.from(loyaltyPrograms))
                .map(this::mapLoyaltyProgramToViewModel)
                .toList()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(loyaltyProgramViewModels -> {
                    view.hideProgress();
                    this.view.displayAvailableCards(loyaltyProgramViewModels);
                    // Cached as a new ArrayList so later searches read their own list rather than
                    // the one handed to the view.
                    cachedList = new ArrayList<>(loyaltyProgramViewModels);
                }, throwable -> {
                    Hipster.e(throwable, "getAvailableCards failed").send();
                    view.hideProgress();
                });
    }

    @Override
    public void onViewDestroyed() {
        cachedList = null;
        if (filterSubscription != null && !filterSubscription.isUnsubscribed()) {
            filterSubscription.unsubscribe();
        }
        subscription.unsubscribe();
    }

    @Override
    public void onAddCustomCardClicked() {
        selectedProgram = null;
        view.showAddCustomCardScreen();
        trackingEventNotifier.notifyEvent(new AddCustomCardFromListTapped());
    }

    @Override
    public void onAddCardClicked(final LoyaltyProgramViewModel loyaltyProgramViewModel) {
        this.selectedProgram = loyaltyProgramViewModel;
        view.showAddCardScreen(this.selectedProgram);
        trackingEventNotifier.notifyEvent(new LoyaltyProgramFromListTapped(loyaltyProgramViewModel));
    }

    @Override
    public LoyaltyProgramViewModel getSelectedLoyaltyProgramToSaveInstanceState() {
        return this.selectedProgram;
    }

    @Override
    public void onQuery(final String searchTerm) {
        // A null or empty term cancels any pending filter and shows the full cache at once, so a
        // cleared search is not overwritten by an older delayed result.
        if (searchTerm == null || searchTerm.length() == 0) {
            if (filterSubscription != null && !filterSubscription.isUnsubscribed()) {
                filterSubscription.unsubscribe();
            }
            this.view.displayAvailableCards(cachedList);
        } else {
            if (filterSubscription != null && !filterSubscription.isUnsubscribed()) {
                filterSubscription.unsubscribe();
            }
            // The 125 ms delay, with the cancel above, debounces typing: a query made within that
            // window drops the previous one before it filters. Typing "co" then "cof" quickly
            // shows only the "cof" results.
            filterSubscription = Observable.just(cachedList)
                    .delay(125, TimeUnit.MILLISECONDS)
                    .flatMap(viewModels -> Observable.from(viewModels))
                    .filter(loyaltyProgramViewModel -> filterByName(searchTerm, loyaltyProgramViewModel))
                    .toList()
                    .toSingle()
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.ui())
                    .subscribe(
                            this.view::displayAvailableCards,
                            throwable -> Hipster.e(throwable));
        }
    }

    /**
     * Case-insensitive substring match; the root locale keeps lowercasing independent of the
     * device language, so "Coffee" matches "FEE".
     */
    private boolean filterByName(final String searchTerm, final LoyaltyProgramViewModel loyaltyProgramViewModel) {
        return loyaltyProgramViewModel.name()
                .toLowerCase(Locale.ROOT)
                .contains(searchTerm.toLowerCase(Locale.ROOT));
    }

    /**
     * A missing or malformed background color, such as null, "red" or "#FFFF", falls back to
     * "#FFFFFF", so the view model gets either a validated hex string or white.
     */
    LoyaltyProgramViewModel mapLoyaltyProgramToViewModel(final LoyaltyProgram loyaltyProgram) {
        String colorString = loyaltyProgram.getImageBgColor();
        if (!this.hexColorValidator.validate(colorString)) {
            colorString = "#FFFFFF";
        }
        return LoyaltyProgramViewModel.builder()
                .name(loyaltyProgram.getName())
                .imageUrl(loyaltyProgram.getImage())
                .loyaltyProgramId(loyaltyProgram.getId())
                .retailers(loyaltyProgram.getRetailers())
                .loyaltyProgramId(loyaltyProgram.getId())
                .color(colorString)
                .authenticationMethod(loyaltyProgram.getAuthenticationMethod())
                .build();
    }

    private static class HexColorValidator {

        private Pattern pattern;

        /**
         * A leading # with exactly six or three hex digits in either case, e.g. "#A1b2C3" or
         * "#fff"; eight-digit forms like "#FFFFFFFF" fail.
         */
        private static final String HEX_PATTERN = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$";

        HexColorValidator() {
            pattern = Pattern.compile(HEX_PATTERN);
        }

        boolean validate(final String hexColorCode) {
            return hexColorCode != null && hexColorCode.length() != 0 && pattern.matcher(hexColorCode).matches();
        }
    }

}
