/*
 * Fills a list of sold cards or coupons, one row per Card. Each row shows a background, the name,
 * a comma-joined summary of what the card offers, the bound member, the card number and a marker
 * for cards from another shop. getView reuses rows through a ViewHolder tag and hands every row to
 * setDatas, which builds the summary with functionAddToList. The adapter's type field picks the
 * card or coupon background, while expiry graying looks at each card's own type. Tapping a row
 * opens the card detail screen.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrolin.merchantForAndroid.Activity_Card_Detaile;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:  已售卡展示
 */
public class Adapter_SaledCards extends BaseAdapter {

    /**
     * Changed through setOnce, which redraws the list; binding hides the choose checkbox on every
     * row either way.
     */
    private boolean once = false;//是否单选
    private List<Card> cards;
    private LayoutInflater layoutInflater;
    private Context context;
    private GlobalInfo globalInfo;
    /**
     * Compared with "card"; any other value, null included, gets the coupon background, and the
     * value is also passed on to the detail screen.
     */
    private String type;//card卡划扣充值. coupon优惠券核销

    public Adapter_SaledCards(Context context, List<Card> cards, GlobalInfo globalInfo, String type) {
        this.cards = cards;
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.globalInfo = globalInfo;
        this.type = type;
    }

    @Override
    public int getCount() {
        // The list must be non-null, as it is used here without a check.
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in the view tag; only a new row is inflated
        // and has its views looked up.
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.layout_card_item_new, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.linearlayout_content = (LinearLayout) convertView.findViewById(R.id.linearlayout_content);

            viewHolder.item_iv_info = (ImageView) convertView.findViewById(R.id.item_iv_info);

            viewHolder.item_name = (SpannableTextView) convertView.findViewById(R.id.item_name);//卡名称，优惠券名
            viewHolder.item_function = (SpannableTextView) convertView.findViewById(R.id.item_function);

            viewHolder.item_member = (SpannableTextView) convertView.findViewById(R.id.item_member);
            viewHolder.item_iv_choose = (CheckBox) convertView.findViewById(R.id.item_iv_choose);
            viewHolder.item_iv_main = (ImageView) convertView.findViewById(R.id.item_iv_main);
            viewHolder.item_card_number = (SpannableTextView) convertView.findViewById(R.id.item_card_number);

            convertView.setTag(viewHolder);
        }
        setDatas(viewHolder, position);
        return convertView;
    }


    public boolean isOnce() {
        return once;
    }

    public void setOnce(boolean once) {
        this.once = once;
        notifyDataSetChanged();
    }
    private void setDatas(final ViewHolder viewHolder, final int position) {
        // Every view is set or reset on each bind because rows are reused for other cards.
        viewHolder.item_iv_choose.setVisibility(View.GONE);
        if ("card".equals(type)) { //卡
            viewHolder.linearlayout_content.setBackgroundResource(R.drawable.goukachongzhi_chongzhibao_bg);
        } else { //优惠券
            viewHolder.linearlayout_content.setBackgroundResource(R.drawable.vipinformation_quan_bg);
        }

        final Card card = cards.get(position);
        //置灰，已过期
        if (card.getEnd() != 0 && card.getEnd() < System.currentTimeMillis() / 1000) {
            if ("card".equals(card.getType()) && card.getStart() != 2) {
                viewHolder.linearlayout_content.setBackgroundResource(R.drawable.goukachongzhi_card_graybg);
            } else if ("coupon".equals(card.getType())) { //优惠券
                viewHolder.linearlayout_content.setBackgroundResource(R.drawable.vipinformation_quan_graybg);
            }
        }

        //查看详情
        viewHolder.linearlayout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  Intent intent = new Intent(context, Activity_Card_Detaile.class);
                  intent.putExtra("card", card);
                  // A card without a member sends a null member id, and the simple class name of
                  // the application context is sent as className.
                  intent.putExtra("memberid", CheckEmptyUtils.isNull(card.getMember()) ? null : card.getMember().getMemberid());
                  intent.putExtra("type", type);
                  intent.putExtra("className", context.getApplicationContext().getClass().getSimpleName());
                  context.startActivity(intent);
            }
        });

        viewHolder.item_name.setText(card.getPackage_name());

        /***
        *  会员卡备注
        */
        ArrayList<String> functionArray = functionAddToList(card);

        String functionStr = "";
        // Entries are joined with commas, with no trailing comma; an empty list leaves the summary
        // empty.
        StringBuilder functionStrBuilder = new StringBuilder();
        for (int i = 0; i < functionArray.size(); i++) {
            if (i == functionArray.size() - 1) {
                functionStrBuilder.append(functionArray.get(i));
            } else {
                functionStrBuilder.append(functionArray.get(i)).append(",");
            }
        }
        functionStr = functionStrBuilder.toString();
        viewHolder.item_function.setText(functionStr);

        /***
         * 显示该卡绑定的用户
         */
        if (!CheckEmptyUtils.isNull(card.getMember()) && !CheckEmptyUtils.isEmpty(card.getMember().getNickname())) {
            viewHolder.item_member.setVisibility(View.VISIBLE);
            viewHolder.item_member.setText(card.getMember().getNickname());
        } else {
            viewHolder.item_member.setText("");
            viewHolder.item_member.setVisibility(View.GONE);
        }

        /***
         * 显示卡号
         */
        if (!CheckEmptyUtils.isEmpty(card.getReal_num())) {
            viewHolder.item_card_number.setVisibility(View.VISIBLE);
            viewHolder.item_card_number.setText(card.getReal_num());
        } else {
            viewHolder.item_card_number.setText("");
            viewHolder.item_card_number.setVisibility(View.GONE);
        }

        // The main-shop marker starts visible. It is hidden for a shop with no parent id, or for a
        // card issued by this shop. A branch shop viewing another shop's card keeps it visible.
        viewHolder.item_iv_main.setVisibility(View.VISIBLE);
        if (CheckEmptyUtils.isEmpty(globalInfo.getShop().getParentid())) {//主店自己不显示
            viewHolder.item_iv_main.setVisibility(View.GONE);
        } else {
            if (card.getShopid().equals(globalInfo.getShop().getShopid())) { //自己的卡不显示
                viewHolder.item_iv_main.setVisibility(View.GONE);
            } else {
                if (globalInfo.getConfig().getSyn_member().getIs_syn() == 0) { //非同步会员
                    if (globalInfo.getConfig().getSyn_member().getSuper_cards() == 1 || globalInfo.getConfig().getSyn_member().getSuper_cards() == 2) { //连锁卡/超级卡
                        viewHolder.item_iv_main.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * desc:卡的功能加入到集合
     */
    private ArrayList<String> functionAddToList(Card card) {
        // Builds the summary in a fixed order: balance, discount, up to three counted items, then
        // validity. Amounts are in cents, so a balance of 12345 is divided to 123.45 before
        // formatting.
        ArrayList<String> functions = new ArrayList<>();

        if (card.isIs_balance()) {
            // A discount of 0 or 10 means no discount, so only the balance is shown; otherwise the
            // in-card discount rate is appended after a slash.
            if (card.getBalance().getDiscount() == 0 || card.getBalance().getDiscount() == 10) { //显示余额
                functions.add(CommonMethod.formatToString(card.getBalance().getAmount() / 100.0));
            } else { //显示卡内余额
                functions.add(CommonMethod.formatToString(card.getBalance().getAmount() / 100.0) + "/卡内" + CommonMethod.formatToStringNoRounding(card.getBalance().getDiscount()) + "折");
            }

        }
        if (card.isIs_discount()) {
            // The outside-card discount is listed only when it is neither 0 nor 10. It gets an
            // extra prefix when a balance entry is also present, so the two rates can be told
            // apart.
            if (card.getDiscount().getDiscount() != 0 && card.getDiscount().getDiscount() != 10) {
                if (card.isIs_balance()) {
                    functions.add("卡外" + CommonMethod.formatToStringNoRounding(card.getDiscount().getDiscount()) + "折");
                } else {
                    functions.add(CommonMethod.formatToStringNoRounding(card.getDiscount().getDiscount()) + "折");
                }
            }
        }


        if (card.isIs_counts()) {
            /**
             * 各商品可用次数集合
             */
            List<Counts> countsList = card.getCounts();

            // Only the first three counted items are listed; for example, five entries give three
            // lines.
            int countsSize = (countsList.size() > 3 ? 3 : countsList.size());
            for (int i = 0; i < countsSize; i++) {
                Counts counts = countsList.get(i);
                String specifications = CommonMethod.parsJsonStringToString(counts.getProduct().getSpecifications(), ",");

                String unit = counts.getCommodity_unit().getName();
                if (!counts.isIs_num()) {
                    // An empty spec adds nothing; a non-empty one is wrapped in parentheses after
                    // the commodity name.
                    functions.add(counts.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(specifications) ? specifications : ("(" + specifications + ")")) + " × 不限" + unit);
                } else {
                    long num = 0;
                    if (counts.getCommodity_unit().getMin_unit_conversion() != 0) {
                        // The conversion is scaled by 10000. For example, conversion 20000 and
                        // num 600 give 600 * 10000 / 20000 = 300. Multiplying first keeps
                        // conversions below 10000 usable. Only a conversion of 0 skips the
                        // division.
                        num = counts.getNum() * 10000 / counts.getCommodity_unit().getMin_unit_conversion();
                    } else {
                        num = counts.getNum();
                    }
                    // num is still scaled by 100. Piece units use integer division, so 350 shows
                    // 3; other units pass num and 100 to CommonMethod.div and show its result.
                    if (counts.getCommodity_unit().getType() == 0) { //计件无小数点
                        functions.add(counts.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(specifications) ? specifications : ("(" + specifications + ")")) + " × " + (num / 100) + unit);
                    } else {
                        double amount = CommonMethod.div(String.valueOf(num), "100");
                        functions.add(counts.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(specifications) ? specifications : ("(" + specifications + ")")) + " × " + amount + unit);
                    }
                }
            }
        }

        if (card.isIs_times()) {//生效时间
            // Start values 1 and 2 are not timestamps here. Any other start with a non-zero end
            // shows an absolute start date and end date. Start 2 with an end shows a day count
            // from DateUtils.getDayCounts, and start 1 adds nothing.
            if (card.getStart() != 2 && card.getStart() != 1 && card.getEnd() != 0) {
                functions.add(DateUtils.parseTimeinSecToString(card.getStart(), 11) + "生效-" + DateUtils.parseTimeinSecToString(card.getEnd(), 11) + "失效");
            }
            if (card.getStart() == 2 && card.getEnd() != 0) {
                functions.add("首次使用后" + DateUtils.getDayCounts(card.getEnd()) + "天失效");
            }
        }
        return functions;
    }

    private String getUnit(List<Counts> countses, int i) {

        String unit;
        // A count entry with no unit gives an empty unit name instead of failing.
        if (CheckEmptyUtils.isNull(countses.get(i).getCommodity_unit())) {
            unit = "";
        } else {
            unit = countses.get(i).getCommodity_unit().getName();
        }
        return unit;
    }


    /**
     * desc:获取特征
     */
    private String getSpecification(List<Counts> list, int position) {
        String specifications = "";
        // An empty raw spec returns an empty string without parsing.
        if (!"".equals(list.get(position).getProduct().getSpecifications())) {
            specifications = CommonMethod.parsJsonStringToString(list.get(position).getProduct().getSpecifications(), ",");
        }
        return specifications;
    }

    public void clearData() {
        // The list is the one given to the constructor, so clearing it also empties the caller's
        // list.
        cards.clear();
        notifyDataSetChanged();
    }


    public class ViewHolder {
        public ImageView item_iv_info;
        private SpannableTextView item_name;//卡名或者优惠券名
        private SpannableTextView item_function;
        private SpannableTextView item_member, item_card_number;
        private CheckBox item_iv_choose;
        private ImageView item_iv_main;//是否是主店

        public LinearLayout linearlayout_content;
    }
}
