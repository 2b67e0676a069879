/*
 * Hosts the add-card flow in one content frame. The flow starts on the program list, swaps in a
 * details form for either a chosen program or a custom card, and closes the activity when a
 * fragment asks to go back or to show the saved card. The fragments drive navigation by calling
 * the ContainerActions methods. The toolbar back arrow either finishes the activity or returns to
 * the program list.
 */
package com.taltatia.zenrorix.loyaltycards.add;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.taltatia.zenrorix.abtest.ZenrorixApptimizeProvider;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.BaseNewCardFragment;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.EnterNewCardDetailsFragment;
import com.taltatia.zenrorix.loyaltycards.add.enter_details.EnterNewCustomCardDetailsFragment;
import com.taltatia.zenrorix.loyaltycards.add.list.ChooseNewLoyaltyProgramFragment;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardActivity;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

import javax.inject.Inject;

public class AddCardActivity extends BaseFragmentActivity implements BaseNewCardFragment.ContainerActions,
        ChooseNewLoyaltyProgramFragment.ContainerActions {

    /**
     * Assigned in onCreate after the toolbar listener is registered; the listener reads it only on
     * a click, by which time it is set.
     */
    private FragmentManager fragmentManager;

    private Toolbar toolbar;

    @Inject
    ZenrorixApptimizeProvider apptimizeProvider;

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The start-time marks are recorded before the super calls, here and in onStart and
        // onResume.
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.loyaltycards.add.AddCardActivity");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_loyalty_card);

        toolbar = initToolBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the list screen the arrow leaves the flow. On a details form it swaps the
                // list back in without touching the back stack, so any earlier back-stack entries
                // stay in place.
                if (isNavigationOnTop()) {
                    // Go back to my card's list
                    finish();
                } else {
                    // Replace current fragment with choose new loyalty program fragment
                    fragmentManager.beginTransaction()
                            .replace(R.id.addCardContentFrame,
                                    ChooseNewLoyaltyProgramFragment.newInstance(),
                                    "CHOOSE_NEW_LOYALTY_PROGRAM_FRAGMENT")
                            .commit();
                }
            }
        });

        fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the existing fragment, so the
        // list is added only when the frame is empty. Adding it unconditionally would stack a
        // second copy.
        if (fragmentManager.findFragmentById(R.id.addCardContentFrame) == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.addCardContentFrame, ChooseNewLoyaltyProgramFragment.newInstance(),
                            "CHOOSE_NEW_LOYALTY_PROGRAM_FRAGMENT")
                    .commit();
        }
    }

    @Override
    public void showAddCardScreen(LoyaltyProgramViewModel loyaltyProgramViewModel) {
        // The swap is added to the back stack so the system back button returns to the list.
        // commitAllowingStateLoss lets it happen even after state was saved, at the cost of losing
        // the swap if the activity is then recreated.
        fragmentManager.beginTransaction()
                .replace(R.id.addCardContentFrame,
                        EnterNewCardDetailsFragment.newInstance(loyaltyProgramViewModel),
                        EnterNewCardDetailsFragment.TAG)
                .addToBackStack(EnterNewCardDetailsFragment.TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showAddCustomCardScreen() {
        fragmentManager.beginTransaction()
                .replace(R.id.addCardContentFrame,
                        EnterNewCustomCardDetailsFragment.newInstance(),
                        EnterNewCustomCardDetailsFragment.TAG)
                .addToBackStack(EnterNewCardDetailsFragment.TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showMyCardsScreen() {
        finish();
    }

    @Override
    public void setTitleText(int titleTextResId) {
        toolbar.setTitle(titleTextResId);
    }

    @Override
    public void showCardDetailsScreen(String cardId) {
        // Launch my card's details screen after adding new card
        MyCardActivity.launchWithViewCardsSnackbar(this, cardId);
        // Finishing after the launch keeps back navigation from the details screen from returning
        // into this flow.
        finish();
    }

    /**
     * True when either tag is present in the fragment manager; the toolbar listener reads this as
     * being at the top of the flow.
     */
    private boolean isNavigationOnTop() {
        return fragmentManager.findFragmentByTag("MY_CARD_FRAGMENT") != null
                || fragmentManager.findFragmentByTag("CHOOSE_NEW_LOYALTY_PROGRAM_FRAGMENT") != null;
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.loyaltycards.add.AddCardActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.loyaltycards.add.AddCardActivity");
        super.onStart();
    }
}
