// Stand-in for JPush's cn.jpush.android.api.InstrumentedActivity, written for this project from
// its callers (Activity_RedyAndCheck, Activity_PrepareAndCheck_ForWebOpen): a plain Activity,
// as the push service it reports to is not available here.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
