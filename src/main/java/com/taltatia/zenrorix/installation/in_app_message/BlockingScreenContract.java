/*
 * Pairs a presenter, started with a view, with a view that either shows a message URL or exits.
 */
package com.taltatia.zenrorix.installation.in_app_message;

public interface BlockingScreenContract {

    interface Presenter{

        void onCreate(View view);

        void onDestroy();
    }

    interface View{

        void showBlockingFlashMessage(String url);

        void exit();

    }

}
