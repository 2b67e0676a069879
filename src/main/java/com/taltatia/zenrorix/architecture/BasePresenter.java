/*
 * Presenter contract; the base views call setView, then init, and finally destroy.
 */
package com.taltatia.zenrorix.architecture;

public interface BasePresenter<V extends BaseView> {
    void setView(V view);
    void init();
    void destroy();

    interface WithStartStop {
        void start();
        void stop();
    }
}
