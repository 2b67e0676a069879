package com.taltatia.zenrorix.brochure_viewer.pages_overview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.velmenix.android.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Grid of the previews of all pages of a brochure. A tap on a preview goes to the host, which must
 * implement {@link PagesOverviewCoverAdapter.PagePreviewClickListener} to receive it.
 */
public class PagesOverviewFragment extends Fragment implements PagesOverview.View {

    private static final String EXTRA_PAGES = "extraPages";

    @Inject
    PagesOverview.Presenter presenter;
    @Inject
    PagesOverviewCoverAdapter adapter;

    private RecyclerView recycler;
    private PagesOverviewCoverAdapter.PagePreviewClickListener pagePreviewClickListener;

    public static PagesOverviewFragment createInstance(ArrayList<PagePreviewViewModel> pages) {
        PagesOverviewFragment instance = new PagesOverviewFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_PAGES, pages);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PagesOverviewCoverAdapter.PagePreviewClickListener) {
            pagePreviewClickListener = (PagesOverviewCoverAdapter.PagePreviewClickListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppDependencyInjection.getComponent(getActivity()).inject(this);
        ArrayList<PagePreviewViewModel> pages = getArguments().getParcelableArrayList(EXTRA_PAGES);
        presenter.onCreate(this, pages);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pages_overview, container, false);
        recycler = (RecyclerView) root.findViewById(R.id.shelfPagesOverviewRecycler);
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_columns)));
        adapter.setCoverClickListener(pagePreviewClickListener);
        recycler.setAdapter(adapter);
        presenter.onCreateView();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showPages(List<PagePreviewViewModel> pages) {
        adapter.setItems(pages);
    }

    @Override
    public void scrollToIndex(int indexToFocus) {
        recycler.scrollToPosition(indexToFocus);
    }
}
