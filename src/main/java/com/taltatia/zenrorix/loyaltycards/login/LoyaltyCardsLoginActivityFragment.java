/*
 * Shows the Google sign-in button for loyalty cards and passes its clicks to an injected
 * presenter, which reports back through signInError or signInSuccess. The presenter is injected
 * and given this view in onCreate, the button is bound and relabelled in onCreateView, and
 * onDetach tells the presenter to cancel any running sign-in. On success it opens
 * LoyaltyCardsActivity and finishes the host activity. On failure it shows the message as a long
 * toast.
 */
package com.taltatia.zenrorix.loyaltycards.login;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taltatia.common.toasts.StyledToast;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsActivity;
import com.google.android.gms.common.SignInButton;
import com.velmenix.android.R;

import javax.inject.Inject;

public class LoyaltyCardsLoginActivityFragment extends Fragment implements LoyaltyCardsLoginContract.View {
    @Inject
    LoyaltyCardsLoginContract.Presenter presenter;

    @BindView(R.id.googleSignInButton)
    SignInButton googleSignInButton;

    private Unbinder unbinder;

    public LoyaltyCardsLoginActivityFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before setView, since presenter stays null until the component sets
        // it.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
        presenter.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_loyalty_card_login, container, false);

        // The Unbinder is kept so onDestroyView can release the bound views. googleSignInButton
        // must be bound before the relabel call below reads it.
        unbinder = ButterKnife.bind(this, root);

        setGooglePlusButtonText(getActivity().getString(R.string.button_title_login_google));

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        // Cancelling the subscription here stops a sign-in result from reaching a fragment that no
        // longer has an activity.
        presenter.onDetach();
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.googleSignInButton)
    void signIn() {
        presenter.googleSignIn();
    }

    @Override
    public void signInError(String exceptionString) {
        Activity activity = getActivity();
        // getActivity() returns null once the fragment is detached, and in that case the toast is
        // skipped.
        if (activity != null) {
            StyledToast.makeText(activity, 2, exceptionString, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void signInSuccess() {
        Activity activity = getActivity();
        // The check skips a host that is already closing. Finishing the host afterwards means that
        // pressing Back from the cards screen does not return to the login screen.
        if (activity != null && !activity.isFinishing()) {
            LoyaltyCardsActivity.startActivity(activity);
            activity.finish();
        }
    }

    /**
     * Sets the label of the Google sign in button from code and adds extra padding on its right.
     *
     * @param buttonText the text to show on the button
     */
    private void setGooglePlusButtonText(String buttonText) {

        // Find the TextView that is inside of the SignInButton so we can safely
        // replace the text with our own.
        for (int i = 0; i < googleSignInButton.getChildCount(); i++) {
            View v = googleSignInButton.getChildAt(i);

            // Only the first TextView child is changed, because the return after it ends the loop.
            if (v instanceof TextView) {
                TextView tv = (TextView) v;

                // Replace the text.
                tv.setText(buttonText);

                // Converts 30 dp to pixels for this screen's density. For example, this gives 60
                // px at density 2.0, and the int cast below drops any fraction.
                float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                        getResources().getDisplayMetrics());

                // Adding Padding on right.
                tv.setPadding(tv.getPaddingLeft(), tv.getPaddingTop(), tv.getPaddingRight() + (int) pixels,
                        tv.getPaddingBottom());

                return;
            }
        }
    }
}
