/*
 * Shows a searchable, paged list of employees and returns the one the user taps as the commission
 * employee, with its id and name in the result intent. onCreate reads the current selection, fixes
 * the requested field list, sets up the action bar and loads the first page. Each request goes
 * through selectEmployees, which sets the offset and builds the filter JSON before calling the web
 * helper for 20 rows. GetEmployListListener then replaces or extends employees_All, depending on
 * the shared refresh flag. The isReset flag makes both back paths return an empty selection.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_chooseEmploy;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.web.WebUtil_GetEmployeeList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetEmployeeList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ChooseCommissionEmploy extends Activity_Base {
    @ViewInject(R.id.member_no)
    private RelativeLayout relativeLayout_no;
    @ViewInject(R.id.listview_employee)
    private ListView listview_employee;
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pulltofresh;

    /**
     * True means the next response replaces the list, false means it is appended. The listener
     * reads this flag, so it must be set before selectEmployees is called.
     */
    private boolean refresh = true;
    private WebUtil_GetEmployeeList webUtil_GetEmployeeList;
    private Adapter_chooseEmploy adapter_chooseEmploy;
    /**
     * Offset of the page being requested, in steps of 20: it is 0 after a refresh and 40 after two
     * load-mores.
     */
    private int count = 0;
    /**
     * On refresh this field takes the response list object itself, so later load-mores append to
     * that list.
     */
    private List<Employee> employees_All = new ArrayList<Employee>();
    private GlobalInfo globalInfo;
    private CustomerControl_ProgressBar progress;
    /**
     * Set by the reset button. When set, leaving through the action bar back button or the system
     * back key returns RESULT_OK with an empty id and name.
     */
    private boolean isReset;
    @ViewInject(R.id.id_searchEditText)
    private EditText id_searchEditText;
    /**
     * Comma-separated field names sent with every request. They are fixed once in onCreate.
     */
    private StringBuffer stringBuffer;
    /**
     * Filter JSON array string that getFilters rebuilds before each request.
     */
    private String filters;
    /**
     * The selection passed in by the caller. It is null if the extra is absent. It decides whether
     * the reset button shows and which row the adapter marks.
     */
    private String commission_employeeid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_commission_employ);
        ViewUtils.inject(this);
        // Must be read before setActionBar, which uses it to decide whether the reset button is
        // visible.
        commission_employeeid = getIntent().getStringExtra("commission_employeeid");
        stringBuffer = new StringBuffer();
        stringBuffer.append("employeeid,nickname,role.name,status,user.mobile,commission,number,mobile");
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        webUtil_GetEmployeeList = new WebUtil_GetEmployeeList(this, new GetEmployListListener());
        setActionBar();
        // refresh is still true here, so the first request starts at offset 0. It runs before
        // initControls attaches the pull listeners.
        selectEmployees();
        initControls();
    }

    @OnClick(R.id.searchFromC)
    private void search(View view)
    {
        // A search restarts at offset 0 and replaces the list. getFilters reads the search text
        // when it builds the filters.
        refresh = true;
        selectEmployees();
    }


    /**
     * Receives the web helper's results and keeps the list view, pull-to-refresh state and offset
     * consistent with them.
     */
    class GetEmployListListener implements Interface_GetEmployeeList {

        @Override
        public void onGetEmployeeListSuccess(List<Employee> employees) {

            // Dismisses the dialog most recently created by showProgressbar.
            progress.dismiss();
            if (refresh) {
                pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                employees_All = employees;
            } else {
                pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                employees_All.addAll(employees);
            }
            if (employees_All.size() == 0) {
                relativeLayout_no.setVisibility(View.VISIBLE);
            } else {
                relativeLayout_no.setVisibility(View.GONE);
            }
            // The adapter and its click handler are created on the first successful load only.
            // Later loads hand the current list to the existing adapter.
            if(adapter_chooseEmploy==null) {
                adapter_chooseEmploy = new Adapter_chooseEmploy(Activity_ChooseCommissionEmploy.this, employees_All);
                listview_employee.setAdapter(adapter_chooseEmploy);

                listview_employee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Employee employee = (Employee) adapter_chooseEmploy.getItem(position);
                        // Status 0 and status 2 rows only show a message. Any other status returns
                        // the employee's id and nickname and closes the screen.
                        if (employee.getStatus() == 0) {
                            showAlertDialog_SingleModel(getString(R.string.employee_dimission));
                        } else if (employee.getStatus() == 2) {
                            showAlertDialog_SingleModel(getString(R.string.employee_vacation));
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("commission_employeeid", employee.getEmployeeid());
                            intent.putExtra("commission_employeeName", employee.getNickname());
                            Activity_ChooseCommissionEmploy.this.setResult(RESULT_OK, intent);
                            Activity_ChooseCommissionEmploy.this.finish();
                        }

                    }
                });
            }else{
                adapter_chooseEmploy.setEmployees(employees_All);
                adapter_chooseEmploy.notifyDataSetChanged();
            }
            // Re-applied after every load, so a cleared selection stays cleared on newly loaded
            // rows.
            adapter_chooseEmploy.setCommission_employeeid(commission_employeeid);

            String searchText=Activity_ChooseCommissionEmploy.this.id_searchEditText.getText().toString();
            if (!TextUtils.isEmpty(searchText)){
                Activity_ChooseCommissionEmploy.this.id_searchEditText.setText(searchText);
            }
        }

        @Override
        public void onGetEmployeeListFailde(String errorMessage) {
            if(refresh){
                pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
            }else{
                pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                // Undoes the advance made in selectEmployees, so the next load-more asks for the
                // same page again: 20 becomes 40 on request, then 20 again on failure.
                count -= 20;
            }

            progress.dismiss();
            showAlertDialog_SingleModel(errorMessage);
        }
    }

    private void selectEmployees(){

        showProgressbar();
        if (refresh) {
            count = 0;
        } else {
            // Load-more moves the offset forward before the request is sent, and a failed load-more
            // moves count back again.
            count += 20;
        }

        // Must run before the request, because the request reads the filters field that it writes.
        getFilters();

        // The page size of 20 matches the step used for count, so the pages neither overlap nor
        // skip rows.
        webUtil_GetEmployeeList.getEmployeeList(stringBuffer.toString(), filters, 20, count);

    }


    private void initControls() {

        pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refresh = true;
                selectEmployees();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refresh = false;
                selectEmployees();
            }
        });

    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView textView = (TextView) actionBar.getCustomView().findViewById(
                R.id.textview_actinbar_title);
        textView.setText(R.string.commissionEmoloy);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Without a reset, no result is set, so the caller gets the default result
                        // of a finished activity.
                        if(isReset){
                            Intent intent=new Intent();
                            intent.putExtra("commission_employeeid","");
                            intent.putExtra("commission_employeeName","");
                            Activity_ChooseCommissionEmploy.this.setResult(RESULT_OK,intent);
                        }
                        Activity_ChooseCommissionEmploy.this.finish();
                    }
                });

        Button btn_reset=(Button)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
        btn_reset.setText(getResources().getText(R.string.reset));
        // Reset is offered only when a non-null, non-empty selection was passed in.
        if(commission_employeeid != null && commission_employeeid.length() != 0){
            btn_reset.setVisibility(View.VISIBLE);
        }else{
            btn_reset.setVisibility(View.GONE);
        }
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset does not close the screen. It only clears the mark, and the empty result
                // is delivered when the user goes back.
                isReset=true;
                commission_employeeid="";
                // the adapter only exists once a list has been loaded
                if (adapter_chooseEmploy != null) {
                    adapter_chooseEmploy.setCommission_employeeid(commission_employeeid);
                    adapter_chooseEmploy.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Always filters on type = 1. With search text it adds one OR group: mobile equal to the text,
     * nickname like the text, or number equal to the text. Without text it adds status = 1
     * instead. So a search can return employees of any status, and the item click handler checks
     * status for that reason.
     */
    private void getFilters() {

        JSONArray jsonArray=new JSONArray();
        String searchText = id_searchEditText.getText().toString();
        Filters filters_type=new Filters();
        filters_type.setField_name("type");
        filters_type.setOpertator("=");
        filters_type.setValue(1);
        jsonArray.put(filters_type);
        if(!TextUtils.isEmpty(searchText)) {
            Filters mobileFilters = new Filters("mobile", "=", searchText);
            Filters nameFilters = new Filters("nickname", "like", searchText);
            Filters memberFilters = new Filters("number", "=", searchText);
            List<Filters> mobileList = new ArrayList<>();
            mobileList.add(mobileFilters);
            List<Filters> nameList = new ArrayList<>();
            nameList.add(nameFilters);
            List<Filters> memberList = new ArrayList<>();
            memberList.add(memberFilters);
            List<List<Filters>> or = new ArrayList<List<Filters>>();
            or.add(mobileList);
            or.add(nameList);
            or.add(memberList);
            Or_Search or_Search = new Or_Search(or);
            jsonArray.put(or_Search);
        }else{
            Filters filters_status=new Filters();
            filters_status.setField_name("status");
            filters_status.setOpertator("=");
            filters_status.setValue(1);
            jsonArray.put(filters_status);
        }

        try {
            // Gson serializes the JSONArray as an object holding its elements under "values"
            filters = new JSONObject(new Gson().toJson(jsonArray)).getString("values");
        } catch (JSONException e) {
            // If the parse fails, filters keeps its earlier value, which is null before the first
            // successful build.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the action bar back button, so both exits report a reset the same way.
        if(isReset){
            Intent intent=new Intent();
            intent.putExtra("commission_employeeid","");
            intent.putExtra("commission_employeeName","");
            Activity_ChooseCommissionEmploy.this.setResult(RESULT_OK,intent);
        }
        super.onBackPressed();
    }

    /**
     * Shows a dialog with only an OK button. It is used for blocked selections and request errors.
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message)
                .setSingleMode(this.getResources()
                        .getString(R.string.ok)).create()
                .show();
    }

    private void showProgressbar(){
        // Creates a new dialog on each request and stores it, so the listener dismisses the latest
        // one.
        progress=CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }
}
