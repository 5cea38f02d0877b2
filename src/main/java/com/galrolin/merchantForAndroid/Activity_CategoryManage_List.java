/*
 * Loads the shop's categories from the web and shows them as a tree list, where the user can edit,
 * add or pick categories depending on the intent extras. onCreate reads the extras and the
 * employee's permissions, then init sends the request. GetCategorysListListener takes the returned
 * list, builds the adapter and picks a click mode, which ItemClick uses either to open the edit
 * screen or to return the chosen category. setActionBar uses the same extras to set the title and
 * to show an add icon or an OK button. Results from the add and edit screens come back through
 * onActivityResult, which reloads the list or passes the new category up to the caller.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_CategoryManage;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.tree.Node;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.SynCommodity;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCategorysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类别管理
 */
public class Activity_CategoryManage_List extends Activity_Base {

    private GlobalInfo globalInfo;
    /**
     * Replaced wholesale by the list the web callback delivers; getChildCategorys, getCate and
     * ItemClick all search this same list.
     */
    private List<Category> list_categorys = new ArrayList<Category>();
    /**
     * Each init call assigns a new dialog here, and the callback dismisses whichever one is
     * current.
     */
    private CustomerControl_ProgressBar progress;
    private List<String> permission = new ArrayList<String>();
    @ViewInject(R.id.listview_category)
    private ListView listview_category;
    private Adapter_CategoryManage<Category> mAdapter;
    /**
     * When true, the category and its subtree are kept in the list even if parentid was passed.
     */
    private boolean isAdd;// 标识是否是为了添加类别而进入该界面
    /**
     * Together with parentid, decides the title, the buttons and the adapter mode; the value "0"
     * switches to multi-select with an OK button.
     */
    private String categoryid;
    private String parentid;
    private Config config;
    private Shop shop;
    /**
     * Null until an add succeeds; afterwards it holds the added category, which the next add click
     * passes back to the add screen as "catego".
     */
    private Category category;
    /**
     * Equal to STAT when the caller opens the screen as a landscape, fullscreen filter with its
     * own OK button.
     */
    private String stat;
    private static final String STAT = "stat";

    /**
     * -1, the default when the extra is absent, means no type filter is sent.
     */
    private int type;
    /**
     * Read only when the caller is the market activity detail screen; it holds categories to show
     * as already selected.
     */
    private List<Object> categorys;
    private String classname;

    /**
     * Request codes that onActivityResult uses to tell the edit result from the add result.
     */
    private static final int TOEDIT = 100;
    private static final int TOADD = 101;
    /**
     * Filled by getChildCategorys and then removed from list_categorys in one removeAll call.
     */
    private ArrayList<Category> childCategories = new ArrayList<Category>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        stat = getIntent().getStringExtra(STAT);

        // Orientation is requested before setContentView, so the layout is inflated in the right
        // mode.
        if (STAT.equals(stat)) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        setContentView(R.layout.activity_categorymanage_list);
        ViewUtils.inject(this); // 注入view和事件

        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        permission = globalInfo.getEmployee().getPermissions();
        config = globalInfo.getConfig();
        Intent intent = getIntent();
        categoryid = intent.getStringExtra("categoryid");
        parentid = intent.getStringExtra("parentid");
        isAdd = intent.getBooleanExtra("isAdd", false);
        type = intent.getIntExtra("type", -1);
        
        classname = intent.getStringExtra("classname");
        // Unchecked cast of a serializable extra; it is done only for that one caller.
        if(Activity_Market_Activity_Detail.class.getSimpleName().equals(classname)){
        	categorys = (List<Object>) intent.getSerializableExtra("categorys");
        }
        

