/*
 * Hosts a single loyalty card screen with a toolbar holding edit and close-edit menu items, a
 * progress bar, and one content frame. That frame's fragment is swapped among the card view, the
 * two edit forms and the retailer offers list. The static launchers and onCreate read intent
 * extras and hand the injected presenter either a card model or id, or a card number plus a
 * program id. The presenter then calls back through the View methods to choose which fragment to
 * show and which toolbar icon to reveal. Every swap goes through removeFragments, which builds an
 * uncommitted transaction that the caller extends with add and then commits at once.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltatia.common.log.Hipster;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardContract.View;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.BaseEditFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCardFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.edit.EditMyCustomCardFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.offers.ExternalOffersByRetailerListFragment;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.velmenix.android.R;

import javax.inject.Inject;

public class MyCardActivity extends BaseFragmentActivity implements Toolbar.OnMenuItemClickListener,
        MyCardContract.View,
        MyCardFragment.ContainerActions,
        BaseEditFragment.ContainerActions,
        ExternalOffersByRetailerListFragment.ContainerActions {

    /**
     * Tag under which the card view fragment is added to the content frame, and looked up again so
     * it can be removed before another fragment takes the frame.
     */
    private static final String MY_CARD_FRAGMENT = "MY_CARD_FRAGMENT";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Package-private so MyCardActivity_MembersInjector in the same package can assign it; it must
     * be set before onCreate calls onViewCreated on it.
     */
    @SuppressWarnings("unused")
    @Inject
    MyCardContract.Presenter presenter;

    @SuppressWarnings("unused")
    @Inject
    ZenrorixApptimizeProvider apptimizeProvider;

    boolean editCardIsVisisble = true;

    /**
     * Opens the screen for a card already in memory: the whole model travels as a parcelable
     * extra, so onCreate passes it to the presenter with a null id. The slide-up entry is matched
     * by the slide-down exit in finish.
     */
    public static void launch(Activity activity, MyCardViewModel myCardViewModel) {
        Bundle extras = new Bundle();
        extras.putParcelable(View.KEY_MY_CARD_VIEW_MODEL, myCardViewModel);
        Intent intent = new Intent(activity, MyCardActivity.class).putExtras(extras);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.nothing);
    }

    /**
     * Opens the screen by card id only and sets the flag that makes onCreate show the snackbar;
     * the presenter then gets a null model and this id.
     */
    public static void launchWithViewCardsSnackbar(Activity activity, String myCardViewModelId) {
        Bundle bundle = new Bundle();
        bundle.putString(View.KEY_MY_CARD_VIEW_MODEL_ID, myCardViewModelId);
        bundle.putBoolean(View.KEY_MY_CARD_VIEW_SHOW_CARDS_LIST_SNACKBAR, true);
        Intent intent = new Intent(activity, MyCardActivity.class).putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.nothing);
    }

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);
        // Must follow setContentView, since binding looks up toolbar and progress by id in the
        // inflated layout.
        ButterKnife.bind(this);

        // Overwrites the bound field with the toolbar initToolBar returns, so every later title
        // and menu call targets that instance.
        toolbar = initToolBar();
        toolbar.setOnMenuItemClickListener(this);
        // The navigation tap goes through the overridden finish, so it plays the slide-down exit.
        toolbar.setNavigationOnClickListener(v -> finish());
        ActionBar actionBar = getSupportActionBar();
        // The title stays blank until showMyCardDetail or openOffersScreen sets the card name.
        if (actionBar != null) { actionBar.setTitle(""); }

        Bundle extras = getIntent().getExtras();
        // Without extras there is nothing to load: the presenter is never told the view exists and
        // the frame stays empty.
        if (extras == null) {
            Hipster.e("Extras null").send();
            return;
        }

        // A missing key reads as false, so only launchWithViewCardsSnackbar shows this snackbar;
        // it stays until dismissed and its action just closes the screen.
        boolean showSnackbar = extras.getBoolean(View.KEY_MY_CARD_VIEW_SHOW_CARDS_LIST_SNACKBAR);
        if (showSnackbar) {
            //noinspection ConstantConditions
            Snackbar.make(findViewById(R.id.container), R.string.loyalty_cards_card_added_message, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.loyalty_cards_card_added_show_cards_action, v -> finish())
                    .show();
        }

        // A non-null saved state means the activity is being recreated; the presenter gets this as
        // viewRestoredFromBackground, and canHandleVariant is false on both routes.
        boolean isResumed = savedInstanceState != null;
        // Either key selects the model route, and whichever value was not supplied reaches the
        // presenter as null: launch gives (model, null), launchWithViewCardsSnackbar gives (null,
        // id).
        if (extras.containsKey(View.KEY_MY_CARD_VIEW_MODEL) || extras.containsKey(View.KEY_MY_CARD_VIEW_MODEL_ID)) {
            MyCardViewModel myCard = extras.getParcelable(View.KEY_MY_CARD_VIEW_MODEL);
            String myCardId = extras.getString(View.KEY_MY_CARD_VIEW_MODEL_ID);
            presenter.onViewCreated(this, myCard, myCardId, isResumed, false);
        } else if (extras.containsKey(View
                .KEY_MY_CARD_VIEW_CARD_NUMBER) && extras.containsKey(View
                .KEY_MY_CARD_VIEW_LOYALTY_PROGRAM_ID)) {
            editCardIsVisisble = false;
            // On the card-number route, any content fragment a recreated activity may have
            // restored is queued for removal; the transaction is committed after the presenter
            // call, even when a value is null.
            FragmentTransaction transaction = removeFragments(getSupportFragmentManager(),
                    EditMyCardFragment.TAG,
                    EditMyCustomCardFragment.TAG,
                    ExternalOffersByRetailerListFragment.TAG,
                    MY_CARD_FRAGMENT);

            String cardNumber = extras.getString(View.KEY_MY_CARD_VIEW_CARD_NUMBER);
            String programId = extras.getString(View.KEY_MY_CARD_VIEW_LOYALTY_PROGRAM_ID);
            // Both keys can exist with null values; then the presenter is not called.
            if (cardNumber != null && programId != null) {
                presenter.onViewCreated(this, cardNumber, programId, isResumed, false);
            } else {
                Hipster.e("Card number or loyalty program id is null").send();
            }
            transaction.commit();
        } else {
            // Neither route's keys are present, so no presenter call happens.
            Hipster.e("Keys are missing").send();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_card, menu);

        //Hide the EDIT icon by default
        menu.findItem(R.id.edit_card).setVisible(false);

        // Returning true shows the menu; edit_card stays hidden until the presenter calls
        // showEditIcon.
        return true;
    }

    @Override
    public void showMyCardDetail(MyCardViewModel myCardViewModel) {
        toolbar.setTitle(myCardViewModel.name());

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Replaces any card or edit fragment with a fresh card fragment keyed by recordId;
        // commitNow applies it before returning, so a later findFragmentByTag(MY_CARD_FRAGMENT)
        // sees it.
        FragmentTransaction ft = removeFragments(fragmentManager, EditMyCardFragment.TAG, EditMyCustomCardFragment.TAG, MY_CARD_FRAGMENT);
        ft.add(R.id.myCardContentFrame, MyCardFragment.newInstance(myCardViewModel.recordId()), MY_CARD_FRAGMENT).commitNow();
    }

    @Override
    public void openEditCardScreen(MyCardViewModel myCardViewModel) {
        openEditFragment(EditMyCardFragment.newInstance(myCardViewModel), EditMyCardFragment.TAG);
    }

    @Override
    public void openEditCustomCardScreen(MyCardViewModel myCardViewModel) {
        openEditFragment(EditMyCustomCardFragment.newInstance(myCardViewModel), EditMyCustomCardFragment.TAG);
    }

    @Override
    public void closeOffers(MyCardViewModel myCard) {
        // Leaves the offers list by removing it and any edit form, then adding a new card fragment
        // for the same recordId.
        removeFragments(getSupportFragmentManager(),
                EditMyCardFragment.TAG,
                ExternalOffersByRetailerListFragment.TAG,
                EditMyCustomCardFragment.TAG)
                .add(R.id.myCardContentFrame, MyCardFragment.newInstance(myCard.recordId()), MY_CARD_FRAGMENT)
                .commitNow();
    }

    @Override
    public void showEditIcon() {
        // Only reveals the item; onMenuItemClick hides it again when tapped.
        setMenuItemVisible(R.id.edit_card);
    }

    @Override
    public void showCloseEditIcon() {
        setMenuItemVisible(R.id.close_edit_card);
    }

    @Override
    public void onCardUpdated() {
        // Reuses the close-edit click path, so the presenter gets onCloseEditCardClicked and that
        // item is hidden, as if the user had tapped it.
        onMenuItemClick(toolbar.getMenu().findItem(R.id.close_edit_card));
    }


    @Override
    public void onCardDeleted() {
        // The application context keeps the toast independent of this activity, which finishes on
        // the next line.
        Toast.makeText(getApplicationContext(), R.string.loyalty_cards_card_deleted_message, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void setTitleText(@StringRes int titleTextId) {
        toolbar.setTitle(titleTextId);
    }

    @Override
    public void clearTitleText() {
        toolbar.setTitle("");
    }

    @Override
    public void openOffersScreen(MyCardViewModel myCard) {
        toolbar.setTitle(myCard.name());

        // The offers list takes the whole frame, so all four content tags are removed first.
        removeFragments(getSupportFragmentManager(),
                EditMyCardFragment.TAG,
                EditMyCustomCardFragment.TAG,
                ExternalOffersByRetailerListFragment.TAG,
                MY_CARD_FRAGMENT)
                .add(R.id.myCardContentFrame, ExternalOffersByRetailerListFragment.getInstance(myCard), ExternalOffersByRetailerListFragment.TAG)
                .commitNow();
    }

    @Override
    protected void onStop() {
        // The presenter is told before the superclass stops the activity.
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish(); every exit here (navigation, snackbar action, onCardDeleted)
        // gets the slide-down animation.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_down);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only edit_card and close_edit_card reach the presenter. The tapped item is hidden in
        // every case, so an icon comes back only when the presenter calls showEditIcon or
        // showCloseEditIcon. Returning false reports the click as not consumed.
        if (item.getItemId() == R.id.edit_card) {
            presenter.onEditCardClicked();
        } else if (item.getItemId() == R.id.close_edit_card) {
            presenter.onCloseEditCardClicked();
        }
        item.setVisible(false);
        return false;
    }

    @Override
    public void showProgress() {
        progress.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(android.view.View.GONE);
    }

    /**
     * Puts an edit form in the frame after removing the card fragment and the offers list,
     * committing synchronously.
     */
    private void openEditFragment(Fragment fragment, String tag) {
        removeFragments(getSupportFragmentManager(), MY_CARD_FRAGMENT,
                ExternalOffersByRetailerListFragment.TAG)
                .add(R.id.myCardContentFrame, fragment, tag)
                .commitNow();
    }

    /**
     * Starts a fade-in/fade-out transaction and queues a removal for each tag that currently has a
     * fragment; absent tags are skipped. The transaction is not committed, so callers add the
     * replacement fragment and commit.
     */
    private FragmentTransaction removeFragments(FragmentManager fragmentManager, String...
            tags) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        for (String tag : tags) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                fragmentTransaction = fragmentTransaction.remove(fragment);
            }
        }
        return fragmentTransaction;
    }

    /**
     * Does nothing when the menu lacks the item, for example before onCreateOptionsMenu has
     * inflated it.
     */
    private void setMenuItemVisible(int menuItemId) {
        Menu menu = toolbar.getMenu();
        MenuItem closeItem = menu.findItem(menuItemId);

        if (closeItem != null) {
            closeItem.setVisible(true);
        }
    }

}
