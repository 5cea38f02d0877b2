/*
 * Assigns the range screen's single list view by id when constructed and clears it on unbind,
 * which may run only once.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Activity_Market_Activity_Range_ViewBinding implements Unbinder {
    private Activity_Market_Activity_Range target;

    @UiThread
    public Activity_Market_Activity_Range_ViewBinding(Activity_Market_Activity_Range target) {
        // Defaults to the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_Market_Activity_Range_ViewBinding(final Activity_Market_Activity_Range target, View source) {
        this.target = target;

        target.lvActivityRange = Utils.findRequiredViewAsType(source, R.id.lv_activity_range, "field 'lvActivityRange'", ListView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_Market_Activity_Range target = this.target;
        // Clearing target first makes a second unbind throw rather than run again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lvActivityRange = null;

    }
}
