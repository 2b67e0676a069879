/*
 * Splits the scanner screen into a presenter, which receives lifecycle events and scan results and
 * holds the StateModel, and a view, which controls the camera, the tooltip and finishing.
 */
package com.taltatia.zenrorix.loyaltycards.scanner;

import android.support.annotation.Nullable;

public interface ScannerContract {
    interface Presenter {

        /**
         * inputState is null on a fresh start and holds the saved model after recreation.
         */
        void onCreate(View view, @Nullable StateModel inputState);

        StateModel getStateModel();

        void onResume();

        void onPause();

        void handleResult(String content, String format);
    }

    interface View {

        /**
         * Bundle key under which the activity saves and restores the StateModel.
         */
        String STATE_MODEL_KEY = "STATE_MODEL_KEY";

        void startCamera(int cameraId);

        void finish(String content, String format);

        void showTooltip();

        void hideTooltip();
    }
}
