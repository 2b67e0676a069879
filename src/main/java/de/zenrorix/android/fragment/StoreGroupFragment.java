package de.zenrorix.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.TextView;

import de.zenrorix.android.R;
import de.zenrorix.android.adapter.StoresSimpleAdapter;
import de.zenrorix.android.controller.SlidingPanelController;
import de.zenrorix.android.controller.StoresSlidingPanelController;
import de.zenrorix.android.models.ShoppingLocationsGroup;
import de.zenrorix.android.models.Store;
import de.zenrorix.android.views.ObservableListView;

/**
 * Lists one group of shopping locations. With a panel controller the header toggles the panel and
 * passes its height on to it.
 */
public class StoreGroupFragment extends Fragment implements AdapterView.OnItemClickListener {

  @SuppressWarnings("unused")
  private static final String TAG = "StoreGroupFragment";

  private ShoppingLocationsGroup mStores;
  private StoresSlidingPanelController mSlidingPanel;

  public StoreGroupFragment() {
  }

  /**
   * If {@link StoreGroupFragment newInstance} gets called with a non null slidingPanel
   * the fragment will generate his layout with header elements. This is optimized for locating the whole
   * fragment in a sliding up panel. The header can then be used to toggle the panel.
   *
   * @param stores the group of stores to show
   * @param slidingPanel the controller of the enclosing sliding panel, may be null
   * @return a new StoreGroupFragment instance
   */
  public static StoreGroupFragment newInstance(ShoppingLocationsGroup stores,
      StoresSlidingPanelController slidingPanel) {
    StoreGroupFragment f = new StoreGroupFragment();
    // Set directly, not through arguments, so these values are lost if the system recreates the
    // fragment; onActivityCreated then removes it.
    f.mSlidingPanel = slidingPanel;

    f.mStores = stores;
    return f;
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_store_group, container, false);
    ObservableListView observableListView = (ObservableListView) view.findViewById(R.id.storeGroupScrollView);

    // The draggable header, scroll callbacks and tracking are set up only when the fragment sits
    // inside a sliding panel.
    if (mSlidingPanel != null) {
      View contentView = view.findViewById(R.id.storeGroupDraggableView);
      observableListView.setCallbacks(mSlidingPanel.getScrollViewCallbacks());

      mSlidingPanel.setShouldSendTrackingOpenEvent(true);
      mSlidingPanel.setShouldSendTrackingCloseEvent(true);

      mSlidingPanel.setObservableScroll(observableListView);

      ViewTreeObserver.OnGlobalLayoutListener globalLayoutListenerForDraggableView =
          mSlidingPanel.getGlobalLayoutListenerForDraggableView(R.id.storeGroupHeaderLayout,
              R.id.storeGroupDraggableView);

      // A null listener from the controller means the draggable view gets no layout hook.
      if (globalLayoutListenerForDraggableView != null) {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
            globalLayoutListenerForDraggableView);
      }

      View headerView = view.findViewById(R.id.storeGroupHeaderLayout);
      headerView.setOnClickListener(mClickListener);
      // Each layout pass reports the header's measured height, so the panel can size its collapsed
      // state.
      headerView.getViewTreeObserver().addOnGlobalLayoutListener(
          HeaderLayoutListener.getInstance(headerView, mSlidingPanel));
    }

    StoresSimpleAdapter storeGroupAdapter = new StoresSimpleAdapter(getActivity(), mStores);
    observableListView.setAdapter(storeGroupAdapter);
    observableListView.setOnItemClickListener(this);

    // A null group still gets an adapter, but the title and address stay as the layout defines
    // them.
    if (mStores != null) {
      TextView countTv = (TextView) view.findViewById(R.id.storeGroupTitle);
      countTv.setText(getString(R.string.markerNumberStores, mStores.size()));

      TextView addressTv = (TextView) view.findViewById(R.id.storeGroupAddress);
      addressTv.setText(mStores.getGroupAddress());
    }
    return view;
  }

  private View.OnClickListener mClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.storeGroupHeaderLayout:
          if (mSlidingPanel != null) {
            mSlidingPanel.toggleSlidingPanel();
          }
          break;
      }
    }
  };

  private static class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Static, so the latest getInstance call replaces the callback for every listener, including
     * ones created earlier.
     */
    private static SlidingPanelController sSlidingPanelCallback;
    private View mHeaderView;

    public static HeaderLayoutListener getInstance(View header, SlidingPanelController callback) {
      HeaderLayoutListener listener = new HeaderLayoutListener();
      listener.mHeaderView = header;
      sSlidingPanelCallback = callback;
      return listener;
    }

    @Override
    public void onGlobalLayout() {
      sSlidingPanelCallback.setHeaderHeight(mHeaderView.getMeasuredHeight());
    }

  }


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Recreated without its group and panel controller, it would show an empty list that the
    // panel ignores; the next marker tap opens a new one.
    if (mStores == null) {
      getFragmentManager().beginTransaction().remove(this).commit();
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Only Store entries open details; any other kind of entry in the group is ignored.
    if (mSlidingPanel != null && mStores.get(position) instanceof Store) {
      mSlidingPanel.swapToStoreDetails((Store) mStores.get(position));
    }
  }
}
