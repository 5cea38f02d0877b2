/*
 * Member auto-complete dropdown that reads active members of the current shop, or of its parent
 * shop, from a per-user SQLite database on external storage. It shows them in a non-scrolling
 * MaxHeightListView. The constructor loads the data and creates the adapter, so every other method
 * depends on it having run, and reLoadMemberDatasFromDatabase refreshes that same adapter later.
 * Callers pass typed text to setMatcherText, which filters through the adapter and shows or hides
 * the whole view. A click handler set by setClickListener or setTargetTextView receives the chosen
 * row.
 */
package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_MaxListView_SearchMembers;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.functionInteface.OnAdapterItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 自动匹配控件
 */

public class AutoCompleteView extends FrameLayout {

    /**
     * Opened against a directory named after the logged-in user's mobile number, so each user gets
     * a separate database file.
     */
    private DbUtils dbUtils;
    //全部数据
    private List<Member> members = new ArrayList<>();
    private MaxHeightListView maxHeightListView;

    private Adapter_MaxListView_SearchMembers adapter_MaxListView_SearchMembers;
    private Context context;
    /**
     * Shop key used in the member query; it holds the parent shop id whenever one exists.
     */
    private String shopid;

    public AutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.autocompleteview, this);
        GlobalInfo globalInfo = (GlobalInfo) context.getApplicationContext();
        Shop shop = globalInfo.getShop();
        String parentid = shop.getParentid();
        shopid = shop.getShopid();
        // A non-empty parentid wins, so a branch shop lists the members of its parent shop.
        if (!TextUtils.isEmpty(parentid)) {
            shopid = parentid;
        }
        dbUtils = DbUtils.create(context, SDCardUtils.getSDCartPath() + "/GalroLinMerchant/DB/" + globalInfo.getCurrentUserInfo().getMobile() + "/", DataConst.DBPERSONALNAME);
        try {
            // Only members with status 1 are loaded here, as in reLoadMemberDatasFromDatabase.
            members = dbUtils.findAll(Selector.from(Member.class).where("shopid", "=", shopid).and(WhereBuilder.b("status", "=", 1)).orderBy("mobile"));
            maxHeightListView = (MaxHeightListView) findViewById(R.id.maxHeightListView);
            maxHeightListView.setNotScroll(true);
            setMemberDatas(members);
        } catch (DbException e) {
            e.printStackTrace();
            maxHeightListView = (MaxHeightListView) findViewById(R.id.maxHeightListView);
            maxHeightListView.setNotScroll(true);
            setMemberDatas(members);
        }

    }

    public void reLoadMemberDatasFromDatabase() {
        try {
            members = dbUtils.findAll(Selector.from(Member.class).where("shopid", "=", shopid).and(WhereBuilder.b("status", "=", 1)).orderBy("mobile"));
            // Reuses the adapter made in the constructor rather than creating a new one, so the
            // list view keeps its adapter.
            adapter_MaxListView_SearchMembers.setList(members);
            adapter_MaxListView_SearchMembers.notifyDataSetChanged();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void setMemberDatas(List<Member> list) {
        adapter_MaxListView_SearchMembers = new Adapter_MaxListView_SearchMembers(context, list);
        maxHeightListView.setAdapter(adapter_MaxListView_SearchMembers);
    }

    /**
     * 判断是否有筛选完的数据
     *
     * @return
     */
    private boolean isHasDatas() {
        return adapter_MaxListView_SearchMembers.isHasDatas();
    }

    /**
     * 设置点击事件
     *
     * @param onAdapterItemClickListener
     */
    public void setClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        // The adapter holds one listener, so this method and setTargetTextView replace each other
        // and the last call wins.
        adapter_MaxListView_SearchMembers.setOnAdapterItemClickListener(onAdapterItemClickListener);
    }

    /**
     * 设置点击item 目标view
     *
     * @param editText
     */
    public void setTargetTextView(final EditText editText) {
        adapter_MaxListView_SearchMembers.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onAdapterItemClick(List<Member> list, int position) {
                // Fills the target with the member's mobile number, moves the cursor to its end,
                // then hides the dropdown.
                editText.setText(list.get(position).getMobile());
                editText.setSelection(editText.getText().toString().length());
                setVisibility(GONE);
            }
        });
    }

    /**
     * 设置关键字匹配
     *
     * @param string
     */
    public void setMatcherText(String string) {
        // The text must be non-null, since length() is read before the emptiness check. Empty text
        // or text of exactly 11 characters hides the view without filtering; otherwise the view is
        // shown only when the adapter reports matches.
        if (string.length() == 11 || TextUtils.isEmpty(string)) {
            setVisibility(GONE);
        } else {
            adapter_MaxListView_SearchMembers.setMatcherText(string);
            if (isHasDatas()) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

}
