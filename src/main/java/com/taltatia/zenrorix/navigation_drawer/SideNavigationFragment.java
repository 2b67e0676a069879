/*
 * Drawer fragment implementing SideNavigation.View. Dagger injects the presenter and Picasso in
 * onCreate, and ButterKnife binds the header views in onCreateView. onViewCreated builds the entry
 * list and then hands the fragment to the presenter, and later lifecycle events are forwarded to
 * the presenter. Navigation requests are passed to a host-supplied SideNavigationListener. One
 * lazily created progress dialog is hidden whenever items, errors or cleared user info are shown.
 */
package com.taltatia.zenrorix.navigation_drawer;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltatia.zenrorix.coupon.view.CouponsActivity;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.loyaltycards.LoyaltyCardsActivity;
import com.taltatia.zenrorix.loyaltycards.login.LoyaltyCardsLoginActivity;
import com.taltatia.zenrorix.settings_screen.SettingsActivity;
import com.taltatia.zenrorix.storefinder.StoreFinderActivity;
import com.taltatia.zenrorix.user_location.LocationActivity;
import com.taltatia.zenrorix.user_support.HelpActivity;
import com.taltatia.shoppinglist.main.ShoppingListMainActivity;
import com.velmenix.android.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class SideNavigationFragment extends Fragment implements SideNavigation.View {

    @Inject
    SideNavigation.Presenter presenter;

    @Inject
    Picasso picasso;

    @BindView(R.id.sideNavigationUserEmail)
    TextView email;

    @BindView(R.id.sideNavigationAddressLine)
    TextView addressTextView;

    @BindView(R.id.sideNavigationUserImage)
    ImageView sideNavigationUserImage;

    @BindView(R.id.sideNavigationUserName)
    TextView sideNavigationUserName;

    private SideNavigationRecyclerAdapter adapter;

    /**
     * Supplied by the host through setSideNavigationListener; every open* method dereferences it,
     * so it must be set before the presenter asks for navigation.
     */
    private SideNavigationListener sideNavigationListener;

    /**
     * Created on first use and reused for later messages.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject dagger dependencies
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sidenavigation, container, false);
        // Fills the @BindView fields from the freshly inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created before the presenter gets the view, so an immediate
        // showNavigationItems call has an adapter to fill.
        setupEntriesRecycler();
        presenter.onViewCreated(this);
    }

    public void setSideNavigationListener(SideNavigationListener listener) {
        sideNavigationListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the presenter is notified after the framework call; on pause and destruction
        // it is notified before, so it sees the fragment still in its current state.
        presenter.onResume();
    }


    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void openShoppinglist() {
        sideNavigationListener.navigateToSideNavigationMenuItem(ShoppingListMainActivity.class);
    }

    @Override
    public void openStorefinder() {
        sideNavigationListener.navigateToSideNavigationMenuItem(StoreFinderActivity.class);
    }

    @Override
    public void openSetLocation() {
        sideNavigationListener.navigateToSideNavigationMenuItem(LocationActivity.class);
    }

    @Override
    public void openSettings() {
        sideNavigationListener.navigateToSideNavigationMenuItem(SettingsActivity.class);
    }

    @Override
    public void openLoyaltyCards(boolean showLogin) {
        // showLogin true opens the loyalty cards login screen; false opens the cards screen
        // directly.
        sideNavigationListener.navigateToSideNavigationMenuItem(showLogin ? LoyaltyCardsLoginActivity.class : LoyaltyCardsActivity.class);
    }

    @Override
    public void openCoupons() {
        sideNavigationListener.navigateToSideNavigationMenuItem(CouponsActivity.class);
    }

    @Override
    public void openHelpCenter() {
        sideNavigationListener.navigateToSideNavigationMenuItem(HelpActivity.class);
    }

    @Override
    public void displayAddressLine(String addressLine) {
        addressTextView.setText(addressLine);
    }

    @Override
    public void showNavigationItems(List<SideNavigationItemViewModel> navigationItems) {
        // Receiving items means any pending operation is finished, so the dialog is dismissed
        // first.
        hideProgressDialog();
        adapter.setItems(navigationItems);
        // Replaces the whole list and redraws every row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLogoutConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.alert_message_logout)
                .setTitle(R.string.title_logout)
                .setPositiveButton(R.string.title_logout, (dialog, which) -> {
                    // Dismisses the confirmation before the presenter starts logging out.
                    dialog.dismiss();
                    presenter.logout();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                });
        AlertDialog alert = builder.create();
        alert.show();
        // Button colours are applied after show() because AlertDialog creates its buttons only
        // when the dialog is shown.
        Resources resources = getResources();
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.steel));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.steel80));
    }

    @Override
    public void clearUserInfo() {
        email.setText(null);
        sideNavigationUserName.setText(null);
        sideNavigationUserImage.setImageDrawable(null);
        hideProgressDialog();
    }

    @Override
    public void showLoginOrLogoutError(String error) {
        hideProgressDialog();
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog(String messageText) {
        // With no activity no dialog can be built, so a later call made while attached creates it.
        if (progressDialog == null && getActivity() != null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setIndeterminate(true);
        }
        // No dialog can be created while the fragment is detached
        if (progressDialog != null) {
            progressDialog.setMessage(messageText);
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Dismisses only a dialog that exists and is visible, so calling this repeatedly or before
        // any dialog has no effect.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setEmail(String value) {
        email.setText(value);
    }

    @Override
    public void setPhotoUrl(Uri value) {
        // A null URL shows the default account icon without a network load.
        if (value != null) {
            picasso.load(value)
                    .fit()
                    .into(sideNavigationUserImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            Drawable drawablePicture = sideNavigationUserImage.getDrawable();
                            // The load finishes asynchronously; isAdded guards getResources, which
                            // needs an attached fragment.
                            if (isAdded() && drawablePicture != null) {
                                // The cast relies on Picasso having placed a BitmapDrawable into
                                // the view.
                                Bitmap imageBitmap = ((BitmapDrawable) drawablePicture).getBitmap();
                                RoundedBitmapDrawable imageDrawable = RoundedBitmapDrawableFactory.create(getResources(), imageBitmap);
                                imageDrawable.setCircular(true);
                                // The radius is half the shorter side; a 96x128 bitmap gets a
                                // radius of 48.
                                imageDrawable.setCornerRadius(Math.min(imageBitmap.getWidth(), imageBitmap.getHeight()) / 2.0f);
                                sideNavigationUserImage.setImageDrawable(imageDrawable);
                            }
                        }

                        @Override
                        public void onError() {
                            // A failed load falls back to the same default icon as a null URL.
                            sideNavigationUserImage.setImageResource(R.drawable.ic_side_nav_account_48dp);
                        }
                    });
        } else {
            sideNavigationUserImage.setImageResource(R.drawable.ic_side_nav_account_48dp);
        }
    }

    @Override
    public void setFullName(String value) {
        sideNavigationUserName.setText(value);
    }

    private void setupEntriesRecycler() {
        adapter = new SideNavigationRecyclerAdapter();
        // List clicks go straight to the presenter with the clicked entry.
        adapter.setItemClickListener(presenter::onEntryClicked);
        View view = getView();
        // getView already returns the inflated view when called from onViewCreated; the check only
        // skips setup if no view exists.
        if (view != null) {
            RecyclerView recycler = ButterKnife.findById(view, R.id.sideNavigationRecycler);
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }
}
