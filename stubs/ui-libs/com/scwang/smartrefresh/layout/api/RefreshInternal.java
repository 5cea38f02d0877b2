// Stand-in for SmartRefreshLayout's header/footer base interface, written for this project from its callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A header or footer view: shown while pulling and while refreshing or loading. */
public interface RefreshInternal {
    int STATE_PULLING = 0, STATE_RELEASE = 1, STATE_WORKING = 2, STATE_FINISHED = 3, STATE_FAILED = 4;

    View getView();
    void setPrimaryColors(int... colors);
    void onStateChanged(int state);
}
