/*
 * Lists scene groups fetched by WebUtil_GetScene_Group and works in one of two modes set by the
 * "ifCanAdd" extra. In pick mode, tapping a row or confirming a name in the add dialog returns
 * "group_name" to the caller and finishes. Otherwise, tapping a row opens
 * Activity_Scenes_Group_Edit, and a RESULT_OK back reloads the list. The activity is the callback
 * for both web helpers. Each request shows a progress bar first, and the matching success or
 * failure callback dismisses it. The groupid field decides whether the dialog's confirm returns a
 * new name or sends an update to the server.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Scenes_Group;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_ReserveMessage;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.entity.SceneGroup;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetScene_Group;
import com.galrolin.merchantForAndroid.web.WebUtil_Scene_Group_Update;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScene_Group;
import com.galrolin.merchantForAndroid.web.inter.Interface_SceneGroup_Update;

import java.util.List;

public class Activity_Scenes_Group_List extends Activity_Base implements
		Interface_GetScene_Group, Interface_SceneGroup_Update {

	/**
	 * Both views are filled by ViewUtils.inject(this) in onCreate and stay null until that call.
	 */
	@ViewInject(R.id.listview_scenes_group)
	private ListView listview_scenes_group;
	@ViewInject(R.id.textview_scenes_group_add)
	private TextView textview_scenes_group_add;

	private Context context;
	private WebUtil_GetScene_Group webUtil_GetScene_Group;
	private WebUtil_Scene_Group_Update webUtil_Scene_Group_Update;
	private List<SceneGroup> lSceneGroups;
	private Adapter_ListView_Scenes_Group adapter_ListView_Scenes_Group;
	private CustomerControl_ProgressBar progressBar;
	private CustomerControl_ProgressBar_White progressBar_White;
	private GlobalInfo globalInfo;
	/**
	 * Chooses pick mode (true) or browse/edit mode (false). It controls the add button's
	 * visibility, the action bar title and what a row tap does.
	 */
	private boolean ifCanAdd;
	/**
	 * An empty groupid sends the dialog's confirm down the add path. A non-empty one sends it to
	 * updateSceneGroup. groupid_de is handed to the adapter only when it is non-empty.
	 */
	private String groupid,groupid_de;
	/**
	 * Request code for the edit screen, matched again in onActivityResult.
	 */
	private static final int CHOOSEPARENT = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scenes_group_list);
		// Must follow setContentView, because the injected views are looked up in the inflated
		// layout.
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		// Defaults to false when the caller passes no extra, which means browse/edit mode.
		ifCanAdd = getIntent().getBooleanExtra("ifCanAdd", false);
		groupid_de = getIntent().getStringExtra("groupid_de");
		webUtil_GetScene_Group = new WebUtil_GetScene_Group(context, this);
		webUtil_Scene_Group_Update = new WebUtil_Scene_Group_Update(context,
				this);
		// Has to run after ifCanAdd is read, because the title depends on it.
		setActionBar();
		initControls();

	}

	private void initControls() {
		if (ifCanAdd) {
			textview_scenes_group_add.setVisibility(View.VISIBLE);
		} else {
			textview_scenes_group_add.setVisibility(View.GONE);
		}

		// The white progress bar is the one the list callbacks dismiss, so it is shown before the
		// request starts.
		showProgressbar_White();
		webUtil_GetScene_Group.onGetSceneGroups();

		listview_scenes_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes lSceneGroups, which is the same list given to the adapter, so
				// each row matches its entry.
				SceneGroup sceneGroup = lSceneGroups.get(position);
				if (ifCanAdd) {
					// Reuses the launching intent as the result, so the caller gets its own extras
					// back along with group_name.
					Intent intent = getIntent();
					intent.putExtra("group_name", sceneGroup.getGroup_name());
		
					setResult(RESULT_OK, intent);
					finish();
				} else {
					Intent intent = new Intent(Activity_Scenes_Group_List.this,
							Activity_Scenes_Group_Edit.class);
					// The whole SceneGroup object is passed under the key "groupid". For this
					// putExtra call to compile, SceneGroup must be Serializable or Parcelable.
					intent.putExtra("groupid", sceneGroup);
					startActivityForResult(intent, CHOOSEPARENT);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when the edit screen reports RESULT_OK. Backing out of it leaves the list
		// as it is.
		if (requestCode == CHOOSEPARENT && resultCode == RESULT_OK) {
			webUtil_GetScene_Group.onGetSceneGroups();
		}
	}

	@OnClick(R.id.textview_scenes_group_add)
	private void onGroupAddClick(View view) {
		// Clearing groupid makes the dialog's confirm take the add branch.
		groupid = "";
		showGroupDialog("");
	}

	/**
	 * A non-empty msg opens an update dialog with msg as its message. An empty msg opens an add
	 * dialog with a name hint.
	 */
	private void showGroupDialog(String msg) {

		CControl_AlertDialog_ReserveMessage.Builder builder = new CControl_AlertDialog_ReserveMessage.Builder(
				context);

		if (!TextUtils.isEmpty(msg)) {
			builder.setTitle(getString(R.string.scenes_group_update));
			builder.setMessage(msg);
		} else {
			builder.setTitle(getString(R.string.scenes_group_add));
			builder.setHint(getString(R.string.scenes_group_add_name));

		}

		builder.setNegativeButton(
				context.getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setPositiveButton(
				context.getResources().getString(R.string.ok),
				new CControl_AlertDialog_ReserveMessage.ReserveListener() {

					@Override
					public void onReserveClickListener(CControl_AlertDialog_ReserveMessage dialog,
							int which, String message) {
						// Empty input does nothing except close the dialog, which happens at the
						// end either way.
						if (!TextUtils.isEmpty(message)) {
							// With no groupid, the typed name goes straight back to the caller
							// without a server call. Otherwise it becomes an update request, and
							// its callbacks dismiss progressBar.
							if (CheckEmptyUtils.isEmpty(groupid)) {
								Intent intent = getIntent();
								intent.putExtra("group_name", message);
								setResult(RESULT_OK, intent);
								finish();
							} else {
								showProgressbar();
								webUtil_Scene_Group_Update.updateSceneGroup(
										groupid, message);
							}
						}
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * The back button finishes without setResult, so the caller receives RESULT_CANCELED.
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		if (ifCanAdd) {
			((TextView) actionBar.getCustomView().findViewById(
					R.id.textview_actinbar_title))
					.setText(R.string.scenes_group_choose);
		} else {
			((TextView) actionBar.getCustomView().findViewById(
					R.id.textview_actinbar_title))
					.setText(R.string.scenes_group_list);
		}

		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						finish();

					}
				});
	}

	/**
	 * Used for list loads. Its reference is kept separately from progressBar so each callback can
	 * dismiss the right one.
	 */
	private void showProgressbar_White() {
		progressBar_White = CustomerControl_ProgressBar_White.show(context,
				getResources().getString(R.string.wait), null);
	}

	/**
	 * Used for update requests and dismissed in both update callbacks.
	 */
	private void showProgressbar() {
		progressBar = CustomerControl_ProgressBar.show(context,
				getResources().getString(R.string.wait), false, null);
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);

		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	@Override
	public void onGetScene_GroupSuccess(List<SceneGroup> list) {
		progressBar_White.dismiss();
		// An empty result only hides the list. lSceneGroups and the adapter keep whatever the
		// previous load set.
		if (list.size() == 0) {
			listview_scenes_group.setVisibility(View.GONE);
		} else {
			listview_scenes_group.setVisibility(View.VISIBLE);
			lSceneGroups = list;
			// A new adapter is built on every load instead of refreshing the old one.
			adapter_ListView_Scenes_Group = new Adapter_ListView_Scenes_Group(
					context, list);
			if (!CheckEmptyUtils.isEmpty(groupid_de)) {
				adapter_ListView_Scenes_Group.setGroupid_de(groupid_de);
			}
			listview_scenes_group.setAdapter(adapter_ListView_Scenes_Group);

		}
	}

	@Override
	public void onGetScene_GroupFailed(String errorMsg) {
		progressBar_White.dismiss();
		showAlertDialog_SingleModel(errorMsg);
	}

	@Override
	public void onSceneGroup_UpdateSuccess(SceneGroup sceneGroup) {
		// Swaps the update spinner for the list spinner and reloads. The reload's own callback
		// then dismisses the white bar.
		progressBar.dismiss();
		showProgressbar_White();
		webUtil_GetScene_Group.onGetSceneGroups();
	}

	@Override
	public void onSceneGroup_UpdateFailde(String errorMessage) {
		progressBar.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}
}
