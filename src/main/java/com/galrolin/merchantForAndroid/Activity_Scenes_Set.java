/*
 * Serves as the scene-settings hub. After inflating its layout and injecting click handlers, it
 * registers itself in the application-wide GlobalInfo activity list and replaces the action bar
 * with a custom view whose title and back button it wires up. Each of two tappable rows starts its
 * own screen, one for the scene list and one for scene groups. Both use a plain startActivity, so
 * no result comes back here.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 场景设置主页面
 * **/
public class Activity_Scenes_Set extends Activity_Base {
    private Context context;
    private GlobalInfo globalInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenes_set);
        // Must run after setContentView so the @OnClick handlers below can be bound to views in
        // the inflated layout.
        ViewUtils.inject(this);

        context = this;
        globalInfo = (GlobalInfo) context.getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);

        setActionBar();
    }
    
    @OnClick(R.id.relativelayout_scenes_set_scenslist)
    private void onScenesListClick(View view){
    	Intent intent = new Intent();
  	  	intent.setClass(context, Activity_Scenes_Set_List.class);
  	  	startActivity(intent);
    }
    
    @OnClick(R.id.relativelayout_scenes_set_scenes_group_list)
    private void onScenesGroupListClick(View view){
    	Intent intent = new Intent();
    	intent.setClass(context, Activity_Scenes_Group_List.class);
    	startActivity(intent);
    }
    /**
     * 设置ActionBar
     * **/
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        // Only the custom view is shown, so the standard title and home icon are hidden and the
        // custom layout supplies both.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);

        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title))
                .setText(R.string.scenes_set);

        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Activity_Scenes_Set.this.finish();
                    }
                });
    }
}