        // Without this permission code no request is made and the list stays empty, but the action
        // bar is still set up below.
        if (permission.contains("4895749fbe")) {
            init();
        } else {
            // 显示权限为空提示
            showAlertDialog_SingleModel(this.getResources().getString(
                    R.string.permission_null));
        }
        // Runs after init has started the request, so the action-bar click handlers may fire
        // before mAdapter exists and must check it for null.
        setActionBar();
    }


    /**
     * 初始化
     */
    private void init() {
        // The progress dialog is shown before the request starts; both listener callbacks dismiss
        // it.
        showProgressbar();
        WebUtil_GetCategorysList webUtil_GetCategorysList = new WebUtil_GetCategorysList(
                Activity_CategoryManage_List.this, new GetCategorysListListener());
        // An empty filter is sent when no type was given. For type 2 the filter is a one-element
        // JSON array whose object holds field_name "type", opertator "=" and value 2.
        String filter = "";
        if (type != -1) {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                jsonObject.put("field_name", "type");
                jsonObject.put("opertator", "=");
                jsonObject.put("value", type);
                jsonArray.put(jsonObject);
                filter = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        webUtil_GetCategorysList.onGetCategorysList(filter);
    }

    /**
     * 根据类别的父id获取所有子类并且包括父类
     *
     * @param categoryid
     */
    private void getChildCategorys(String categoryid) {
        // Depth-first walk: each category whose parent is the id is added and its own children are
        // searched in turn, and the category with the id itself is added too. For A(parent 0),
        // B(parent A), C(parent B), a call with A collects A, B and C, some more than once, which
        // removeAll handles.
        for (Category category : list_categorys) {
            if (category.getParentid().equals(categoryid)) {
                childCategories.add(category);
                getChildCategorys(category.getCategoryid());
            }

            if (category.getCategoryid().equals(categoryid)) {
                childCategories.add(category);
            }
        }
    }

    /**
     * 根据类型id获取对应的对象
     *
     * @param id
     * @return
     */
    private Category getCate(String id) {
        // Linear search that returns the first category with a matching id, or null if none
        // matches.
        for (Category category : list_categorys) {
            if (category.getCategoryid().equals(id)) {
                return category;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TOEDIT:
                // A successful edit triggers a full reload from the server.
                if (resultCode == RESULT_OK) {// 更新成功后刷新数据
                    init();
                }
                break;
            case TOADD:
                if (resultCode == RESULT_OK) {
                    // The added category is kept so the next add screen can start from it.
                    category = (Category) data.getSerializableExtra("catego");
                    // A real categoryid here means the screen was opened to choose a category, so
                    // the new category's id and name are forwarded to the caller and this screen
                    // closes. In the "0" and empty cases the list is reloaded instead.
                    if (!TextUtils.isEmpty(categoryid) && !"0".equals(categoryid)) {
                        Intent intent = new Intent();
                        intent.putExtra("categoryid", data.getStringExtra("categoryid"));
                        intent.putExtra("category_name", data.getStringExtra("category_name"));
                        setResult(RESULT_OK, intent);
                        finish();// 返回结束上一界面
                    } else {
                        init();
                    }
                }
                break;
        }
    }

    /**
     * 添加顶部ActionBar
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View view = actionBar.getCustomView();
        TextView title = (TextView) view.findViewById(R.id.textview_actinbar_title);
        // Title priority: the market detail caller comes first, then filter mode, then manage mode
        // when neither id was passed, and the choose title otherwise.
        if(Activity_Market_Activity_Detail.class.getSimpleName().equals(classname)){
            title.setText(R.string.range_category);
        }else if(STAT.equals(stat)){
            title.setText(R.string.categor_filter);
        }else if (TextUtils.isEmpty(categoryid) && TextUtils.isEmpty(parentid)) {
            title.setText(R.string.category_manage);
        } else {
            title.setText(R.string.chooseCategory);
        }

        view.findViewById(R.id.button_actionbar_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });
        // In multi-select mode, OK returns the adapter's selected categories under the
        // "categoryid" key.
        if("0".equals(categoryid)){
        	Button bt_ok = (Button) view.findViewById(R.id.button_actionbar_operation2);
        	bt_ok.setText(getResources().getString(R.string.ok));
        	bt_ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// If the list never loaded, the screen closes without setting a result.
					if(mAdapter == null){
						finish();
						return;
					}
					if(mAdapter.getCategorys().size() <= 0){
						finish();
					}
					Intent intent = new Intent();
					intent.putExtra("categoryid", mAdapter.getCategorys());
					setResult(RESULT_OK, intent);
					finish();
				}
			});
        	bt_ok.setVisibility(View.VISIBLE);
        }

        // The counter view in the shared action-bar layout is not used on this screen.
        RelativeLayout relativeLayout_guaDanCount = (RelativeLayout) view
                .findViewById(R.id.relativeLayout_guaDanCount);
        relativeLayout_guaDanCount.setVisibility(View.GONE);
        
        
        LinearLayout linearLayout_tempScene_image = (LinearLayout) view.findViewById(R.id.linearLayout_tempScene_image);
    	linearLayout_tempScene_image.setVisibility(View.VISIBLE);
    	 ImageView iv_quick = (ImageView) view.findViewById(R.id.iv_quick);

        shop = globalInfo.getShop();
        SynCommodity synCommodity = config.getSyn_commodity();

        // The add icon appears only when none of these holds: a parentid was passed, categoryid is
        // "0", the add permission code is missing, the caller is the market detail screen, or the
        // shop has a non-empty parentid while both sync flags are 0. Example: the plain manage
        // screen with the permission and a shop whose parentid is empty shows the icon.
        if (!(!TextUtils.isEmpty(parentid) ||

                "0".equals(categoryid)
                ||

                !permission.contains("15faa040b0") ||

                Activity_Market_Activity_Detail.class.getSimpleName().equals(classname) ||

                (

                        !("".equals(shop.getParentid()))
                                &&
                                (
                                        synCommodity.getIs_syn() == 0
                                                &&
                                                synCommodity.getSecond_commodity() == 0
                                )
                )


        )) {
            iv_quick.setVisibility(View.VISIBLE);
            iv_quick.setImageResource(R.drawable.add_icon);
            iv_quick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the last added category (null at first) and the type filter to the
                    // add screen.
                    Intent intent = new Intent(Activity_CategoryManage_List.this, Activity_Category_AddOrUpData.class);
                    intent.putExtra("catego", category);
                    intent.putExtra("type", type);
                    startActivityForResult(intent, TOADD);
                }
            });
        } else {
            iv_quick.setVisibility(View.GONE);
        }

        // Filter mode hides the add icon even if the check above showed it, and reuses the second
        // action-bar button as OK.
        if(STAT.equals(stat)){
            iv_quick.setVisibility(View.GONE);
        	Button bt_ok = (Button) view.findViewById(R.id.button_actionbar_operation2);
        	bt_ok.setText(getResources().getString(R.string.ok));
        	bt_ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mAdapter == null || mAdapter.getCategorys().size() <= 0){
						finish();
					}
					Intent intent = new Intent();
					// Returns the categoryid and category_name that this screen was started with,
					// not a selection made in the list.
					intent.putExtra("categoryid", categoryid);
					intent.putExtra("category_name", getIntent().getStringExtra("category_name"));
					setResult(RESULT_OK, intent);
					finish();
				}
			});
        	bt_ok.setVisibility(View.VISIBLE);
        }
        
    }

    /**
     * 显示弹窗,一个按钮
     *
     * @param msg
     */
    private void showAlertDialog_SingleModel(String msg) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
                this);
        builder.setMessage(msg)
                .setSingleMode(
                        this.getResources().getString(R.string.ok)).create()
                .show();
    }

    /**
     * 展示顶部进度条
     */
    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(this, this.getResources()
                .getString(R.string.wait), false, null);
    }

    /**
     * 接受获取类别回调监听
     */
    class GetCategorysListListener implements Interface_Getategorys {

        @Override
        public void onGetategorysSuccess(List<Category> liCategorys) {
            try {
                // The returned list is used directly, so the removal below changes that same list.
                list_categorys = liCategorys;
                // When choosing a parent for an existing category, that category and all of its
                // descendants are removed so they cannot be picked.
                if (!isAdd && !TextUtils.isEmpty(parentid)) {// 如果不是添加商品类别则把子类剔除掉
                    getChildCategorys(categoryid);
                    list_categorys.removeAll(childCategories);
                }
                if (list_categorys != null) {
                    mAdapter = new Adapter_CategoryManage<Category>(
                            listview_category, context, list_categorys, 10);
                    if(Activity_Market_Activity_Detail.class.getSimpleName().equals(classname)){
                    	mAdapter.addSelectedCategory(categorys);
                    	mAdapter.setClassName(classname);
                    }
                    listview_category.setAdapter(mAdapter);
                }
                // && binds tighter than ||, so this means: parentid is set, or categoryid is set
                // and not "0". Mode 1 returns the tapped item. parentid is applied after
                // categoryid, so it wins when both are present.
                if (!TextUtils.isEmpty(parentid) || !TextUtils.isEmpty(categoryid) && !"0".equals(categoryid)) {
                	if(mAdapter != null){
                		mAdapter.setModle(1);	
                        if(!TextUtils.isEmpty(categoryid)){
                            mAdapter.setCategoryid(categoryid);	
                        }
                        if(!TextUtils.isEmpty(parentid)){
                            mAdapter.setCategoryid(parentid);	
                        }
                        mAdapter.setOnItemCustomClickListener(new ItemClick(1));
                	}
                	
                } else if("0".equals(categoryid)){
					// Mode 2 is multi-select; no item listener is set, and the selection is read
					// by the OK button.
					if(mAdapter != null){
						mAdapter.setModle(2);
					}
                	
                } else {
                    // Mode 0 is plain management, where tapping an item opens it for editing.
                    mAdapter.setOnItemCustomClickListener(new ItemClick(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Dismissing after the try block closes the dialog even when building the adapter
            // throws.
            progress.dismiss();
        }

        @Override
        public void onGetategorysFialed(String errorMessage) {
            progress.dismiss();
            // 显示获取分类失败提示
            showAlertDialog_SingleModel(errorMessage);
        }
    }

    /**
     * The mode is fixed when the listener is made: 0 opens the tapped category for editing, 1
     * returns it to the caller.
     */
    class ItemClick implements Adapter_CategoryManage.OnItemCustomClickListener {
        private int mode;

        public ItemClick(int mode) {
            this.mode = mode;
        }

        @Override
        public void onItemClick(Node node) {
            if (mode == 0) {
                // Editing needs a separate permission code; without it only an alert is shown.
                if (permission.contains("6fc6c7f7aa")) {
                    // Matches the tapped node to its Category by id, because the edit screen takes
                    // the full object.
                    for (Category category : list_categorys) {
                        if(node.getId().equals(category.getCategoryid())){
                            Intent intent = new Intent(Activity_CategoryManage_List.this, Activity_Category_AddOrUpData.class);
                            intent.putExtra("category", category);
                            startActivityForResult(intent, TOEDIT);
                        }
                    }
                } else {
                    showAlertDialog_SingleModel(getResources().getString(R.string.permission_null));
                }
            } else if (mode == 1) {
                Intent intent = new Intent();
                intent.putExtra("categoryid", node.getId());
                intent.putExtra("category_name", node.getName());
                // getCate returns null if the id is not in the loaded list, so "ca_parent" can be
                // null.
                intent.putExtra("ca_parent", getCate(node.getId()));
                setResult(RESULT_OK, intent);
                finish();
            }


        }
    }
}
