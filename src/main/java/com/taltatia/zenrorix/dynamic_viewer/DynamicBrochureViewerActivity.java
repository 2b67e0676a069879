/*
 * Hosts the brochure viewer: sets up a toolbar with an Up arrow and adds a
 * DynamicBrochureViewerFragment to the content frame, passing along the launch extras or the saved
 * state. Start-up timing is reported for cold-start tracing in onCreate, onStart and onResume.
 */
package com.taltatia.zenrorix.dynamic_viewer;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

public class DynamicBrochureViewerActivity extends BaseFragmentActivity {

    @BindView(R.id.brochureViewerTopToolbar)
    Toolbar toolbar;

    @Override
    protected void inject() {
        // Gets the component from the application via AppDependencyInjection, which throws if the
        // application does not provide one.
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // track start time of the cold start
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerActivity");

        // The trace call runs first, so the recorded time is taken before the base activity's own
        // setup.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dynamic_brochure_viewer);

        // Binding must come before setSupportActionBar, because toolbar stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationContentDescription(R.string.content_description_back_button);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(R.string.title_brochure);
        }

        // change the Navigation icon to '<-'
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);

        // Intent extras win; without them the saved state is used instead, which is null on a
        // first launch without extras, so the fragment may receive null.
        Bundle bundle;
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = savedInstanceState;
        }

        // After recreation the fragment manager already holds the fragment, so this check avoids
        // adding a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            getSupportFragmentManager().beginTransaction().add(
                    R.id.contentFrame, DynamicBrochureViewerFragment.newInstance(bundle)).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up starts the parent activity declared for this one rather than simply
                // finishing.
                startActivity(NavUtils.getParentActivityIntent(this));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        // track resume time of the cold start
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerActivity");

        super.onResume();
    }

    @Override
    protected void onStart() {
        // track start time of the cold start
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.dynamic_viewer.DynamicBrochureViewerActivity");

        super.onStart();
    }
}
