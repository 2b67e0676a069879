/*
 * Hosts the card list fragment and shows the state it reports. The fragment calls back through
 * MyCardsFragment.ViewContainerActions to toggle the sync progress view and the add-card hint.
 * These view fields are set only in onCreate, so the callbacks rely on the layout being in place
 * before the fragment reports.
 */
package com.taltatia.zenrorix.loyaltycards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.loyaltycards.add.AddCardActivity;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardsFragment;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

/**
 * The signed-in user's loyalty cards: the card list of {@link MyCardsFragment}, with the sync
 * indicator, the empty-list hint and the button that adds a card.
 */
public class LoyaltyCardsActivity extends BaseFragmentActivity implements MyCardsFragment.ViewContainerActions {

    /**
     * Tag under which the list fragment is added and later looked up, so a recreated activity
     * finds the restored fragment instead of adding a second one.
     */
    private static final String MY_CARDS_FRAGMENT = "MY_CARDS_FRAGMENT";

    private View syncProgress;
    private View addCardHint;

    /**
     * Plain launch with no extras; the screen needs nothing from its caller.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoyaltyCardsActivity.class));
    }

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The timing mark is set before the super call, so it comes ahead of the base class's work
        // in this lifecycle step.
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.loyaltycards.LoyaltyCardsActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_cards);

        initToolBar();
        // getSupportActionBar can return null when no bar is attached, and the title is skipped
        // then.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.loyalty_cards_title));
        }

        syncProgress = findViewById(R.id.syncProgress);
        addCardHint = findViewById(R.id.addCardHint);
        // Opens AddCardActivity on top of this screen; this activity is not finished, so it stays
        // in the back stack.
        findViewById(R.id.addCardButton).setOnClickListener(
                v -> startActivity(new Intent(LoyaltyCardsActivity.this, AddCardActivity.class)));

        // After recreation the fragment manager restores the list itself.
        if (getSupportFragmentManager().findFragmentByTag(MY_CARDS_FRAGMENT) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.loyaltyCardsContentFrame, MyCardsFragment.newInstance(), MY_CARDS_FRAGMENT)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideEmptyView() {
        addCardHint.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        addCardHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSynchronizing() {
        syncProgress.setVisibility(View.GONE);
    }

    @Override
    public void showSynchronizing() {
        syncProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.loyaltycards.LoyaltyCardsActivity");
        super.onStart();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.loyaltycards.LoyaltyCardsActivity");
        super.onResume();
    }
}
