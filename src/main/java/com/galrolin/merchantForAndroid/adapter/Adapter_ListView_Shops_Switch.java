/*
 * Lists the shops the current user belongs to, one row per employee record, with logo, shop name,
 * role, two-level industry name and creation date. For a shop with no parent id, its branch
 * employees are looked up in map_child by shop id and appended as extra inflated views inside the
 * row. Taps on a shop or branch go to OnShopClickListener with the employee, and the create-shop
 * text goes to OnCreateShopClickListener with the shop, so both listeners must be set before rows
 * are tapped. A blocked icon replaces the arrow when the shop forbids entry or the employee's
 * status is not 1.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.List;
import java.util.Map;

public class Adapter_ListView_Shops_Switch extends BaseAdapter {
    private Context context;
    private ImageLoader imageLoader;
    /**
     * One entry per row; each Employee carries the shop it belongs to and the role it holds there.
     */
    private List<Employee> listEmployees_Parent;
    /**
     * Branch employees keyed by their parent shop's id; bindData reads the entry for each
     * top-level shop.
     */
    private Map<String, List<Employee>> map_child;
    /**
     * Taken from the application context and supplies the logged-in user's id for the owner check.
     */
    private GlobalInfo globalInfo;
    private OnShopClickListener onShopClickListener;
    private OnCreateShopClickListener onCreateShopClickListener;

    public Adapter_ListView_Shops_Switch(Context context) {
        this.context = context;
    }

    /**
     * Only this constructor sets globalInfo, the lists and the image loader, all of which bindData
     * uses.
     */
    public Adapter_ListView_Shops_Switch(Context context,
                                         List<Employee> listEmployees_Parent,
                                         Map<String, List<Employee>> map_child) {
        this.context = context;
        globalInfo = (GlobalInfo) this.context.getApplicationContext();
        this.listEmployees_Parent = listEmployees_Parent;
        this.map_child = map_child;
        imageLoader = ImageLoaderUtil.instanceImageLoader(this.context);
    }

    @Override
    public int getCount() {
        return listEmployees_Parent != null ? listEmployees_Parent.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listEmployees_Parent != null ? listEmployees_Parent.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (listEmployees_Parent == null) {
            return view;
        }

        // Each call inflates a new row instead of reusing convertView; since addItems appends
        // branch views to the row, a reused row would still hold the previous shop's branches.
        view = ViewUtil.getView(context, R.layout.item_listview_shop);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);

        bindData(holder, listEmployees_Parent.get(position));

        return view;
    }

    private void bindData(ViewHolder holder, final Employee employee) {
        Shop shop = employee.getShop();
        String url = shop.getShop_logo();
        // The logo request is skipped for a null or empty url, leaving the layout's default image
        // in place.
        if (!TextUtils.isEmpty(url)) {
            // The url is passed through CommonMethod.downloadImg with 300 before ImageLoader loads
            // it into the logo view with square shop display options.
            imageLoader.displayImage(CommonMethod.downloadImg(url, 300), holder.imageview_shoplogo, ImageLoaderUtil.createDisplayShopImgSquareOperatons());
        }
        holder.textview_shop_name.setText(shop.getShop_name());
        holder.textview_role_name.setText(employee.getRole().getName());
        // Joins the first and second level industry names with a hyphen, so names A and B show as
        // A-B.
        holder.textview_type.setText(shop.getShop_type1_name() + "-" + shop.getShop_type2_name());
        holder.textview_create_time.setText(DateUtils.parseTimeinSecToString(shop.getAddtime(), 6));
        holder.relativelayout_shop_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole employee record, so the listener gets both the shop and the
                // user's role in it.
                onShopClickListener.onShopClick(employee);
            }
        });
        holder.textview_create_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCreateShopClickListener.onCreateShopClick(employee.getShop());
            }
        });

        // The create-shop area is made visible only when the shop's owner id equals the logged-in
        // user's id; otherwise it keeps the visibility from the inflated layout.
        if (shop.getUserid().equals(globalInfo.getCurrentUserInfo().getUserid())) {
            holder.relativelayout_create_shop.setVisibility(View.VISIBLE);
        }
        //如果禁止进入商铺进行图片的替换
        if (shop.isForbid_enter()) {
            holder.imageview_right.setImageResource(R.drawable.change_dianpu_jinzhi);
        }
        // A status other than 1 sets the same icon as the forbid check above, so either condition
        // alone marks the row.
        if (employee.getStatus() != 1) {
            holder.imageview_right.setImageResource(R.drawable.change_dianpu_jinzhi);
        }
        //添加item
        if (CheckEmptyUtils.isEmpty(shop.getParentid())) {
            // Only shops with an empty parent id get branches; the map must hold a list for this
            // id, because addItems reads its size directly.
            List<Employee> liEmployees_ch = map_child.get(shop.getShopid());
            addItems(liEmployees_ch, holder);
        }
    }

    /**
     * 添加item
     */
    private void addItems(List<Employee> liEmployees_ch, ViewHolder holder) {
        // An empty list adds nothing; for n branches, n item_branches views are inflated and
        // appended in list order.
        if (liEmployees_ch.size() > 0) {
            for (int i = 0; i < liEmployees_ch.size(); i++) {
                final Employee employee = liEmployees_ch.get(i);
                Shop shop_ch = employee.getShop();
                // With a null root the inflated view's own layout_ attributes are not applied, and
                // addView later gives it default layout params.
                View view = LayoutInflater.from(context).inflate(R.layout.item_branches, null);
                TextView textview_brach_name = (TextView) view.findViewById(R.id.textview_brach_name);
                ImageView imageview_branch_right = (ImageView) view.findViewById(R.id.imageview_branch_right);
                textview_brach_name.setText(shop_ch.getShop_name());
                //如果禁止进入商铺进行图片的替换
                if (shop_ch.isForbid_enter()) {
                    imageview_branch_right.setImageResource(R.drawable.change_dianpu_jinzhi);
                }
                // Same rule as the parent row: a forbidden branch or a status other than 1 shows
                // the blocked icon.
                if (employee.getStatus() != 1) {
                    imageview_branch_right.setImageResource(R.drawable.change_dianpu_jinzhi);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Branch taps use the same listener as parent rows, passing the branch's
                        // employee record.
                        onShopClickListener.onShopClick(employee);
                    }
                });
                holder.linearlayout_branch.addView(view);
            }
        }
    }

    /**
     * 获取分店集合
     *
     * @param parentid 父店铺的id
     */
    public List<Employee> getListEmployees_Children(String parentid) {
        // Returns the stored list for that parent id, or null when the map holds no entry for it.
        return map_child.get(parentid);
    }

    /**
     * Must be set before any shop or branch row is tapped, since the click handlers call it
     * directly.
     */
    public void setOnShopClickListener(OnShopClickListener onShopClickListener) {
        this.onShopClickListener = onShopClickListener;
    }

    public void setOnCreateShopClickListener(OnCreateShopClickListener onCreateShopClickListener) {
        this.onCreateShopClickListener = onCreateShopClickListener;
    }

    public interface OnShopClickListener {
        void onShopClick(Employee employee);
    }

    public interface OnCreateShopClickListener {
        void onCreateShopClick(Shop shop);
    }

    /**
     * Holds the row's views, looked up once in the constructor; a new holder is built for every
     * row because getView always inflates.
     */
    private class ViewHolder {
        private RelativeLayout relativelayout_shop_main;//商铺相对布局
        private ImageView imageview_shoplogo;//商铺logo
        private TextView textview_shop_name;//商铺name
        private TextView textview_role_name;//角色
        private TextView textview_type;//行业
        private TextView textview_create_time;//店铺创建时间
        private TextView textview_create_shop;//创建商铺
        private ImageView imageview_right;//商铺状态图标
        private RelativeLayout relativelayout_create_shop;//创建商铺相对布局
        private LinearLayout linearlayout_branch;//分店布局子布局导入

        public ViewHolder(View convertView) {
            relativelayout_shop_main = (RelativeLayout) convertView.findViewById(R.id.relativelayout_shop_main);
            imageview_shoplogo = (ImageView) convertView.findViewById(R.id.imageview_shoplogo);
            textview_shop_name = (TextView) convertView.findViewById(R.id.textview_shop_name);
            textview_role_name = (TextView) convertView.findViewById(R.id.textview_role_name);
            textview_create_time = (TextView) convertView.findViewById(R.id.textview_create_time);
            textview_type = (TextView) convertView.findViewById(R.id.textview_type);
            textview_create_shop = (TextView) convertView.findViewById(R.id.textview_create_shop);
            imageview_right = (ImageView) convertView.findViewById(R.id.imageview_right);
            relativelayout_create_shop = (RelativeLayout) convertView.findViewById(R.id.relativelayout_create_shop);
            linearlayout_branch = (LinearLayout) convertView.findViewById(R.id.linearlayout_branch);
        }
    }
}
