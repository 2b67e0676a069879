/*
 * Shows the searchable list of programs and forwards every user action to the presenter, which
 * answers through the View methods to fill the list, toggle progress or move on. Search text
 * reaches presenter.onQuery after each edit, a program row reaches onAddCardClicked and the last
 * row onAddCustomCardClicked. Navigation and the title go to the host only when the attaching
 * context implements ContainerActions. The presenter's selected program is written into the
 * instance state and handed back to the presenter on recreation.
 */
package com.taltatia.zenrorix.loyaltycards.add.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltatia.common.tracking.notifier.TrackingEventNotifier;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;
import com.velmenix.android.R;

import java.util.List;

import javax.inject.Inject;

/**
 * First step of adding a card: the available loyalty programs, searchable by name, and the entry
 * for a custom card. The choice goes to the host through ContainerActions.
 */
public class ChooseNewLoyaltyProgramFragment extends Fragment implements LoyaltyProgramsContract.View,
        LoyaltyProgramAdapter.OnClickListener {

    /**
     * Bundle key under which the presenter's selected program is saved and restored.
     */
    private static final String SELECTED_LOYALTY_PROGRAM = "SELECTED_LOYALTY_PROGRAM";

    @Inject
    LoyaltyProgramsContract.Presenter presenter;

    @Inject
    LoyaltyProgramAdapter adapter;

    @Inject
    TrackingEventNotifier trackingEventNotifier;

    @BindView(R.id.loyaltyPrograms)
    RecyclerView loyaltyPrograms;

    @BindView(R.id.searchLoyaltyProgram)
    EditText searchLoyaltyProgram;

    @BindView(android.R.id.progress)
    ProgressBar progress;

    private Unbinder unbinder;
    private ContainerActions containerActions;

    public static ChooseNewLoyaltyProgramFragment newInstance() {
        return new ChooseNewLoyaltyProgramFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ContainerActions leaves the field null, and every
        // navigation and title call below then does nothing.
        if (context instanceof ContainerActions) {
            containerActions = (ContainerActions) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before onCreateView and onViewCreated use presenter and
        // adapter; the component comes from the hosting activity.
        AppDependencyInjection.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_new_loyalty_program, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loyaltyPrograms.setLayoutManager(new LinearLayoutManager(getActivity()));
        loyaltyPrograms.setAdapter(adapter);
        // The adapter reports taps to this fragment, which passes them on to the presenter.
        adapter.setOnClickListener(this);
        searchLoyaltyProgram.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires on every edit, deletions included, so the presenter
                // always gets the whole current text; clearing the field sends an empty string.
                presenter.onQuery(s.toString());
            }
        });

        // On a fresh start savedInstanceState is null and the presenter gets null; after
        // recreation it gets the program stored in onSaveInstanceState.
        LoyaltyProgramViewModel previouslySelected = null;
        if (savedInstanceState != null) {
            previouslySelected = savedInstanceState.getParcelable(SELECTED_LOYALTY_PROGRAM);
        }
        // Called last, after the adapter and search listener are in place, so anything the
        // presenter shows at once has somewhere to go.
        presenter.onViewCreated(this, previouslySelected);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it comes back whenever this screen becomes visible
        // again.
        if (containerActions != null) {
            containerActions.setTitleText(R.string.loyalty_cards_add_card);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The value is asked from the presenter at save time rather than kept here, so whatever
        // the presenter holds then is what gets saved.
        outState.putParcelable(SELECTED_LOYALTY_PROGRAM, presenter.getSelectedLoyaltyProgramToSaveInstanceState());
    }

    @Override
    public void onDestroyView() {
        // The presenter is told while the bound views still exist; unbind then nulls them.
        presenter.onViewDestroyed();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to the host after detaching.
        containerActions = null;
        super.onDetach();
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // The null check covers a call that arrives after unbind has cleared progress.
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void displayAvailableCards(List<LoyaltyProgramViewModel> loyaltyProgramViewModels) {
        // The adapter copies the list and always adds the custom card row after it.
        adapter.setLoyaltyPrograms(loyaltyProgramViewModels);
    }

    @Override
    public void showAddCardScreen(LoyaltyProgramViewModel loyaltyProgramViewModel) {
        if (containerActions != null) {
            containerActions.showAddCardScreen(loyaltyProgramViewModel);
        }
    }

    @Override
    public void showAddCustomCardScreen() {
        if (containerActions != null) {
            containerActions.showAddCustomCardScreen();
        }
    }

    @Override
    public void onLoyaltyProgramClicked(LoyaltyProgramViewModel loyaltyProgramViewModel) {
        // Taps go to the presenter rather than straight to the host; navigation comes back through
        // showAddCardScreen.
        presenter.onAddCardClicked(loyaltyProgramViewModel);
    }

    @Override
    public void onAddCustomCardClicked() {
        presenter.onAddCustomCardClicked();
    }

    /**
     * Implemented by the host that continues with the chosen program.
     */
    public interface ContainerActions {
        void showAddCardScreen(LoyaltyProgramViewModel loyaltyProgramViewModel);

        void showAddCustomCardScreen();

        /**
         * Takes a string resource id, not text.
         */
        void setTitleText(@StringRes int resId);
    }
}
