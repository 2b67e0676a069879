/*
 * Shows a grid of brochures similar to one brochure, driven by an injected presenter.
 * createInstance stores the brochure id and a source string in the arguments. onCreate injects
 * dependencies and gives the id to the presenter, and onCreateView builds the grid and adapter.
 * onViewCreated then asks the presenter to load, and the presenter calls back into showPages with
 * the results. If the hosting context implements the click listener, it receives item clicks
 * through the adapter.
 */
package com.taltatia.zenrorix.brochure_viewer.similar;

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
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class SimilarBrochuresFragment
  extends Fragment
  implements SimilarBrochures.View
{
  /**
   * These are argument keys; their values only have to match between createInstance and the reads
   * in onCreate and onCreateView.
   */
  private static String EXTRA_RELATED_BROCHURE_ID = "extraRelatesBrochureId";
  private static String EXTRA_SOURCE = "extraSource";
  
  @Inject
  SimilarBrochures.Presenter presenter;
  SimilarBrochuresAdapter adapter;
  @Inject
  Picasso picasso;
  /**
   * Stays null when the host context does not implement the listener, and the adapter is then
   * given null.
   */
  private SimilarBrochuresAdapter.SimilarBrochureClickListener similarBrochureClickListener;
  
  public static SimilarBrochuresFragment createInstance(long brochureId, String source)
  {
    SimilarBrochuresFragment instance = new SimilarBrochuresFragment();
    Bundle args = new Bundle();
    args.putLong(EXTRA_RELATED_BROCHURE_ID, brochureId);
    args.putString(EXTRA_SOURCE, source);
    instance.setArguments(args);
    return instance;
  }
  
  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    if ((context instanceof SimilarBrochuresAdapter.SimilarBrochureClickListener)) {
      this.similarBrochureClickListener = ((SimilarBrochuresAdapter.SimilarBrochureClickListener)context);
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Injection must come before the presenter call, because presenter is an injected field and is
    // null until then.
    AppDependencyInjection.getComponent(getActivity()).inject(this);
    this.presenter.onCreate(this, getArguments().getLong(EXTRA_RELATED_BROCHURE_ID));
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View root = inflater.inflate(R.layout.fragment_similar_brochures, container, false);
    RecyclerView recycler = (RecyclerView)root.findViewById(R.id.shelfPagesOverviewRecycler);
    // The column count comes from an integer resource, so it can differ between screen
    // configurations.
    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.grid_columns));
    layoutManager.setAutoMeasureEnabled(true);
    recycler.setLayoutManager(layoutManager);
    this.adapter = new SimilarBrochuresAdapter(this.picasso, getArguments().getString(EXTRA_SOURCE));
    recycler.setAdapter(this.adapter);
    // onAttach runs before onCreateView in the fragment lifecycle, so the host listener is already
    // known at this point.
    this.adapter.setSimilarBrochureClickListener(this.similarBrochureClickListener);
    return root;
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Loading starts only once the adapter exists, because showPages writes results straight into
    // it.
    this.presenter.onViewCreated();
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    this.presenter.onDestroyView();
  }
  
  @Override
  public void showPages(List<SimilarBrochuresViewModel> coverViewModelList)
  {
    this.adapter.setItems(coverViewModelList);
  }
}
