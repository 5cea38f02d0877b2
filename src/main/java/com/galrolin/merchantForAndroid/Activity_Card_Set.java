/*
 * Shows the shop's recharge packages in two pull-to-refresh grids: cards on page 0 and coupons on
 * page 1 of a ViewPager. Tapping a row or the add button opens Activity_Add_NewPackage. onCreate
 * gives each list its own web util and listener, then loads the cards at once. The coupon list is
 * set up only when its page is first selected or an edit result for it returns. Each show call
 * sets an offset and asks for 20 rows, and the matching listener replaces or appends rows
 * according to the refresh flag read when the response arrives. Dragging between pages blends the
 * two title tabs' colors.
 */
package com.galrolin.merchantForAndroid;

import android.animation.ArgbEvaluator;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.adapter.Adapter_Fragment_CardSet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullableGridView;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.SynMember;
import com.galrolin.merchantForAndroid.web.WebUtil_GetChargePackageList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetChargePackageList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Card_Set extends Activity_Base{

    /**
     * Filled by ButterKnife.bind in onCreate through Activity_Card_Set_ViewBinding, which assigns
     * these fields directly, so they cannot be private.
     */
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_title_card)
    public FontTextView tv_title_card;
    @BindView(R.id.tv_title_coupon)
    public FontTextView tv_title_coupon;

    private PullToRefreshLayout couponpulltofresh;
    public PullToRefreshLayout cardpulltofresh;
    /**
     * Holds the two inflated page views in pager order, card first; the PagerAdapter reads its
     * size and serves its items.
     */
    private List<View> fragments = new ArrayList<>();
    private View cardView;
    private PullableGridView listView;
    private PullableGridView couponListView;
    /**
     * Row offset of the next request for each list: 0 after a refresh, raised by 20 per load-more,
     * and lowered by 20 again when a load-more fails.
     */
    private int cardOffset;
    private int couponOffset;

    /**
     * The selected tab has a blue fill with white text and the other tab the reverse;
     * onPageScrolled blends between these two colors.
     */
    private final int white = 0xFFFFFFFF;
    private final int blue = 0xFF80B0DB;

    private GradientDrawable gradientDrawable_card;
    private GradientDrawable gradientDrawable_coupon;

    private View couponView;
    private ArrayList<RechargePackage> cardPackages;
    private ArrayList<RechargePackage> couponPackages;
    private Adapter_Fragment_CardSet adapter;
    private Adapter_Fragment_CardSet couponAdapter;
    private CustomerControl_ProgressBar_White progress;
    /**
     * Read by the listeners when a response arrives: true means replace the list's rows, false
     * means append them.
     */
    private boolean cardRefresh = true;
    /**
     * Lets page selection run initCoouponView only once.
     */
    private boolean isCouponFirst = true;
    private boolean couponRefresh = true;
    /**
     * These two flags record which list the latest request was for. A response fills the list of
     * the listener it comes to, which keeps flags of its own (see GetChargePackageListListener).
     */
    private boolean isCards = true;
    private boolean isCoupons = false;

    private WebUtil_GetChargePackageList webUtil_GetChargePackageList;
    private WebUtil_GetChargePackageList webUtil_GetCouponPackageList;
    private GlobalInfo globalInfo;
    private List<String> permissions;
    private Shop shop;
    private Config config;
    /**
     * Type handed to Activity_Add_NewPackage by the add button; onPageSelected keeps it in step
     * with the visible page.
     */
    private String tag = "card";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_set);
        ButterKnife.bind(this);
        // Expects the Application to be GlobalInfo with an employee, config and shop already set;
        // setActionBar and both item listeners read the values taken here.
        globalInfo = (GlobalInfo) getApplication();
        permissions = globalInfo.getEmployee().getPermissions();
        config = globalInfo.getConfig();
        shop = globalInfo.getShop();
        // Separate web utils keep card and coupon responses apart; true builds the listener that
        // fills the cards.
        webUtil_GetChargePackageList = new WebUtil_GetChargePackageList(this,new GetChargePackageListListener(true));
        webUtil_GetCouponPackageList = new WebUtil_GetChargePackageList(this,new GetChargePackageListListener(false));
        initView();

        setActionBar();
    }

    private void initView() {
        // The title backgrounds must be GradientDrawables or these casts throw; the pager listener
        // later recolors these same instances. The starting colors mark the card tab as selected.
        gradientDrawable_card = (GradientDrawable) tv_title_card.getBackground();
        gradientDrawable_card.setColor(blue);
        tv_title_card.setTextColor(white);
        gradientDrawable_coupon = (GradientDrawable) tv_title_coupon.getBackground();
        gradientDrawable_coupon.setColor(white);
        tv_title_coupon.setTextColor(blue);
        cardPackages = new ArrayList<>();
        couponPackages = new ArrayList<>();

        // Both pages use the same layout, and attachToRoot is false because the PagerAdapter adds
        // each view to the pager itself.
        cardView = getLayoutInflater().inflate(R.layout.fragment_card_list,viewPager,false);
        couponView = getLayoutInflater().inflate(R.layout.fragment_card_list,viewPager,false);

        fragments.add(cardView);
        fragments.add(couponView);

        initViewPager();

        initCardView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the request code of all three startActivityForResult calls here. The returned
        // type extra picks which list reloads from offset 0, and any value other than card reloads
        // the coupons.
        switch (requestCode){
            case 2000:
                if(resultCode == RESULT_OK){
                    if("card".equals(data.getStringExtra("type"))){
                        cardRefresh = true;
                        isCards = true;
                        isCoupons = false;
                        showCardList();
                    }else{
                        couponRefresh = true;
                        isCards = false;
                        isCoupons = true;
                        // initCoouponView sends its own coupon request, so each branch issues
                        // exactly one.
                        if(couponListView==null){
                            initCoouponView();
                        }else {
                            showCouponList();
                        }
                    }
                }
                break;
        }
    }

    private void initCardView() {
        cardpulltofresh = (PullToRefreshLayout) cardView.findViewById(R.id.refresh_view);
        listView = (PullableGridView) cardView.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Editing needs this permission code; without it only a dialog shows and no screen
                // opens.
                if(!permissions.contains("d35146ce12")){
                    showAlertDialog_SingleModel(getResources().getString(R.string.permission_null));
                }else{
                    Intent intent = new Intent(Activity_Card_Set.this,Activity_Add_NewPackage.class);
                    intent.putExtra("rechargePackage",(Serializable) cardPackages.get(position));
                    intent.putExtra("tag","card");
                    startActivityForResult(intent,2000);
                }
            }
        });

        // First card request, sent with cardRefresh still at its initial true, so it loads from
        // offset 0.
        showCardList();

        cardpulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                cardRefresh = true;
                showCardList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                cardRefresh = false;
                showCardList();
            }
        });
    }

    private void showCardList() {
        isCards = true;
        isCoupons = false;
        String filters = "";
        showProgressbar();
        JSONArray jsonarr = new JSONArray();
        Filters sFilters = new Filters("type", "=", "card");
        jsonarr.put(sFilters);
        try {
            // Gson writes the JSONArray out through its fields, and the list field is named
            // values, so this reads back the array text holding the one filter. On a JSONException
            // the request still goes out with filters at its initial value.
            filters = new JSONObject(new Gson().toJson(jsonarr)).getString("values");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: a refresh sets 0 and asks for rows 0 to 19; two load-mores then ask from 20 and
        // 40. A failed load-more subtracts 20 in the listener, so the retry asks for the same
        // rows.
        if(!cardRefresh){
            cardOffset += 20;
        }else{
            cardOffset = 0;
        }
        // The page size of 20 must match the offset step above, or rows are skipped or repeated.
        webUtil_GetChargePackageList.getRechargePackageList(filters,20,cardOffset);
    }

    /**
     * Finds the views inside couponView, because both pages share the same ids. Mirrors
     * initCardView, but for the coupon list and its own flags and offset.
     */
    private void initCoouponView() {
        couponpulltofresh = (PullToRefreshLayout) couponView.findViewById(R.id.refresh_view);
        couponListView = (PullableGridView) couponView.findViewById(R.id.listView);

        couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!permissions.contains("d35146ce12")){
                    showAlertDialog_SingleModel(getResources().getString(R.string.permission_null));
                }else{
                    Intent intent = new Intent(Activity_Card_Set.this,Activity_Add_NewPackage.class);
                    intent.putExtra("rechargePackage",(Serializable) couponPackages.get(position));
                    intent.putExtra("tag","coupon");
                    startActivityForResult(intent,2000);
                }
            }
        });

        showCouponList();

        couponpulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                couponRefresh = true;
                showCouponList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                couponRefresh = false;
                showCouponList();
            }
        });
    }

    private void showCouponList() {
        isCards = false;
        isCoupons = true;
        String filters = "";
        showProgressbar();
        JSONArray jsonarr = new JSONArray();
        Filters sFilters = new Filters("type", "=", "coupon");
        jsonarr.put(sFilters);
        try {
            filters = new JSONObject(new Gson().toJson(jsonarr)).getString("values");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same paging rule as the card list, kept on couponOffset so each list pages on its own.
        if(!couponRefresh){
            couponOffset += 20;
        }else{
            couponOffset = 0;
        }

        webUtil_GetCouponPackageList.getRechargePackageList(filters,20,couponOffset);
    }

    private void initViewPager() {

        // Serves the two prebuilt views: instantiateItem attaches a view and returns it as the
        // page key, which isViewFromObject matches by identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(fragments.get(position));
                return fragments.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; it stays in fragments and is attached again when the
                // page returns.
                container.removeView(fragments.get(position));
            }
        });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                ArgbEvaluator argbEvaluator_coupon = new ArgbEvaluator();
                ArgbEvaluator argbEvaluator_card = new ArgbEvaluator();
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // With two pages, a positive offset means the drag sits between page 0 and
                    // page 1, and the offset is the share moved toward the coupon page. For
                    // example, at 0.5 both fills are halfway between blue and white. Each tab's
                    // text takes the other tab's fill color, so text and fill stay opposite.
                    if(positionOffset>0){
                        int evaluate_card = (int) argbEvaluator_card.evaluate(positionOffset,blue,white);
                        gradientDrawable_card.setColor(evaluate_card);
                        tv_title_coupon.setTextColor(evaluate_card);

                        int evaluate_coupon = (int) argbEvaluator_coupon.evaluate(positionOffset,white,blue);
                        gradientDrawable_coupon.setColor(evaluate_coupon);
                        tv_title_card.setTextColor(evaluate_coupon);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Sets the final colors here, because onPageScrolled ignores an offset of 0
                    // and so never paints the end state.
                    if(position==0){
                        tag = "card";
                        gradientDrawable_card.setColor(blue);
                        gradientDrawable_coupon.setColor(white);
                        tv_title_coupon.setTextColor(blue);
                        tv_title_card.setTextColor(white);
                    }else if(position==1){
                        tag = "coupon";
                        // The coupon list and its first request are created only when this page is
                        // first shown.
                        if(isCouponFirst){
                            initCoouponView();
                            isCouponFirst = false;
                        }

                        gradientDrawable_card.setColor(white);
                        gradientDrawable_coupon.setColor(blue);
                        tv_title_coupon.setTextColor(white);
                        tv_title_card.setTextColor(blue);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

    }

    @OnClick(R.id.tv_title_card)
    public void onCardClick(View view){
        // A tab click only moves the pager; onPageSelected then does the recoloring and the lazy
        // coupon setup.
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_title_coupon)
    public void onCouponClick(View view){
        viewPager.setCurrentItem(1);
    }

    /**
     * Only one progress dialog is kept. The previous one is dismissed first, and either listener
     * dismisses whichever dialog this field holds at that moment.
     */
    private void showProgressbar(){
        if(progress!=null){
            progress.dismiss();
        }
        progress = CustomerControl_ProgressBar_White.show(this,getResources().getString(R.string.wait),null);
    }


    /**
     * 设置ActionBar：返回按钮、标题和新增按钮
     */
    private void setActionBar() {
        // Needs the platform action bar; the custom layout supplies the back button, title and add
        // button used below.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View view = actionBar.getCustomView();
        TextView tv = (TextView) view.findViewById(R.id.textview_actinbar_title);
        tv.setText(R.string.cardSet);
        view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView iv_add = (ImageView) view.findViewById(R.id.button_actionbar_image);
        iv_add.setImageResource(R.drawable.add_icon);
        if(permissions.contains("96d0d5b423")){//没有权限就不显示新增按钮
            iv_add.setVisibility(View.VISIBLE);
        }else{
            iv_add.setVisibility(View.GONE);
        }
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Card_Set.this,Activity_Add_NewPackage.class);
                // Passes the visible page's type, so the new package is created as a card or a
                // coupon to match.
                intent.putExtra("tag",tag);
                startActivityForResult(intent,2000);
            }
        });
        SynMember synMember = config.getSyn_member();
        // For a shop with a non-empty parent id, the sync settings override the permission check
        // above: syncing always shows the button. For example, with a parent id set, is_syn 1 and
        // no add permission, the button is still visible.
        if(!"".equals(shop.getParentid())) {
            if (synMember.getIs_syn() == 0) {//不同步时，second_cards为0则隐藏新增按钮
                if (synMember.getSecond_cards() == 0) {
                    iv_add.setVisibility(View.GONE);
                }
            } else {
                iv_add.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles responses for one list. Which branch runs is fixed at construction, while refresh
     * versus load-more comes from the activity's shared flags at the moment the response arrives.
     */
    class GetChargePackageListListener implements Interface_GetChargePackageList{
        /**
         * The list this listener's requests are for: the cards, or else the coupons. Each list has
         * its own web util and listener, so a late card response never fills the coupons.
         */
        private final boolean isCards;
        private final boolean isCoupons;

        GetChargePackageListListener(boolean isCards) {
            this.isCards = isCards;
            this.isCoupons = !isCards;
        }

        @Override
        public void onGetRechargePackageSuccess(List<RechargePackage> liRechargePackages) {
            // With a null list only the dialog is dismissed and the rows and pull layout are left
            // unchanged.
            progress.dismiss();
            if(liRechargePackages!=null){
                if(isCards&&!isCoupons) {
                    // Refresh replaces the data and creates a new adapter. Load-more appends and
                    // reuses the adapter, creating it if no refresh has succeeded yet.
                    if(cardRefresh){
                        cardpulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                        cardPackages.clear();
                        cardPackages.addAll(liRechargePackages);
                        adapter = new Adapter_Fragment_CardSet(Activity_Card_Set.this,cardPackages,"card");
                        listView.setAdapter(adapter);
                    }else{
                        cardpulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        cardPackages.addAll(liRechargePackages);
                        if(adapter==null){
                            adapter = new Adapter_Fragment_CardSet(Activity_Card_Set.this,cardPackages,"card");
                            listView.setAdapter(adapter);
                        }else{
                            adapter.notifyDataSetChanged();
                        }
                    }

                }else if(!isCards&&isCoupons){
                    if(couponRefresh){
                        couponpulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                        couponPackages.clear();
                        couponPackages.addAll(liRechargePackages);
                        couponAdapter = new Adapter_Fragment_CardSet(Activity_Card_Set.this,couponPackages,"coupon");
                        couponListView.setAdapter(couponAdapter);
                    }else{
                        couponpulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        couponPackages.addAll(liRechargePackages);
                        if(couponAdapter==null){
                            couponAdapter = new Adapter_Fragment_CardSet(Activity_Card_Set.this,couponPackages,"coupon");
                            couponListView.setAdapter(couponAdapter);
                        }else{
                            couponAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

        @Override
        public void onGetRechargePackageFailed(String errorMessage) {
            progress.dismiss();
            // A failed refresh keeps the rows already shown. A failed load-more steps the offset
            // back by 20, so the next load-more asks for the same rows again.
            if(isCards&&!isCoupons) {
                if(cardRefresh){
                    cardpulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
                }else{
                    cardOffset -= 20;
                    cardpulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
            }else if(!isCards&&isCoupons){
                if(couponRefresh){
                    couponpulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
                }else{
                    couponOffset -= 20;
                    couponpulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
            }
            // Shows the error message for either list after the pull layout is finished.
            showAlertDialog_SingleModel(errorMessage);
        }
    }

    /**
     * Single-button dialog labelled with the ok string, used for permission and request errors.
     */
    private void showAlertDialog_SingleModel(String message){
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

}
