/*
 * Lets the user drill down through three levels of areas loaded from the server, one level at a
 * time, and returns the chosen names and ids to the caller. type holds the level being requested
 * or shown (2, 3 or 4); selectAreas sends it with a parent id through WebUtil_GetAreas.
 * onGetAreasSuccess shows the list and caches it by level. Tapping an item records its id, appends
 * its name to cText, raises type and fetches the children, and a pick at level 4 or an empty list
 * ends the screen with the result. The back key and failed fetches step the level back down using
 * the cached lists.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Area;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Areas;
import com.galrolin.merchantForAndroid.web.WebUtil_GetAreas;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetAreas;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Activity_Shop_Choose_Area extends Activity_Base implements Interface_GetAreas {
    private Context context;
    private GlobalInfo globalInfo;
    private WebUtil_GetAreas webUtil_GetAreas;

    private CustomerControl_ProgressBar progress;
    private Adapter_ListView_Area adapter_listView_area;
    @ViewInject(R.id.listview_area)
    private ListView listView_area;

    /**
     * False while a fetch is in flight, so item taps and new requests are ignored until a callback
     * resets it.
     */
    private boolean clickable = true;
    /**
     * Accumulates the picked names with no separator: picking "A" and then "B" gives "AB".
     */
    private String cText = "";
    private int pid;
    private int c_id;
    private int c_c_id;
    /**
     * Level 2 lists are cached in list_privinces, level 3 in list_cities and level 4 in list_dirs.
     */
    private int type = 2;
    private List<Areas> list_privinces = new ArrayList<Areas>();
    private List<Areas> list_cities = new ArrayList<Areas>();
    private List<Areas> list_dirs = new ArrayList<Areas>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_choose_area);
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        webUtil_GetAreas = new WebUtil_GetAreas(context, this);
        // The first fetch asks for level 2 under parent id 1.
        selectAreas(1);
        setActionBar();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // At level 2 the screen closes with no result. At levels 3 and 4 it steps back a
                // level and redraws the cached parent list without fetching again. super.onKeyDown
                // is bypassed, so the default back handling does not run.
                if (type == 2)
                    finish();
                else if (type == 3) {
                    stepBack();
                    setList(list_privinces);
                } else if (type == 4) {
                    stepBack();
                    setList(list_cities);
                }
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lowers the level by one and rebuilds cText to match. From level 4 with cText "AB", it goes
     * to level 3 with cText set to the province matching pid, "A". From level 3, it goes to level
     * 2 with cText "".
     */
    private void stepBack() {
        type -= 1;
        cText = "";
        if (type == 3)
            for (Areas a : list_privinces)
                if (a.getId() == pid)
                    cText = a.getName();
    }

    private void selectAreas(int parent_id) {
        if (clickable) {
            clickable = false;
            showProgressbar();
            // The request map carries the parent id and the current level.
            TreeMap<String, Object> map = new TreeMap<String, Object>();
            map.put("parentid", parent_id);
            map.put("type", type);
            webUtil_GetAreas.getAreas(map);
        }
    }

    private void setList(final List<Areas> liAreas) {
        // An empty child list means there is nothing deeper to pick, so the current names and ids
        // are returned at once.
        if (liAreas.size() != 0) {
            adapter_listView_area = new Adapter_ListView_Area(context, liAreas);
            listView_area.setAdapter(adapter_listView_area);
        } else
            setCText();

        // The listener is set again on each call so that it reads from the list being shown.
        listView_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (clickable) {
                    // At levels 2 and 3, the level is raised before the fetch so that the response
                    // is cached under the new level. If the fetch fails, the failure callback
                    // steps back.
                    if (type == 2) {
                        pid = liAreas.get(position).getId();
                        cText = cText + liAreas.get(position).getName();
                        type += 1;
                        selectAreas(liAreas.get(position).getId());
                    } else if (type == 3) {
                        c_id = liAreas.get(position).getId();
                        cText = cText + liAreas.get(position).getName();
                        type += 1;
                        selectAreas(liAreas.get(position).getId());
                    } else if (type == 4) {
                        // Blocks a second tap while the result is being returned.
                        clickable = false;
                        c_c_id = liAreas.get(position).getId();
                        cText = cText + liAreas.get(position).getName();
                        setCText();
                    }
                }
            }
        });
    }

    /**
     * Fields for levels that were never picked keep their last value, or 0 if they were never set.
     */
    private void setCText() {
        Intent intent = new Intent();
        intent.putExtra("cText", cText);
        intent.putExtra("pid", pid);
        intent.putExtra("c_id", c_id);
        intent.putExtra("c_c_id", c_c_id);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setActionBar() {
        ActionBar actionBar = this.getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView textView_title = (TextView) actionBar.getCustomView().findViewById(
                R.id.textview_actinbar_title);
        textView_title.setText(R.string.choose_address);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });
    }

    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(context,
                getResources().getString(R.string.wait), false, null);
    }

    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
                context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok)).create()
                .show();
    }

    @Override
    public void onGetAreasSuccess(List<Areas> liAreas) {
        clickable = true;
        // The list is shown before it is cached, and the cache slot is chosen by the current
        // level.
        progress.dismiss();
        setList(liAreas);
        if (type == 2)
            list_privinces = liAreas;
        else if (type == 3)
            list_cities = liAreas;
        else if (type == 4)
            list_dirs = liAreas;
    }

    @Override
    public void onGetAreasFailde(String errorMessage) {
        clickable = true;
        progress.dismiss();
        // Undoes the level raise made by the item tap, so the previous list stays usable; at level
        // 2 there is nothing to undo.
        if (type > 2)
            stepBack();
        showAlertDialog_SingleModel(errorMessage);
    }

}
