/*
 * Activity base for the MVP setup: a subclass injects the presenter, which is then bound to the
 * activity and driven through its lifecycle. onCreate injects and binds, and onPostCreate calls
 * init. onStart and onStop forward to a presenter that implements WithStartStop, and onDestroy
 * calls destroy.
 */
package com.taltatia.zenrorix.architecture;

import android.os.Bundle;

import com.taltatia.zenrorix.navigation.BaseFragmentActivity;

import javax.inject.Inject;

public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseFragmentActivity implements BaseView<P> {

    @Inject
    public P presenter;

    private boolean presenterSupportsStartStop = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(); // call inject before bindViewToPresenter
        bindViewToPresenter();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so the view is already set when init runs.
        presenter.init();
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
        // The presenter stops before the superclass stop and starts after the superclass start, so
        // the two calls mirror each other.
        if (presenterSupportsStartStop) {
            ((BasePresenter.WithStartStop) presenter).stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected abstract void inject();

    private void bindViewToPresenter() {
        if (presenter == null) throw new IllegalStateException("Presenter was not injected");

        presenterSupportsStartStop = presenter instanceof BasePresenter.WithStartStop;
        presenter.setView(this);
    }
}
