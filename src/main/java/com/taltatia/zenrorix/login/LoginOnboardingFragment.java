/*
 * Runs the onboarding login screen: a grid of background brochures that scrolls by itself, a terms
 * sentence with two tappable links, a Google sign-in button and a skip action. The fragment is the
 * Login.View for an injected Login.Presenter. Clicks and link taps go to the presenter, and the
 * presenter calls back to show or hide the progress dialog, open a web page or report the result.
 * Success, error and skip are passed on to the host activity, which onAttach casts to
 * OnboardingLoginFragmentContainer. The calls run in lifecycle order: onAttach sets the host,
 * onCreate injects the presenter, onCreateView binds and sets up the views, and onViewCreated
 * hands this view to the presenter.
 */
package com.taltatia.zenrorix.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.WebActivity;
import com.taltatia.zenrorix.onboarding.GridSpacingItemDecoration;
import com.taltatia.zenrorix.onboarding.OnboardingBackgroundBrochuresAdapter;
import com.taltatia.zenrorix.onboarding.OnboardingGridLayoutManager;
import com.google.android.gms.common.SignInButton;
import com.velmenix.android.R;

import javax.inject.Inject;

public class LoginOnboardingFragment extends Fragment implements Login.View {

    /**
     * Touches that reach this container directly are swallowed. Child views such as the sign-in
     * button get the touch first, so they still respond.
     */
    @BindView(R.id.loginContainer)
    RelativeLayout loginContainer;
    @BindView(R.id.termsAndConditions)
    TextView termsAndConditionsTextView;
    @BindView(R.id.backgroundBrochures)
    RecyclerView backgroundBrochuresRecyclerView;
    @BindView(R.id.sign_in_button)
    SignInButton googleSignInButton;

    /**
     * Null until onCreate runs the injection, so nothing may use it earlier.
     */
    @Inject
    Login.Presenter presenter;
    /**
     * Built on the first show call and reused after that. hideProgressDialog only dismisses it and
     * never sets it back to null.
     */
    private ProgressDialog progressDialog;
    /**
     * Set in onAttach. It receives the success, error and skip callbacks.
     */
    OnboardingLoginFragmentContainer onboardingLoginFragmentContainer;

    public LoginOnboardingFragment() {
        // Required empty public constructor
    }

