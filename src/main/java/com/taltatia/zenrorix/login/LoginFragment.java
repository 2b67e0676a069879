/*
 * Shows the login status text and switches between the sign-in and sign-out buttons, forwarding
 * clicks to the injected presenter and acting on its callbacks. Lifecycle order matters: the
 * presenter is injected in onCreate, given this view in onViewCreated, called again in onStart,
 * and detached in onDestroyView before the views are unbound. At most one progress dialog is held
 * at a time.
 */
package com.taltatia.zenrorix.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.common.SignInButton;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.WebActivity;
import com.velmenix.android.R;

import javax.inject.Inject;

/**
 * Shows the Google sign-in button while signed out and the sign-out button while signed in. User
 * actions go to the presenter, which reports back through Login.View.
 */
public class LoginFragment extends Fragment implements Login.View {

    @BindView(R.id.loginStatus)
    TextView loginStatus;
    @BindView(R.id.sign_in_button)
    SignInButton googleSignInButton;
    @BindView(R.id.sign_out_button)
    Button signOutButton;

    @Inject
    Login.Presenter presenter;

    /**
     * Null whenever no dialog is open; hideProgressDialog() always resets it.
     */
    private ProgressDialog progressDialog;
    private Unbinder unbinder;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run here, before onViewCreated() uses the presenter.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onViewCreated(this);
        // Every newly created view starts in the signed-out state, whatever it showed before.
        showSignedOut();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Switches to the signed-in state when the user already is.
        presenter.onStart();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed first so it does not outlive this view. The presenter is then
        // told, and the bound fields are cleared only after that.
        hideProgressDialog();
        presenter.onDetach();
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.sign_in_button)
    void onSignInClick() {
        presenter.googleSignIn();
    }

    @OnClick(R.id.sign_out_button)
    void onSignOutClick() {
        presenter.googleSignOut();
    }

    @OnClick(R.id.legalInfo)
    void onLegalInfoClick() {
        presenter.onLegalInfoClicked();
    }

    @OnClick(R.id.privacy)
    void onPrivacyClick() {
        presenter.onPrivacyClicked();
    }

    @Override
    public void showSignInSuccess() {
        // loginStatus is null once the views are unbound, so a late result is ignored. The buttons
        // are bound and cleared together with it, so one check covers all three.
        if (loginStatus != null) {
            loginStatus.setText(R.string.login_signed_in);
            googleSignInButton.setVisibility(View.GONE);
            signOutButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSignOutSuccess() {
        showSignedOut();
    }

    @Override
    public void showSigninProgressDialog() {
        showProgressDialog(R.string.login_in_progress);
    }

    @Override
    public void showSignoutProgressDialog() {
        showProgressDialog(R.string.login_logging_out);
    }

    @Override
    public void hideProgressDialog() {
        // Works with no dialog or an already dismissed one; dismiss() runs only while the dialog
        // is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void showSignInError(String errorMessage) {
        // With no attached activity there is no context for the toast, so the message is dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showPrivacy() {
        // The same WebActivity pages the onboarding login links to.
        Intent webActivityIntent = new Intent(getActivity(), WebActivity.class);
        // WebActivity picks its page from the extraType extra: this screen sends 1, and
        // showLegalInfo sends 2.
        webActivityIntent.putExtra("extraType", 1);
        startActivity(webActivityIntent);
    }

    @Override
    public void showLegalInfo() {
        Intent webActivityIntent = new Intent(getActivity(), WebActivity.class);
        webActivityIntent.putExtra("extraType", 2);
        startActivity(webActivityIntent);
    }

    private void showSignedOut() {
        if (loginStatus != null) {
            loginStatus.setText(R.string.login_signed_out);
            googleSignInButton.setVisibility(View.VISIBLE);
            signOutButton.setVisibility(View.GONE);
        }
    }

    private void showProgressDialog(int messageResId) {
        // Skipped while detached, since the dialog needs the activity as its context.
        if (getActivity() == null) {
            return;
        }
        // Any open dialog is closed first, so the sign-in and sign-out dialogs never stack.
        hideProgressDialog();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(messageResId));
        progressDialog.setIndeterminate(true);
        // Not cancelable, so it stays open until hideProgressDialog() is called.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
