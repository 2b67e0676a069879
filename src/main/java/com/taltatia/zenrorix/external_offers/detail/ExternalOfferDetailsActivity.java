/*
 * Hosts the external offer detail screen and acts as the view for
 * ExternalOfferDetailContainerPresenter. It forwards menu, back and fragment callbacks to the
 * presenter and carries out the presenter's show and close calls. The offer header goes into the
 * top frame, while the program list, login and new-card fragments replace each other in the bottom
 * frame. The retailer image and name views from the last list selection are kept so later
 * bottom-fragment swaps can animate them as shared elements. onCreate binds the views, attaches
 * itself to the presenter and then starts it with the offer id from the intent.
 */
package com.taltatia.zenrorix.external_offers.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltatia.common.toasts.StyledToast;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.external_offers.detail.header.ExternalOfferHeaderFragment;
import com.taltatia.zenrorix.external_offers.detail.login.ExternalOfferLoginFragment;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.ExternalOfferLoyaltyProgramsFragment;
import com.taltatia.zenrorix.external_offers.detail.loyalty_programs.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.external_offers.detail.new_card.ExternalOfferNewCardFragment;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.taltatia.zenrorix.user_support.HelpActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

import javax.inject.Inject;

public class ExternalOfferDetailsActivity extends BaseFragmentActivity implements
        ExternalOfferDetailContainerContract.View,
        ExternalOfferLoginFragment.ContainerActions,
        ExternalOfferLoyaltyProgramsFragment.ContainerActions,
        ExternalOfferNewCardFragment.ContainerActions {

    public static final String ARG_EXTERNAL_OFFER_ID = "externalOfferId";
    public static final String ARG_EXTERNAL_OFFER_SELECTED_LOYALTY_PROGRAM_TRANSITION_NAME = "transitionNameForName";
    public static final String ARG_EXTERNAL_OFFER_SELECTED_LOYALTY_PROGRAM_TRANSITION_IMAGE = "transitionNameForImage";
    public static final String ARG_EXTERNAL_OFFER_SELECTED_LOYALTY_PROGRAM = "selectedLoyaltyProgram";

    @Inject
    ExternalOfferDetailContainerPresenter presenter;

    @BindView(R.id.arrow)
    ImageView arrow;

    @BindView(R.id.arrow_container)
    LinearLayout arrowContainer;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Views from the most recent list selection; null until onItemSelected runs, then reused by
     * every later fragment swap.
     */
    private ImageView sharedElementRetailerImage;
    private TextView sharedElementRetailerName;

    /**
     * With a coupon view, the activity starts through startActivityForResult with request code 0
     * and a scene transition on that view; without one, it starts plainly with no transition.
     */
    public static void launch(Activity activity, long externalOfferId, View coupon) {
        Intent launchIntent = new Intent(activity, ExternalOfferDetailsActivity.class)
                .putExtra(ARG_EXTERNAL_OFFER_ID, externalOfferId);
        if (coupon != null) {
            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    coupon, activity.getString(R.string.transition_name_external_offer)).toBundle();
            ActivityCompat.startActivityForResult(activity, launchIntent, 0, options);
        } else {
            activity.startActivity(launchIntent);
        }
    }

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Records the create time under this activity's class name with Firebase Performance
        // before the normal setup.
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailsActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_offers);
        ButterKnife.bind(this);
        initToolBar();
        setTitle(R.string.header_coupon);
        Intent intent = getIntent();
        // The view must be set before init, because init calls back into the view straight away
        // and may close it.
        presenter.setView(this);
        // A missing extra reads as -1, which the presenter treats as invalid, so the screen
        // closes.
        presenter.init(intent.getLongExtra(ARG_EXTERNAL_OFFER_ID, -1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_coupon_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation goes through the same presenter state as the back key; the
                // activity is finished only when the presenter declines.
                handled = presenter.onNavigateBack();
                if (!handled) {
                    supportFinishAfterTransition();
                }
                break;
            case R.id.help:
                presenter.onHelpClicked();
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public void onFailedLogin() {

    }

    @Override
    public void onSuccessLogin(LoyaltyProgramViewModel selectedLoyaltyProgramViewModel) {
        presenter.googleLoginSucceed(selectedLoyaltyProgramViewModel);
    }

    @Override
    public void onItemSelected(LoyaltyProgramViewModel loyaltyProgramViewModel, ImageView retailerImage, TextView retailerName) {
        // Stored before the presenter call, because the login or new-card fragment it may open
        // reads their transition names.
        sharedElementRetailerImage = retailerImage;
        sharedElementRetailerName = retailerName;
        presenter.retailerViewModelSelected(loyaltyProgramViewModel);
    }

    @Override
    public void onLoyaltyCardAdded(LoyaltyProgramViewModel loyaltyProgramViewModel) {
        presenter.loyaltyCardAdded(loyaltyProgramViewModel);
    }

    @Override
    public void close() {
        supportFinishAfterTransition();
    }

    @Override
    public void showClipToNewCardScreen(LoyaltyProgramViewModel retailerSelected) {
        ExternalOfferNewCardFragment newCardFragment = ExternalOfferNewCardFragment.newInstance(retailerSelected,
                ViewCompat.getTransitionName(sharedElementRetailerImage),
                ViewCompat.getTransitionName(sharedElementRetailerName));
        // Like showLoginView, this passes the stored views' transition names to the fragment and
        // fades the back arrow in.
        getAnimationFragmentTransaction().replace(R.id.contentFrameBottom, newCardFragment)
                .addToBackStack(null).commit();
        showArrow();
    }

    @Override
    public void showLoginView(LoyaltyProgramViewModel retailerSelected) {
        ExternalOfferLoginFragment loginFragment = ExternalOfferLoginFragment.newInstance(retailerSelected,
                ViewCompat.getTransitionName(sharedElementRetailerImage),
                ViewCompat.getTransitionName(sharedElementRetailerName));
        getAnimationFragmentTransaction().replace(R.id.contentFrameBottom, loginFragment)
                .addToBackStack(null).commit();
        showArrow();
    }

    @Override
    public void showOfferDetails(long offerId) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentFrameTop, ExternalOfferHeaderFragment.getInstance(offerId))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Uses commitAllowingStateLoss, so the list can be put back even when this runs from the clip
     * result after the activity state has been saved. The arrow fades out because back from the
     * list closes the screen.
     */
    @Override
    public void showLoyaltyPrograms(long couponId) {
        //set up your retailers into a list
        getAnimationFragmentTransaction().replace(R.id.contentFrameBottom, ExternalOfferLoyaltyProgramsFragment.newInstance(couponId))
                .addToBackStack(null)
                .commitAllowingStateLoss();
        hideArrow();
    }

    @Override
    public void showHelp() {
        Intent goToHelpIntent = new Intent(this, HelpActivity.class);
        startActivity(goToHelpIntent);
    }

    @Override
    public void showClipSuccess() {
        StyledToast.makeText(this,
                1,
                getString(R.string.coupons_clipping_success),
                1)
                .show();
    }

    @Override
    public void showClipFailed(String messageFromResponse) {
        StyledToast.makeText(this,
                2,
                messageFromResponse,
                1)
                .show();
    }

    @Override
    public void showGenericClipFailedMessage() {
        StyledToast.makeText(this,
                2,
                getString(R.string.coupons_unknown_clipping_error),
                1)
                .show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never pops the fragment back stack
        // that every swap adds to. The presenter decides what the bottom frame shows, and the
        // activity finishes only when the presenter returns false.
        boolean handled = presenter.onNavigateBack();
        if (!handled) {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void showAlreadyClippedWarning() {
        StyledToast.makeText(this,
                0,
                getString(R.string.coupons_already_clipped_warning),
                0)
                .show();
    }

    @SuppressLint("CommitTransaction")
    private FragmentTransaction getAnimationFragmentTransaction() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Shared elements are added only when both stored views exist, that is after the user has
        // picked a program; before that, swaps run without shared element transitions.
        if (sharedElementRetailerImage != null && sharedElementRetailerName != null) {
            fragmentTransaction
                    .addSharedElement(sharedElementRetailerImage, ViewCompat.getTransitionName(sharedElementRetailerImage))
                    .addSharedElement(sharedElementRetailerName, ViewCompat.getTransitionName(sharedElementRetailerName));
        }
        return fragmentTransaction;
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showArrow() {
        // The container fades in over 200 ms and the arrow starts 150 ms in, so the arrow appears
        // when its background is about three quarters visible.
        arrowContainer.animate().alpha(1f)
                .setDuration(200)
                .start();
        arrow.animate()
                .setStartDelay(150)
                .alpha(1f)
                .setDuration(200)
                .start();
    }

    private void hideArrow() {
        // Hiding is faster and in reverse order: the arrow fades out in 100 ms and the container
        // starts fading 25 ms later.
        arrow.animate().alpha(0f)
                .setDuration(100)
                .start();
        arrowContainer.animate().alpha(0f)
                .setDuration(100)
                .setStartDelay(25)
                .start();
    }

    @Override
    protected void onResume() {
        // Resume and start times are recorded before the superclass call, in the same way as the
        // create time.
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailsActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.external_offers.detail.ExternalOfferDetailsActivity");
        super.onStart();
    }
}
