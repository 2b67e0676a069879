/*
 * Plays one video full screen from a URL passed in the intent, with an optional toolbar title.
 * onCreate wires the VideoView to a MediaController and registers this activity for prepare,
 * completion and error events. The progress bar stays visible until onPrepared starts playback.
 * Taps toggle the toolbar and the playback controls together. The activity finishes when playback
 * completes, when home is pressed, or on errors whose extra code is at or below -1000.
 */
package com.taltatia.zenrorix.brochure_viewer.overlays;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.taltatia.zenrorix.dependency_injection.AppDependencyInjection;
import com.taltatia.zenrorix.navigation.BaseFragmentActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.velmenix.android.R;

/**
 * Activity that allows to watch fullscreen videos
 */
public class VideoActivity extends BaseFragmentActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    /**
     * Intent extra key for the toolbar title; the video URL is read under the key "video".
     */
    public final static String EXTRA_TITLE = "title";

    private VideoView mVideoView;
    private ProgressBar mProgressBar;
    private MediaController mVideoMediaController;
    private String mTitle;

    @Override
    protected void inject() {
        AppDependencyInjection.getComponent(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this activity's create time for startup tracing before the normal create work.
        AppStartTrace.setLauncherActivityOnCreateTime("com.taltatia.zenrorix.brochure_viewer.overlays.VideoActivity");
        super.onCreate(savedInstanceState);

        // Hides the status bar so the video uses the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Defaults to an empty string so that Uri.parse never receives null when the extra is
        // missing.
        String videoUrl = "";
        if (getIntent().getStringExtra("video") != null) {
            videoUrl = getIntent().getStringExtra("video");
        }

        if (getIntent().getStringExtra(EXTRA_TITLE) != null) {
            mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        }

        setContentView(R.layout.activity_video);
        // Must follow setContentView, which provides the toolbar view, and the title read above,
        // which the toolbar uses.
        initVideoToolBar();
        mProgressBar = (ProgressBar) findViewById(R.id.videoProgressBar);

        mVideoView = (VideoView) findViewById(R.id.videoVideoView);
        mVideoView.setVideoURI(Uri.parse(videoUrl));
        mVideoMediaController = new MediaController(this);

        mVideoView.setMediaController(mVideoMediaController);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnErrorListener(this);
    }

    protected Toolbar initVideoToolBar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.videoToolbar);

        // Without a title extra the toolbar keeps whatever title it already has.
        if (!TextUtils.isEmpty(mTitle)) {
            toolbar.setTitle(mTitle);
        }

        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);

        return toolbar;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        finish();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mProgressBar.setVisibility(View.GONE);
        // Playback starts only once the media is prepared. The toggle that follows flips the
        // toolbar and controller from their current visibility.
        mVideoView.start();
        toggleUi();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP toggles, so each tap flips the bars once rather than on every move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            toggleUi();
        }
        return super.onTouchEvent(event);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no selection is passed on to the base class.
        return true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Extras at or below -1000 close the player and report the error as handled. Any other
        // error hides the progress bar and returns false, leaving VideoView's own error handling
        // to run.
        if (extra <= -1000) {
            finish();
            return true;
        } else {
            setCustomProgressBar(false);
            mProgressBar.setVisibility(View.GONE);
            return false;
        }
    }

    private void toggleUi() {
        ActionBar actionBar = getSupportActionBar();
        // The toolbar and controller are shown and hidden together, following the action bar's
        // current state; with no action bar nothing changes.
        if (actionBar != null) {
            if (actionBar.isShowing()) {
                actionBar.hide();
                mVideoMediaController.hide();
            } else {
                actionBar.show();
                mVideoMediaController.show();
            }
        }
    }

    @Override
    protected void onResume() {
        // Records this activity's resume time for startup tracing before the normal resume work.
        AppStartTrace.setLauncherActivityOnResumeTime("com.taltatia.zenrorix.brochure_viewer.overlays.VideoActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Records this activity's start time for startup tracing before the normal start work.
        AppStartTrace.setLauncherActivityOnStartTime("com.taltatia.zenrorix.brochure_viewer.overlays.VideoActivity");
        super.onStart();
    }
}
