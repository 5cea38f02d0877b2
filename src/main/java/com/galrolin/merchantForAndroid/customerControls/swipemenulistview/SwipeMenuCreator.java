/*
 * Callback that fills in a SwipeMenu passed to create.
 */
package com.galrolin.merchantForAndroid.customerControls.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
