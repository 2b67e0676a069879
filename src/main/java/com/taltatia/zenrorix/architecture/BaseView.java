/*
 * Marker type for views, tying each to its presenter type P.
 */
package com.taltatia.zenrorix.architecture;

public interface BaseView<P extends BasePresenter> {
}
