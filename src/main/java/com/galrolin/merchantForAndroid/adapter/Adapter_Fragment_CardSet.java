/*
 * A BaseAdapter that draws a list of RechargePackage rows as cards, where the tag passed in picks
 * between the "card" drawable set and a second set used for every other tag. getView inflates or
 * reuses a row and its ViewHolder, then setDatas repaints the whole row on every bind. setDatas
 * picks a highlighted, gray or closed background from the package's end type, start type, status
 * and the adapter's fixed current time. It also shows a marker for packages from another shop when
 * the current shop has a parent. It fills up to three text slots from the list that
 * functionAddToList builds out of the balance, discount, counts and validity-time parts of the
 * package.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Fragment_CardSet extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<RechargePackage> packages;
    private String tag;
    //当前时间
    private long currentTime = System.currentTimeMillis() / 1000;
    /**
     * Application object, read on every bind to get the current shop for the chain-store check.
     */
    private GlobalInfo globalInfo;

    /**
     * The context's application object must be a GlobalInfo, or the cast throws
     * ClassCastException. Passing "card" as the tag selects the card drawables and enables the
     * relative day-count text; any other value, including null, selects the other set.
     */
    public Adapter_Fragment_CardSet(Context context, List<RechargePackage> packages, String tag) {
        super();
        this.context = context;
        globalInfo =(GlobalInfo) context.getApplicationContext();
        this.packages = packages;
        this.layoutInflater = LayoutInflater.from(context);
        this.tag = tag;
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView = null;
        ViewHolder holder = null;
        if (convertView != null) {
            mView = convertView;
            holder = (ViewHolder) mView.getTag();
        } else {
            mView = layoutInflater.inflate(R.layout.activity_packageandrecharge_card_item, parent, false);
            if ("card".equals(tag)) {
                mView.setBackgroundResource(R.drawable.goukachongzhi_chongzhibao_bg);
            } else {
                mView.setBackgroundResource(R.drawable.vipinformation_quan_bg);
            }
            holder = new ViewHolder();
            holder.item_iv_info = (ImageView) mView.findViewById(R.id.item_iv_info);
            holder.item_name = (SpannableTextView) mView.findViewById(R.id.item_name);
            holder.item_function = (SpannableTextView) mView.findViewById(R.id.item_function);
            holder.item_dis = (SpannableTextView) mView.findViewById(R.id.item_dis);
            holder.item_more = (TextView) mView.findViewById(R.id.item_more);
            holder.item_iv_choose = (CheckBox) mView.findViewById(R.id.item_iv_choose);
            holder.item_iv_main = (ImageView) mView.findViewById(R.id.item_iv_main);

            holder.item_rl_choose = (RelativeLayout) mView.findViewById(R.id.item_relativelayout_choose);
            mView.setTag(holder);
        }
        // Runs for new and recycled rows alike, so every visibility and text that setDatas touches
        // must be set on each path, or a reused row keeps the previous package's state.
        setDatas(mView, holder, position);
        return mView;
    }

    public String getTag() {
        return tag;
    }

    /**
     * A new tag changes only what later binds draw; the background that is already shown stays
     * until the row is bound again.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The background depends on the expiry rule. End type 1 compares the current time with an
     * absolute end. End type 3 with start type 2 compares it with start plus end. Every other
     * combination falls back to status, where 0 means the closed background. Because currentTime
     * is taken once when the adapter is built, rows are judged against that instant and not
     * against the moment of drawing.
     */
    private void setDatas(View view, ViewHolder holder, int position) {
        final RechargePackage rechargePackage = packages.get(position);
        /**
         * 初始化
         */
        holder.item_iv_main.setVisibility(View.GONE);
        /**
         * 背景-根据有效期类型（相对时间与绝对时间）显示高亮与灰色，已关闭的显示关闭背景
         */
        if (rechargePackage.getTimes_end_type() == 1) {//绝对时间
            // Expired when the time captured at construction is past the stored end, for example
            // end 1500 with currentTime 1600 gives the gray background.
            if (currentTime > rechargePackage.getTimes_end()) {
                if ("card".equals(tag)) {
                    view.setBackgroundResource(R.drawable.goukachongzhi_card_graybg);
                } else {
                    view.setBackgroundResource(R.drawable.vipinformation_quan_graybg);
                }
            } else {
                if ("card".equals(tag)) {
                    view.setBackgroundResource(R.drawable.goukachongzhi_chongzhibao_bg);
                } else {
                    view.setBackgroundResource(R.drawable.vipinformation_quan_bg);
                }
            }
        } else if (rechargePackage.getTimes_end_type() == 3) {//相对时间
            //获取起始时间
            if (rechargePackage.getTimes_start_type() == 2) {//即可获取绝对时间
                // The absolute expiry is start plus relative end, for example start 1000 and end
                // 500 turn gray once currentTime exceeds 1500.
                if (currentTime > rechargePackage.getTimes_start() + rechargePackage.getTimes_end()) {
                    if ("card".equals(tag)) {
                        view.setBackgroundResource(R.drawable.goukachongzhi_card_graybg);
                    } else {
                        view.setBackgroundResource(R.drawable.vipinformation_quan_graybg);
                    }
                } else {
                    if ("card".equals(tag)) {
                        view.setBackgroundResource(R.drawable.goukachongzhi_chongzhibao_bg);
                    } else {
                        view.setBackgroundResource(R.drawable.vipinformation_quan_bg);
                    }
                }
            } else {
                // Without an absolute start the expiry can't be computed here, so only the status
                // decides between the closed and the normal background.
                if (rechargePackage.getStatus() == 0) {
                    if ("card".equals(tag)) {
                        view.setBackgroundResource(R.drawable.goukachongzhi_card_graybg_closed);
                    } else {
                        view.setBackgroundResource(R.drawable.vipinformation_quan_graybg_closed);
                    }
                } else {
                    if ("card".equals(tag)) {
                        view.setBackgroundResource(R.drawable.goukachongzhi_chongzhibao_bg);
                    } else {
                        view.setBackgroundResource(R.drawable.vipinformation_quan_bg);
                    }
                }
            }
        } else {
            if (rechargePackage.getStatus() == 0) {
                if ("card".equals(tag)) {
                    view.setBackgroundResource(R.drawable.goukachongzhi_card_graybg_closed);
                } else {
                    view.setBackgroundResource(R.drawable.vipinformation_quan_graybg_closed);
                }
            } else {
                if ("card".equals(tag)) {
                    view.setBackgroundResource(R.drawable.goukachongzhi_chongzhibao_bg);
                } else {
                    view.setBackgroundResource(R.drawable.vipinformation_quan_bg);
                }
            }
        }
        //判断连锁
        if (!CheckEmptyUtils.isEmpty(globalInfo.getShop().getParentid())) {
            // With a parent shop id (a chain), the marker appears on packages whose shopid differs
            // from the current shop's. Otherwise it stays hidden from the reset at the top of this
            // method.
            if (globalInfo.getShop().getShopid().equals(rechargePackage.getShopid())) {
                holder.item_iv_main.setVisibility(View.GONE);
            } else {
                holder.item_iv_main.setVisibility(View.VISIBLE);
            }
        } else {
            if (globalInfo.getShop().getShopid().equals(rechargePackage.getShopid())) {
                holder.item_iv_main.setVisibility(View.GONE);
            }
        }
        // The choose box is hidden for every row in this adapter.
        holder.item_iv_choose.setVisibility(View.GONE);
        //套餐名称
        holder.item_name.setSpanTypeFace(rechargePackage.getPackage_name());
        //功能List集合
        ArrayList<String> functionList = functionAddToList(rechargePackage);
        // Two slots are shown at most. Example with three entries: item_function shows entry 0,
        // item_dis is hidden by the later check, and item_more is shown instead. With two entries
        // both slots are shown and item_more is hidden.
        if (functionList.size() > 0) {//是否有功能：无功能则都隐藏
            holder.item_function.setVisibility(View.VISIBLE);
            holder.item_function.setSpanTypeFace(functionList.get(0));
            if (functionList.size() > 1) {//是否有多个功能
                holder.item_dis.setVisibility(View.VISIBLE);
                holder.item_dis.setSpanTypeFace(functionList.get(1));
            } else {
                holder.item_dis.setVisibility(View.GONE);
                holder.item_dis.setSpanTypeFace("");
            }
            if (functionList.size() > 2) {//是否有3个以上功能
                holder.item_dis.setVisibility(View.GONE);
                holder.item_more.setVisibility(View.VISIBLE);
            } else {
                holder.item_more.setVisibility(View.GONE);
            }
        } else {
            // Texts are cleared as well as hidden so a recycled row can't show an earlier
            // package's function text.
            holder.item_function.setSpanTypeFace("");
            holder.item_function.setVisibility(View.GONE);
            holder.item_dis.setSpanTypeFace("");
            holder.item_dis.setVisibility(View.GONE);
            holder.item_more.setVisibility(View.GONE);
        }
    }

    /**
     * Entries are built in a fixed order: balance, discount, up to three counts, then validity
     * time. Money amounts are divided by 100 before formatting, for example an amount of 10000 is
     * formatted from 100.0.
     */
    private ArrayList<String> functionAddToList(RechargePackage rechargePackage) {
        ArrayList<String> functionList = new ArrayList<String>();
        if (rechargePackage.isIs_balance()) {
            // A discount of 0 or 10 adds no discount suffix, so only the amount is shown.
            if (rechargePackage.getBalance().getDiscount() != 0 && rechargePackage.getBalance().getDiscount() != 10) {
                functionList.add(CommonMethod.formatToString((float) rechargePackage.getBalance().getAmount() / 100) + "/" + CommonMethod.formatToStringNoRounding((rechargePackage.getBalance()
                        .getDiscount()))
                        + "折" + "(卡内)");
            } else {
                functionList.add(CommonMethod.formatToString((float) rechargePackage.getBalance().getAmount() / 100));
            }
        }
        if (rechargePackage.isIs_discount()) {
            // The discount entry is skipped entirely for 0 or 10. When a balance entry also
            // exists, the 卡外 prefix tells it apart from the in-card discount shown with the
            // balance.
            if (rechargePackage.getDiscount().getDiscount() != 0 && rechargePackage.getDiscount().getDiscount() != 10) {
                if (rechargePackage.isIs_balance()) {
                    functionList.add("卡外" + CommonMethod.formatToStringNoRounding(rechargePackage.getDiscount().getDiscount()) + "折");
                } else {
                    functionList.add(CommonMethod.formatToStringNoRounding(rechargePackage.getDiscount().getDiscount()) + "折");
                }

            }
        }
        if (rechargePackage.isIs_counts()) {

            List<Counts> countsList = rechargePackage.getCounts();
            if (countsList != null && countsList.size() > 0) {
                // At most the first three counts become entries, however long the list is.
                for (int i = 0; i < (countsList.size() > 3 ? 3 : countsList.size()); i++) {
                    Counts count = countsList.get(i);
                    String specifications= CommonMethod.parsJsonStringToString(count.getProduct().getSpecifications(), ",");
                    if (!count.isIs_num()) {//不限次数
                        // The specification text is wrapped in parentheses only when it is
                        // non-empty.
                        functionList.add(count.getProduct().getCommodity_name()+(CheckEmptyUtils.isEmpty(specifications)?specifications:"("+ specifications +")")
                                + " × 不限"+count.getCommodity_unit().getName());
                    } else {//限制次数
                        long num = count.getNum();
                        if (count.getCommodity_unit().getMin_unit_conversion() != 0) {//有转换
                            // num is scaled by 10000 and then divided by the conversion value. For
                            // example, num 500 with conversion 50000 becomes 500 * 10000 / 50000 = 100.
                            num = num * 10000 / count.getCommodity_unit().getMin_unit_conversion();
                        }
                        // Counting units use long division, so the fraction is dropped, for
                        // example num 250 shows as 2.
                        if (count.getCommodity_unit().getType() == 0) {//计数
                            functionList.add(count.getProduct().getCommodity_name()+(CheckEmptyUtils.isEmpty(specifications)?specifications:"("+ specifications +")")
                                    + " × " + num / (100) + count.getCommodity_unit().getName());
                        } else {//计量
                            // Measured units go through CommonMethod.div with 100.0 and keep a
                            // double result, so a fractional quantity is not truncated.
                            double nums = CommonMethod.div(num, 100.0);
                            functionList.add(count.getProduct().getCommodity_name()+(CheckEmptyUtils.isEmpty(specifications)?specifications:"("+ specifications +")")
                                    + " × " + (nums) + count.getCommodity_unit().getName());
                        }
                    }
                }
            }
        }
        // When is_times is set, exactly one entry is added at the end, even if none of the
        // branches below append any text.
        if (rechargePackage.isIs_times()) {//如果限制生效时间
            StringBuffer pac_tim = new StringBuffer();
            if (rechargePackage.getTimes_start_type() == 4) {
                // Start type 4 shows a relative start only for the card tag and only when the day
                // count is positive.
                if ("card".equals(tag) && DateUtils.getDayCounts(rechargePackage.getTimes_start()) > 0) {
                    pac_tim.append(
                            "+" + DateUtils.getDayCounts(rechargePackage.getTimes_start()) + "天生效");
                }
            } else if (rechargePackage.getTimes_start_type() == 2) {
                //根据是否在今年选择日期格式
                if (rechargePackage.getTimes_start() > DateUtils.getCurrYearFirst()) {
                    // Format code 1 is used for dates after the first moment of the current year
                    // and format code 10 for earlier dates.
                    pac_tim.append(
                            DateUtils.parseTimeinSecToString(rechargePackage.getTimes_start(), 1) + "生效");
                } else {
                    pac_tim.append(
                            DateUtils.parseTimeinSecToString(rechargePackage.getTimes_start(), 10) + "生效");
                }
            }
            if (rechargePackage.getTimes_end_type() != 0) {
                // The tilde is added only when a start text could have been written (type 4 or 2)
                // and an end text follows (type 3 or 1).
                if ((rechargePackage.getTimes_start_type() == 4 || rechargePackage.getTimes_start_type() == 2) &&
                        (rechargePackage.getTimes_end_type() == 3 || rechargePackage.getTimes_end_type() == 1))
                    pac_tim.append("~");
                if (rechargePackage.getTimes_end_type() == 3) {
                    if ("card".equals(tag)) {
                        // A relative end appears only for the card tag; for other tags, type 3
                        // adds nothing after the tilde.
                        pac_tim.append("+" + DateUtils.getDayCounts(rechargePackage.getTimes_end()) + "天失效");
                    }
                } else if (rechargePackage.getTimes_end_type() == 1) {
                    if (rechargePackage.getTimes_end() > DateUtils.getCurrYearFirst()) {
                        pac_tim.append(
                                DateUtils.parseTimeinSecToString(rechargePackage.getTimes_end(), 1) + "失效");
                    } else {
                        pac_tim.append(
                                DateUtils.parseTimeinSecToString(rechargePackage.getTimes_end(), 10) + "失效");
                    }
                }


            }
            // The time text can be empty or hold only a start or only an end, depending on the
            // types above.
            functionList.add(pac_tim.toString());
        }
        return functionList;
    }

    /**
     * Returns the same object as getItem but typed as Card, which compiles only because
     * RechargePackage is assignable to Card.
     */
    public Card getItemData(int position) {
        return packages.get(position);
    }

    /**
     * Declared inside the adapter, so the private fields are still reachable from setDatas.
     */
    public class ViewHolder {
        public ImageView item_iv_info;
        private SpannableTextView item_name;
        private CheckBox item_iv_choose;
        private RelativeLayout item_rl_choose;
        private SpannableTextView item_function;
        private SpannableTextView item_dis;
        private TextView item_more;
        private ImageView item_iv_main;
    }
}
