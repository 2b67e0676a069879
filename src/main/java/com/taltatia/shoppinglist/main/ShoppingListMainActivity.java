/*
 * Hosts the shopping list screen as the View half of the MVP contract: it wires its widgets in
 * onCreate, forwards clicks, lifecycle calls and typed search text to the injected presenter, and
 * carries out the ShoppingListMain.View calls made on it. Screen state lives in widget visibility,
 * not in a field: the empty layout, the suggestions list, the search field and the item list
 * fragment are toggled together, and a non-empty fragment back stack means the item detail is
 * open. setToolbar maps each Status to a title, menu and keyboard state, and getStatus reads that
 * state back from the views. Typed text reaches the presenter through a subject fed by a text
 * watcher, while suggestion clicks come from the adapter's observable.
 */
package com.taltatia.shoppinglist.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taltatia.common.location.UserLocation;
import com.taltatia.common.settings.SettingsStorage;
import com.taltatia.common.toasts.StyledToast;
import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.shoppinglist.item_detail.ShoppinglistItemDetailFragment;
import com.taltatia.shoppinglist.item_list.ShoppinglistItemListFragment;
import com.taltatia.shoppinglist.tracking.events.ShoppingListViewCreated;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public class ShoppingListMainActivity extends AppCompatActivity implements ShoppingListMain.View {

    protected ViewGroup mEmptyLayout;
    protected FloatingActionButton mEmptyAddButton;
    protected Toolbar mToolbar;
    protected EditText mToolbarSearch;
    protected RecyclerView mSearchResultsRecyclerView;
    /**
     * Created empty in onCreate; updateSuggestions replaces its data and clearLastSearch empties
     * it.
     */
    protected ShoppingListSuggestionRecyclerViewAdapter mSearchResultsAdapter;

    /**
     * Receives this activity through setView before the presenter's onCreate is forwarded at the
     * end of onCreate.
     */
    @Inject
    protected ShoppingListMainPresenter mPresenter;

    @Inject
    SettingsStorage mSettingsStorage;

    @Inject
    TrackingEventNotifier mTrackingEventNotifier;

    @Inject
    ZenrorixApptimizeProvider apptimizeProvider;

    /**
     * subject observable for the ui search view
     */
    private PublishSubject<String> mSearchViewSubject = PublishSubject.create();

    /**
     * subscription for the search results click observable
     */
    private Subscription mSuggestionClickSubscription;

    /**
     * Options menu
     */
    private Menu mOptionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Records the launch time for Firebase Performance start tracing, keyed by this class's
        // full name.
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.shoppinglist.main.ShoppingListMainActivity");
        super.onCreate(savedInstanceState);

        // The injected fields are null until this call, so nothing below may run before it.
        AppDependencyInjection.getComponent(this).inject(this);

        // Window.setStatusBarColor needs API 21, hence the SDK check alongside the flag.
        if (apptimizeProvider.isSeasonalShelfEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColor();
        }

        // Set before the presenter's onCreate at the end of this method, so that call can already
        // drive the view.
        mPresenter.setView(this);
        // initContentView is protected so the layout can be swapped; the ids looked up below must
        // exist in any layout it supplies, or the casts and setters below fail.
        initContentView();

        mEmptyLayout = (ViewGroup) findViewById(R
                .id.shoppingListEmptyLayout);

        mEmptyAddButton = (FloatingActionButton) findViewById(R.id.shoppingListEmptyAddButton);
        mEmptyAddButton.setOnClickListener((View view) -> mPresenter.onAddItemClicked());

        mSearchResultsRecyclerView = (RecyclerView) findViewById(R.id.shoppingListSearchLayout);

        mToolbar = (Toolbar) findViewById(R.id.shoppingListToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);

        mToolbarSearch = (EditText) findViewById(R.id.shoppingListToolbarSearch);
        mToolbarSearch.setHint(R.string.add_new_item);
        // Only the keyboard Done action submits the typed text as a new item; returning false for
        // other actions leaves them to the default handling.
        mToolbarSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            boolean done = actionId == EditorInfo.IME_ACTION_DONE;
            if (done) {
                mPresenter.onNewItemConfirmed(mToolbarSearch.getText().toString());
            }
            return done;
        });

        // Starts with an empty list; suggestions arrive later through updateSuggestions.
        mSearchResultsAdapter = new ShoppingListSuggestionRecyclerViewAdapter(getApplicationContext(),
                mSearchResultsRecyclerView, new ArrayList<>());
        mSearchResultsRecyclerView.setAdapter(mSearchResultsAdapter);
        // Tells the RecyclerView that adapter changes don't alter its own size, so it can skip
        // relayout of itself when rows change.
        mSearchResultsRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mSearchResultsRecyclerView.setLayoutManager(layoutManager);

        // The toolbar must become the support action bar before getSupportActionBar can return it;
        // the home-as-up arrow then reaches onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // With the seasonal shelf flag on, the action bar and the search field share the
        // provider's primary color; unlike the status bar this needs no API check.
        if(apptimizeProvider.isSeasonalShelfEnabled()) {
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, apptimizeProvider.getSeasonalShelfPrimaryColor())));
            }
            mToolbarSearch.setBackground(new ColorDrawable(ContextCompat.getColor(this, apptimizeProvider.getSeasonalShelfPrimaryColor())));
        }

        // Forwarded last, once every widget the presenter may touch is set up.
        mPresenter.onCreate();

        // savedInstanceState is null on a first launch and non-null when the activity is
        // recreated.
        mTrackingEventNotifier.notifyEvent(new ShoppingListViewCreated(savedInstanceState));
    }

    @Override
    public void onStop() {
        super.onStop();
        mSettingsStorage.saveIntValue("last_screen_id", -1);
    }

    /**
     * Back unwinds one layer at a time in a fixed order: item detail first, then the list
     * fragment's edit mode, then an open search field, and only then the presenter decides what to
     * do. Swapping the order would, for example, leave edit mode while a detail page still covers
     * the list.
     */
    @Override
    public void onBackPressed() {
        ShoppinglistItemListFragment fragment = (ShoppinglistItemListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.shoppingListItemsList);
        if (isItemDetailVisible()) {
            // popBackStackImmediate pops synchronously, so the back stack is already empty when
            // setToolbar and the presenter run.
            getSupportFragmentManager().popBackStackImmediate();
            setToolbar(ITEMS_LIST);
            mPresenter.onBackToItemList();
        } else if (fragment != null && fragment.isInEditMode()) {
            // Goes through the same toggle as the edit menu button, so the icon is switched back
            // as well.
            toggleFragmentEditMode(mOptionsMenu.findItem(R.id.item_shopping_list_edit));

        } else if (mToolbarSearch.getVisibility() == View.VISIBLE) {
            // collapseSearchView only notifies the presenter; showList then hides the search field
            // and suggestions and brings the list back.
            collapseSearchView();
            showList();
        } else {
            mPresenter.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.shoppinglist.main.ShoppingListMainActivity");
        super.onResume();
        mPresenter.onResume();
        AppDependencyInjection.getComponent(this)
                .agofManager()
                .trackPage("MemoInd");
    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.shoppinglist.main.ShoppingListMainActivity");
        super.onStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mOptionsMenu = menu;
        getMenuInflater().inflate(R.menu.shoppinglist_main, menu);

        mPresenter.onCreateOptionsMenu();

        // The menu can be created after the views have already changed, so the toolbar is rebuilt
        // from the current view state; before this point setToolbar could not reach the edit item.
        final int savedStatus = getStatus();
        setToolbar(savedStatus);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final boolean result;

        int id = item.getItemId();

        // Up from item detail behaves like back and returns to the list; from any other state it
        // starts the parent activity declared in the manifest. Other items return false so
        // fragments can handle them.
        if (id == android.R.id.home) {
            if (isItemDetailVisible()) {
                onBackPressed();
            } else {
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                startActivity(upIntent);
            }
            result = true;
        } else {
            result = false;
        }

        return result;
    }


    /**
     * Each of showEmptyScreen, showList and openSearch sets all three content areas, so the result
     * does not depend on which state came before.
     */
    @Override
    public void showEmptyScreen() {
        setToolbar(WELCOME);
        mSearchResultsRecyclerView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        setFragmentVisibility(View.GONE);


    }

    @Override
    public void showList() {
        setToolbar(ITEMS_LIST);
        mSearchResultsRecyclerView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        setFragmentVisibility(View.VISIBLE);
    }

    @Override
    public void openSearch() {
        mEmptyLayout.setVisibility(View.GONE);
        mSearchResultsRecyclerView.setVisibility(View.VISIBLE);
        setFragmentVisibility(View.GONE);
        // Called after the content swap; the SEARCH case shows the field, focuses it and raises
        // the keyboard.
        setToolbar(SEARCH);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void finishWithResult(int drawerItemIndex) {
        finish();
    }

    @Override
    public void finishWithEmptyResult() {
        finish();
    }

    @Override
    public void openDrawer() {
        // only EmbeddedShoppingListMainActivity sets up the navigation drawer
    }

    @Override
    public void setLocationInDrawer(UserLocation latestUserLocation) {
        // only EmbeddedShoppingListMainActivity sets up the navigation drawer
    }

    @Override
    public void setShoppingListMenuItemSelected() {
        // only EmbeddedShoppingListMainActivity sets up the navigation drawer
    }

    /**
     * Must run once: each call adds another watcher, so a second call would emit every change
     * twice.
     */
    @Override
    public void initializeSearchView() {
        mToolbarSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged hands over the full current text, so each emission is the whole
                // query, e.g. typing m then i emits "m" then "mi".
                mSearchViewSubject.onNext(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public Observable<String> getSearchViewObservable() {
        // asObservable hides the subject so subscribers cannot push values into it.
        return mSearchViewSubject.asObservable();
    }

    @Override
    public void updateSuggestions(List<String> suggestions) {
        // notifyDataSetChanged redraws all rows, since the adapter is not told which ones changed.
        mSearchResultsAdapter.updateDataset(suggestions);
        mSearchResultsAdapter.notifyDataSetChanged();
    }

    @Override
    public void expandSearchView() {
        // Only forwards to the presenter; this method changes no widgets itself.
        mPresenter.onExpandSearchView();
    }

    @Override
    public void collapseSearchView() {
        mPresenter.onCollapseSearchView();
    }

    @Override
    public void clearLastSearch() {
        // Resetting the text goes through the watcher added by initializeSearchView, so the
        // subject sees the cleared text too.
        mToolbarSearch.setText("");
        mSearchResultsAdapter.clear();
    }

    /**
     * Calls must alternate with unsubscribeObservables: the field holds only the latest
     * subscription, and unsubscribeObservables needs one to exist.
     */
    @Override
    public void subscribeObservables() {
        Observable<String> observable = mSearchResultsAdapter.getSuggestionClickObservable();
        mSuggestionClickSubscription = observable
                .subscribe(mPresenter::onSuggestionPressed);
    }

    @Override
    public void unsubscribeObservables() {
        mSuggestionClickSubscription.unsubscribe();
    }

    /**
     * Replaces any shown detail fragment and records the step on the back stack; that entry is
     * what isItemDetailVisible and back handling read. The four animations cover enter and exit,
     * then the reverse pair used when the entry is popped.
     */
    @Override
    public void openItemDetail(long itemId) {
        setToolbar(ITEM_DETAIL);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right,
                        R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                .replace(R.id.itemDetailFragment, ShoppinglistItemDetailFragment.newInstance(itemId),
                        ShoppinglistItemDetailFragment.class.getSimpleName())
                .addToBackStack("shoppingList")
                .commit();
    }

    @Override
    public void showItemAddedToast(String item) {
        // The item name is quoted ahead of the localized suffix, e.g. Milk gives "Milk" followed
        // by the memo_added text.
        final String itemAddedFeedback = "\"" + item + "\" " + getString(R.string
                .memo_added);
        StyledToast.makeText(getApplicationContext(), 1, itemAddedFeedback, Toast.LENGTH_SHORT).show();
    }

    /**
     * Flips the list fragment's edit mode and shows the done icon while editing, the edit icon
     * otherwise; does nothing if the fragment is absent.
     */
    public void toggleFragmentEditMode(final MenuItem menuItem) {

        final ShoppinglistItemListFragment fragment = (ShoppinglistItemListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.shoppingListItemsList);

        if (fragment != null) {

            fragment.toggleEditMode();
            if (fragment.isInEditMode()) {
                menuItem.setIcon(R.drawable.ic_cab_done_holo_dark);
            } else {
                menuItem.setIcon(R.drawable.ic_action_edit_light);

            }

        }

    }



    // ----------------     PROTECTED METHODS     ----------------

    protected void initContentView() {
        setContentView(R.layout.activity_shopping_list);
    }

    /**
     * WELCOME and ITEMS_LIST differ only in whether the edit item shows; ITEM_DETAIL swaps the
     * title and clears the toolbar menu; SEARCH keeps title and menu and opens the field with the
     * keyboard. The edit item is skipped while the options menu does not exist yet.
     */
    protected void setToolbar(@Status final int status) {

        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        MenuItem editMenuItem = null;
        if (mOptionsMenu != null) {
            editMenuItem = mOptionsMenu.findItem(R.id.item_shopping_list_edit);
        }

        switch (status) {

            case WELCOME:

                mToolbar.setTitle(R.string.header_memo);

                // Re-inflates only if an earlier ITEM_DETAIL cleared the menu, then asks for the
                // options menu to be rebuilt.
                if (!mToolbar.getMenu().hasVisibleItems()) {
                    mToolbar.inflateMenu(R.menu.shoppinglist_main);
                    supportInvalidateOptionsMenu();
                }

                mToolbarSearch.setVisibility(View.GONE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mToolbarSearch.getWindowToken(), 0);
                }

                if (editMenuItem != null) {
                    editMenuItem.setVisible(false);
                }

                break;

            case ITEMS_LIST:

                mToolbar.setTitle(R.string.header_memo);

                if (!mToolbar.getMenu().hasVisibleItems()) {
                    mToolbar.inflateMenu(R.menu.shoppinglist_main);
                    supportInvalidateOptionsMenu();
                }

                mToolbarSearch.setVisibility(View.GONE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mToolbarSearch.getWindowToken(), 0);
                }

                if (editMenuItem != null) {
                    editMenuItem.setVisible(true);
                }

                break;

            case ITEM_DETAIL:

                mToolbar.setTitle(R.string.shopping_list_item_detail_header_title);
                // Leaving the menu empty is what later makes WELCOME and ITEMS_LIST inflate it
                // again.
                mToolbar.getMenu().clear();

                break;
            case SEARCH:

                mToolbarSearch.setVisibility(View.VISIBLE);
                mToolbarSearch.requestFocus();
                if (imm != null) {
                    imm.showSoftInput(mToolbarSearch, 0);
                }

                if (editMenuItem != null) {
                    editMenuItem.setVisible(false);
                }

                break;

        }

    }

    /**
     * Get the status depending on the UI Status
     *
     * @return the {@link ShoppingListMain.View.Status}
     */
    @Status
    protected int getStatus() {
        // A back stack entry means detail; otherwise a hidden empty layout means list and a shown
        // one means welcome. SEARCH is never returned: with search open the empty layout is gone,
        // so ITEMS_LIST results.
        return isItemDetailVisible() ? ITEM_DETAIL
                : (mEmptyLayout.getVisibility() == View.GONE ? ITEMS_LIST : WELCOME);
    }

    // ----------------     PRIVATE METHODS     ----------------

    private boolean isItemDetailVisible() {
        // In this class only openItemDetail adds back stack entries, so any entry means the detail
        // is showing.
        return getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    /**
     * Any value other than View.VISIBLE hides the fragment.
     */
    private void setFragmentVisibility(final int visibility) {

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment shoppingListFragment = fragmentManager.findFragmentById(R
                .id.shoppingListItemsList);

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (visibility == View.VISIBLE) {
            transaction.show(shoppingListFragment);
        } else {
            transaction.hide(shoppingListFragment);
        }

        // commit is asynchronous, so the fragment's visibility changes on a later main-thread
        // pass, not before this returns.
        transaction.commit();

    }

    @TargetApi(21)
    private void setStatusBarColor() {
        Window window = getWindow();
        // Clearing translucent status and letting the window draw the system bar background are
        // both needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, apptimizeProvider.getSeasonalShelfPrimaryColor()));
    }
}
