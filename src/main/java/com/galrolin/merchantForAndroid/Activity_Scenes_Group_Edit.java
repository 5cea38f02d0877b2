/*
 * Lets the user rename or delete the scene group passed as a SceneGroup in the "groupid" extra.
 * onCreate injects the views and the click handler with xUtils, registers the screen in
 * GlobalInfo, builds two web utils that call back into this activity, sets up the action bar and
 * fills the name field. The action bar OK item sends the rename, while the delete text asks for
 * confirmation before sending the delete; each request shows a progress dialog first. Both success
 * callbacks end the screen with RESULT_OK, and both failure callbacks keep it open and show the
 * error message.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.SceneGroup;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_Scene_Group_Update;
import com.galrolin.merchantForAndroid.web.WebUtil_Scenes_Grop_Delete;
import com.galrolin.merchantForAndroid.web.inter.Interface_SceneGroup_Update;
import com.galrolin.merchantForAndroid.web.inter.Interface_Scenes_Grop_Delete;

public class Activity_Scenes_Group_Edit extends Activity_Base implements Interface_SceneGroup_Update, Interface_Scenes_Grop_Delete {

    /**
     * Filled by ViewUtils.inject in onCreate, so they are null before that call.
     */
    @ViewInject(R.id.textview_group_edit_delete)
    private TextView textview_group_edit_delete;
    @ViewInject(R.id.edittext_group_edit_name)
    private EditText edittext_group_edit_name;

    private Context context;
    private GlobalInfo globalInfo;
    private WebUtil_Scene_Group_Update webUtil_Scene_Group_Update;
    /**
     * Replaced by each showProgressbar call; every callback dismisses it, so each request path
     * shows it before sending.
     */
    private CustomerControl_ProgressBar progressBar;
    /**
     * Holds the SceneGroup from the intent; getGroupid supplies the id for both requests and
     * getGroup_name the starting text.
     */
    private SceneGroup groupid;
    private WebUtil_Scenes_Grop_Delete webUtil_scenes_grop_delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenes_group_edit);
        // Injection runs right after setContentView so the fields exist before initControls writes
        // the name.
        ViewUtils.inject(Activity_Scenes_Group_Edit.this);
        context = this;
        globalInfo = (GlobalInfo) context.getApplicationContext();
        globalInfo.addActivityToAllActivitys(Activity_Scenes_Group_Edit.this);
        // The extra is required, since initControls and both requests call methods on this object.
        groupid = (SceneGroup) getIntent().getSerializableExtra("groupid");
        webUtil_Scene_Group_Update = new WebUtil_Scene_Group_Update(context, Activity_Scenes_Group_Edit.this);
        webUtil_scenes_grop_delete = new WebUtil_Scenes_Grop_Delete(context, Activity_Scenes_Group_Edit.this);
        setActionBar();
        initControls();
    }

    private void initControls() {
        String catName = groupid.getGroup_name();
        edittext_group_edit_name.setText(catName);
    }

    /**
     * xUtils attaches this handler through the annotation during inject; the handler only opens a
     * confirmation dialog.
     */
    @OnClick(R.id.textview_group_edit_delete)
    private void onGroupDeleteClick(View view){
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(getString(R.string.delete_all_scenes_delete));
        // Cancelling only closes the dialog, and nothing is sent.
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.comm_img_del), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The progress dialog comes first so the delete callbacks have one to dismiss.
                showProgressbar();
                webUtil_scenes_grop_delete.onGropDeleteScenes(groupid.getGroupid());
            }
        });
        builder.create().show();

    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        /**
         * 标题
         */
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        title.setText(R.string.scenes_group_update);

        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Leaving here sets no result, so the opener gets the default canceled result.
                Activity_Scenes_Group_Edit.this.finish();
            }
        });
		/*
         * ok
		 * 
		 * */
        actionBar.getCustomView().findViewById(R.id.textview_actinbar_main).setVisibility(View.VISIBLE);
        ((TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_main)).setText(R.string.ok);
        actionBar.getCustomView().findViewById(R.id.textview_actinbar_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edittext_group_edit_name.getText().toString();
                // An empty name shows a fixed prompt and sends nothing; otherwise the text is sent
                // as typed.
                if(CheckEmptyUtils.isEmpty(name)){
                    showAlertDialog_SingleModel("请输入分组名称");
                }else{
                    showProgressbar();
                    webUtil_Scene_Group_Update.updateSceneGroup(groupid.getGroupid(),name);
                }
            }
        });
    }

    private void  showProgressbar(){
        progressBar = CustomerControl_ProgressBar.show(context, context.getResources().getString(R.string.wait), false, null);
    }
    private void showAlertDialog_SingleModel(String message){
        CControl_AlertDialog_IOS.Builder  builder=new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    @Override
    public void onSceneGroup_UpdateSuccess(SceneGroup sceneGroup) {
        progressBar.dismiss();
        new ToastUtils(context).showToast(R.string.done);
        // RESULT_OK lets the opening screen learn that the group changed.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onSceneGroup_UpdateFailde(String errorMessage) {
        progressBar.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }

    @Override
    public void onScenes_GropDeleteSuccess(Scense scense) {
        // A delete ends the screen the same way as a rename, with a toast and RESULT_OK.
        progressBar.dismiss();
        new ToastUtils(context).showToast(R.string.done);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onScenes_GropDeleteFailde(String errorMessage) {
        // The screen stays open with the entered name, so the user can try again.
        progressBar.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }
}
