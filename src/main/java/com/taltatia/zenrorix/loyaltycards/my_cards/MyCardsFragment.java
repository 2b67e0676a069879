/*
 * Shows the user's loyalty cards in a list and forwards user actions and lifecycle events to an
 * injected presenter, which calls back the display methods here. Dependencies are injected in
 * onCreate and views are bound in onCreateView. The presenter is attached in onViewCreated once
 * the list and adapter are wired, and detached in onDestroyView before the views are unbound.
 * Empty-state and sync indicators are also relayed to the host activity, which must implement
 * ViewContainerActions.
 */
package com.taltatia.zenrorix.loyaltycards.my_cards;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltatia.common.toasts.StyledToast;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.loyaltycards.DividerItemDecoration;
import com.taltatia.zenrorix.loyaltycards.my_cards.detail.MyCardActivity;
import com.velmenix.android.R;

import java.util.List;

import javax.inject.Inject;

public class MyCardsFragment extends Fragment implements MyCardsContract.View, MyLoyaltyCardsAdapter.OnClickListener {

    @Inject
    MyCardsContract.Presenter presenter;
    @BindView(R.id.myCards)
    RecyclerView myCards;
    @BindView(R.id.progress)
    ProgressBar progress;

    @Inject
    MyLoyaltyCardsAdapter myLoyaltyCardsAdapter;

    private Unbinder unbinder;
    /**
     * Set in onAttach by casting the host context; a host that does not implement
     * ViewContainerActions fails there with ClassCastException.
     */
    private ViewContainerActions viewContainerActions;

    public static MyCardsFragment newInstance() {
        return new MyCardsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which uses both injected fields.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_loyalty_cards_mycards, container, false);
        // Kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        myCards.setLayoutManager(new LinearLayoutManager(getActivity()));
        myCards.setHasFixedSize(true);
        Resources resources = getActivity().getResources();
        myCards.addItemDecoration(new DividerItemDecoration(ResourcesCompat.getDrawable(resources, R.drawable.list_item_my_cards_divider, null)));
        myCards.setAdapter(myLoyaltyCardsAdapter);

        // Taps and long presses from the adapter come back here and are turned into presenter
        // calls or a delete dialog.
        myLoyaltyCardsAdapter.setOnClickListener(this);

        // Called last, so any cards the presenter pushes straight away land in an adapter already
        // attached to the list.
        presenter.onViewCreated(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewContainerActions = (ViewContainerActions) context;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before unbind, so it stops calling view methods before the
        // bound views are released.
        presenter.onViewDestroyed();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showGenericCardLoadError() {
        FragmentActivity activity = getActivity();
        // getActivity() is null once the fragment is detached, and a late error is then dropped.
        if (activity != null) {
            StyledToast.makeText(activity, 2, R.string.get_my_cards_error, 0).show();
        }
    }

    @Override
    public void showCardSyncError() {
        View currentView = getView();
        if (currentView != null) {
            // setDuration replaces LENGTH_LONG with 7000 ms, and the retry action asks the
            // presenter to refresh again.
            Snackbar.make(currentView, R.string.loyalty_cards_sync_error, Snackbar.LENGTH_LONG)
                    .setDuration(7000)
                    .setAction(R.string.loyalty_cards_sync_retry, view -> presenter.refresh())
                    .show();
        }
    }

    @Override
    public void showMyLoyaltyCards(List<MyCardViewModel> loyaltyCards) {
        myLoyaltyCardsAdapter.setMyLoyaltyCards(loyaltyCards);
    }

    @Override
    public void hideEmptyView() {
        View currentView = getView();
        // getView() is null after the view is destroyed; the empty state and the host are updated
        // only while the view exists.
        if (currentView != null) {
            setEmptyViewVisibility(currentView, View.GONE);
            viewContainerActions.hideEmptyView();
        }
    }

    @Override
    public void showListView() {
        if (myCards.getVisibility() != View.VISIBLE) {
            myCards.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyView() {
        View currentView = getView();
        if (currentView != null) {
            // Hides the list along with showing the empty state, so hideEmptyView alone does not
            // bring the list back; showListView must also be called.
            setEmptyViewVisibility(currentView, View.VISIBLE);
            myCards.setVisibility(View.GONE);
            viewContainerActions.showEmptyView();
        }
    }

    @Override
    public void onClick(MyCardViewModel myLoyaltyCard) {
        presenter.onItemSelected(myLoyaltyCard);
    }

    @Override
    public void onLongPress(MyCardViewModel myCardViewModel) {
        // Asks for confirmation first; only the positive button reaches the presenter, and the
        // negative one just dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.loyalty_cards_delete_card_message)
                .setTitle(R.string.loyalty_cards_delete_card_title)
                .setPositiveButton(R.string.loyalty_cards_delete_card_positive, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    presenter.onDeleteConfirmed(myCardViewModel);
                })
                .setNegativeButton(R.string.loyalty_cards_delete_card_negative, (dialogInterface, i) -> dialogInterface.dismiss())
                .create();
        dialog.show();
        // Colours are set after show() because getButton returns null until the dialog has been
        // shown.
        Resources resources = getResources();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.steel));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.steel80));
    }

    @Override
    public void showCardDetail(MyCardViewModel cardViewModel) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Opening the detail screen needs an attached activity; while detached, the selection
            // is ignored.
            MyCardActivity.launch(activity, cardViewModel);
        }
    }

    /**
     * Touches the view only when its visibility differs. If it is still an uninflated ViewStub,
     * setting VISIBLE inflates it and removes the stub from the hierarchy, while setting GONE
     * leaves it uninflated.
     */
    private void setEmptyViewVisibility(View currentView, int visibility) {
        View emptyView = getEmptyView(currentView);
        if (emptyView != null && emptyView.getVisibility() != visibility) {
            emptyView.setVisibility(visibility);
        }
    }

    /**
     * Chooses between the stub and the inflated layout by whether the stub id is still found. If
     * neither is present the result is null, and setEmptyViewVisibility then does nothing.
     */
    private View getEmptyView(View currentView) {
        View originalView = findEmptyViewStub(currentView);
        // if the view is not inflated yet, use the original view, otherwise find the inflated one in the view hierarchy
        return isEmptyViewStubShown(currentView) ? originalView : ButterKnife.findById(currentView, R.id.emptyLoyaltyCards);
    }

    private boolean isEmptyViewStubShown(View currentView) {
        return findEmptyViewStub(currentView) != null;
    }

    private View findEmptyViewStub(View currentView) {
        return ButterKnife.findById(currentView, R.id.stubImportEmptyLoyaltyCards);
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Null-checked because ButterKnife's unbind clears bound fields, and this can be called
        // after onDestroyView.
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideSyncInProgress() {
        viewContainerActions.hideSynchronizing();
    }

    @Override
    public void showSyncInProgress() {
        viewContainerActions.showSynchronizing();
    }

    @Override
    public void showError(String errorMessage) {
        // Shows the presenter's own message text, unlike showGenericCardLoadError, which uses a
        // fixed string resource.
        StyledToast.makeText(getActivity(), errorMessage, 0).show();
    }

    /**
     * Implemented by the host activity, so that empty state and sync progress can be reflected
     * outside this fragment's layout.
     */
    public interface ViewContainerActions {

        void hideEmptyView();

        void showEmptyView();

        void hideSynchronizing();

        void showSynchronizing();
    }

}