    /**
     * No arguments are passed, so the fragment needs no restored state.
     */
    public static LoginOnboardingFragment newInstance() {
        LoginOnboardingFragment loginOnboardingFragment = new LoginOnboardingFragment();
        return loginOnboardingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter comes from the activity's component, so the activity must be available
        // when this runs.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_login, container, false);
        // Fills the @BindView fields and wires the @OnClick methods. It must run before the init
        // calls below, because they read those fields.
        ButterKnife.bind(this, view);
        loginContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Ignore all touch events and swipes from onboarding backgroundBrochures rv
                return true;
            }
        });
        initTermsAndConditions();
        initBackgroundBrochures();
        // SignInButton has no text setter, so setGooglePlusButtonText replaces the label on its
        // inner TextView.
        setGooglePlusButtonText(getActivity().getString(R.string.button_title_login_google));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // From here on the presenter holds this view. Sign-in clicks can only arrive after the
        // view exists, so the presenter's reference is set by then.
        presenter.onViewCreated(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the interface, the cast fails and is rethrown with a
            // message that names the host class.
            onboardingLoginFragmentContainer = (OnboardingLoginFragmentContainer) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getClass().getName() + " must implement OnboardingLoginFragmentContainer");
        }
    }

    @Override
    public void onDetach() {
        // Dismisses the dialog first, then lets the presenter unsubscribe pending sign-in and
        // sign-out work, so their callbacks stop reaching this fragment once it is detached.
        hideProgressDialog();
        presenter.onDetach();
        super.onDetach();
    }

    @Override
    public void showSignInSuccess() {
        onboardingLoginFragmentContainer.onLoginSuccess();
    }

    @Override
    public void showSignOutSuccess() {
    }

    @Override
    public void showSigninProgressDialog() {
        // The dialog is built only while an activity is attached. It is indeterminate and can't be
        // cancelled, so the user can't close it while sign-in runs.
        if (progressDialog == null && getActivity() != null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getString(R.string.login_in_progress));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }

        progressDialog.show();
    }

    @Override
    public void showSignoutProgressDialog() {
        if (progressDialog == null && getActivity() != null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getString(R.string.login_logging_out));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }

        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Calling this with no dialog, or with one already hidden, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showSignInError(String errorMessage) {
        // Tells the host about the failure before showing the message. The presenter has already
        // turned that message into display text.
        onboardingLoginFragmentContainer.onLoginError();
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPrivacy() {
        // Opens WebActivity the same way as showLegalInfo. The two differ only in the extraType
        // value, 1 here and 2 there.
        Intent webActivityIntent = new Intent(getActivity(), WebActivity.class);
        webActivityIntent.putExtra("extraType", 1);
        getActivity().startActivity(webActivityIntent);
    }

    @Override
    public void showLegalInfo() {
        Intent webActivityIntent = new Intent(getActivity(), WebActivity.class);
        webActivityIntent.putExtra("extraType", 2);
        getActivity().startActivity(webActivityIntent);
    }

    /**
     * Called by the debouncing listener that the view binding attaches.
     */
    @OnClick(R.id.sign_in_button)
    void onSignInClick() {
        presenter.googleSignIn();
    }

    @OnClick(R.id.onboardingSkipForNow)
    void onSkipLoginClick() {
        onboardingLoginFragmentContainer.skipLogin();
    }

    /**
     * Formats login_user_accord with the legal-info and privacy labels, then makes each label
     * tappable. For example, a template "Accept %s and %s" with labels "Terms" and "Privacy" gives
     * "Accept Terms and Privacy". "Terms" starts at 7, so its span covers 7 to 12, and "Privacy"
     * covers 17 to 24.
     */
    private void initTermsAndConditions() {
        String legalInfo = getString(R.string.more_legal_info);
        String privacy = getString(R.string.more_privacy);
        String loginUserAgreement = String.format(getString(R.string.login_user_accord), legalInfo, privacy);

        SpannableString loginUserAgreementSpannable = new SpannableString(loginUserAgreement);

        ClickableSpan spanLegalInfo = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                presenter.onLegalInfoClicked();
            }

            // Replaces the default link look with the link_blue color and an underline.
            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(ResourcesCompat.getColor(getResources(),
                        R.color.link_blue, null));
                textPaint.setUnderlineText(true);
            }
        };

        ClickableSpan spanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                presenter.onPrivacyClicked();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(ResourcesCompat.getColor(getResources(),
                        R.color.link_blue, null));
                textPaint.setUnderlineText(true);
            }
        };


        // indexOf returns the first match, so each span covers the first place its label appears
        // in the formatted text.
        int startIndexOfLegalInfo = loginUserAgreement.indexOf(legalInfo);
        int startIndexOfPrivacy = loginUserAgreement.indexOf(privacy);

        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not grow the span.
        loginUserAgreementSpannable.setSpan(spanLegalInfo,
                startIndexOfLegalInfo,
                startIndexOfLegalInfo + legalInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginUserAgreementSpannable.setSpan(spanPrivacy,
                startIndexOfPrivacy,
                startIndexOfPrivacy + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsAndConditionsTextView.setText(loginUserAgreementSpannable);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        termsAndConditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initBackgroundBrochures() {
        // Tells RecyclerView that its size does not depend on the adapter contents, so content
        // changes do not force a relayout of the list itself.
        backgroundBrochuresRecyclerView.setHasFixedSize(true);
        // The column count comes from resources, so it can change with the device configuration.
        // The same value feeds both the layout manager and the spacing decoration.
        int numColumns = getResources().getInteger(R.integer.background_brochures_grid_columns);
        GridLayoutManager layoutManager = new OnboardingGridLayoutManager(getActivity(), numColumns);
        // getDimension returns pixels as a float. The int cast drops the fraction.
        backgroundBrochuresRecyclerView.addItemDecoration(new GridSpacingItemDecoration(
                numColumns,
                (int) getResources().getDimension(R.dimen.background_brochures_spacing),
                false,
                0));
        backgroundBrochuresRecyclerView.setLayoutManager(layoutManager);
        OnboardingBackgroundBrochuresAdapter adapter = new OnboardingBackgroundBrochuresAdapter();
        backgroundBrochuresRecyclerView.setAdapter(adapter);
        // Starts an animated scroll toward the last item, which gives the background its motion.
        backgroundBrochuresRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    //The SignInButton dont expose any way to change the text, so we change the text manually
    private void setGooglePlusButtonText(String buttonText) {
        // Find the TextView that is inside of the SignInButton and set its text
        for (int i = 0; i < googleSignInButton.getChildCount(); i++) {
            // Only direct children are checked. The first TextView gets the text and the loop
            // stops; if there is no TextView, the label stays as it was.
            View v = googleSignInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(buttonText);
                return;
            }
        }
    }
}
