/*
 * Fragment base for the MVP setup. The presenter is injected in onCreate, then bound and
 * initialised in onViewCreated. It gets start and stop when it implements WithStartStop, and is
 * destroyed in onDestroyView.
 */
package com.taltatia.zenrorix.architecture;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import javax.inject.Inject;

public abstract class BaseMVPFragment<P extends BasePresenter> extends Fragment implements BaseView<P> {

    @Inject
    protected P presenter;

    private boolean presenterSupportsStartStop = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding and init happen before the superclass call and again for each new view, so a
        // fragment whose view is recreated runs init on the same presenter after an earlier
        // destroy.
        bindViewToPresenter();
        presenter.init();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenterSupportsStartStop) {
            ((BasePresenter.WithStartStop) presenter).start();
        }
    }

    @Override
    public void onStop() {
        if (presenterSupportsStartStop) {
            ((BasePresenter.WithStartStop) presenter).stop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Tied to the view, not to the fragment, to match where init is called.
        presenter.destroy();
        super.onDestroyView();
    }

    protected abstract void inject();

    private void bindViewToPresenter() {
        if (presenter == null) throw new IllegalStateException("Presenter was not injected");

        presenterSupportsStartStop = presenter instanceof BasePresenter.WithStartStop;
        presenter.setView(this);
    }
}
