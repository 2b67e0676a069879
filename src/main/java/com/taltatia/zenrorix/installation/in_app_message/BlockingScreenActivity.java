/*
 * Shows an empty full-screen container and lets the injected presenter decide whether to show a
 * blocking in-app message or close. The presenter is started only on a fresh launch, and it calls
 * back either showBlockingFlashMessage or exit. onDestroy tells the presenter to cancel its
 * pending work before the activity is torn down.
 */
package com.taltatia.zenrorix.installation.in_app_message;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taltatia.common.installation.in_app_message.BlockingInAppMessageDialogFragment;
import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;

import javax.inject.Inject;

public class BlockingScreenActivity extends BaseFragmentActivity implements BlockingScreenContract.View{

    /**
     * This id is the only link between the container view and the fragment transaction that places
     * the dialog into it.
     */
    private final int MSG_ID = 1928462672;

    @Inject
    BlockingScreenPresenter presenter;

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(MSG_ID);
        setContentView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // On recreation the fragment manager restores an already-added fragment, so the presenter
        // is started only when there is no saved state.
        if (savedInstanceState == null) {
            presenter.onCreate(this);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showBlockingFlashMessage(String url) {
        BlockingInAppMessageDialogFragment newFragment = BlockingInAppMessageDialogFragment.newInstance(url);

        // The dialog fragment is added into the FrameLayout that carries MSG_ID, which was set as
        // the content view in onCreate.
        getSupportFragmentManager().beginTransaction().add(MSG_ID, newFragment).commit();
    }

    @Override
    public void exit() {
        finish();
    }
}
