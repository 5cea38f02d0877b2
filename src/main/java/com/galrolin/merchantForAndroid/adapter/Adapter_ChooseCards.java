/*
 * Backs the card-choosing list for one member's cards and coupons, drawing each row's selection
 * icon, background, function summary, card number and divider. The selected card and coupon id
 * lists are handed in by the caller; the adapter reads them but does not change them itself. The
 * constructor derives the once flag from the single selected item, and setOnce or refreshData
 * redraw the rows after that state changes. getView recycles rows through ViewHolder and hands
 * them to setDatas, which uses functionAddToList for the summary text and isFirstWithoutNumber to
 * place the divider.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.Activity_Card_Detaile;
import com.galrolin.merchantForAndroid.Activity_ChooseCards;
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
 * 顾客卡券列表适配器
 */
public class Adapter_ChooseCards extends BaseAdapter {
	private LayoutInflater layoutInflater;// 布局加载器
	private List<Card> cards;

	private Context context;

	private String memberid;
	/**
	 * Copies isOnce() of the one selected item; when true every unselected row is drawn gray. It
	 * stays false unless exactly one id is selected at construction or setOnce changes it.
	 */
	private boolean once = false;
	/**
	 * Selected ids, read on every bind and matched against Card.getCardid() for both cards and
	 * coupons; must be non-null because the constructor calls size() on it.
	 */
	private List<String> cardsId;
	/**
	 * May be null; setDatas checks for null before reading its size.
	 */
	private List<String> couponsId;

	private boolean needShow = true;

	public Adapter_ChooseCards(Context context, List<Card> cards,List<String> card,List<String> coupons, String memberid) {
		this.cards = cards;
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.cardsId = card;
		this.memberid = memberid;
		this.couponsId = coupons;
		//如果card的size是1  则获取once值 如果size不是1则显示值是false
		if (cardsId.size() == 1){
			String cardid = cardsId.get(0);
			for (int i = 0; i <cards.size() ; i++) {
				Card c = cards.get(i);
				if (cardid.equals(c.getCardid())){
					this.once = c.isOnce();
				}
			}
		}
	}

	@Override
	public int getCount() {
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

		ViewHolder viewHolder;

		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			// Inflated with attachToRoot false so the ListView attaches the row itself; the holder
			// caches every child lookup and is stored as the tag for reuse.
			convertView = layoutInflater.inflate(R.layout.layout_order_select_card_item, parent, false);
			viewHolder =  new ViewHolder();
			viewHolder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rl_content);
			viewHolder.item_iv_info = (ImageView) convertView.findViewById(R.id.item_iv_info);
			viewHolder.item_name = (SpannableTextView) convertView.findViewById(R.id.item_name);
			viewHolder.item_function = (SpannableTextView) convertView.findViewById(R.id.item_function);
			viewHolder.item_dis = (SpannableTextView) convertView.findViewById(R.id.item_dis);
			viewHolder.item_more = (TextView) convertView.findViewById(R.id.item_more);
			viewHolder.item_iv_choose = (CheckBox) convertView.findViewById(R.id.item_iv_choose);
			viewHolder.itemCardNumber = (SpannableTextView) convertView.findViewById(R.id.item_card_number);
			viewHolder.itemDiver = convertView.findViewById(R.id.item_diver);
			convertView.setTag(viewHolder);
		}
		
		// Every bind resets all row state, so a recycled view never keeps the previous row's look.
		setDatas(viewHolder, position);
		
		return convertView;
	}

	public boolean isOnce() {
		return once;
	}

	public void setOnce(boolean once) {
		this.once = once;
		//重新设置once属性之后，需要刷新界面
		this.notifyDataSetChanged();
	}

	public void refreshData(){
		needShow = true;
		this.notifyDataSetChanged();
	}
	/**
	 * 显示适配器数据
	 */
	private void setDatas(ViewHolder viewHolder, int position) {
		// Final because the click listener below captures it.
		final Card card = cards.get(position);
		//判断是否已选中
		if (cardsId.contains(card.getCardid())){
			viewHolder.item_iv_choose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_chooseall);
		}else{
			viewHolder.item_iv_choose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_choose);
		}
		//判断是卡还是券
		if ("card".equals(card.getType())){
			//卡
			if (once){
				//如果已选里面是单选  没有被选中的背景变成灰色
				if (cardsId.contains(card.getCardid())){
					// In once mode only a selected row keeps the normal background; e.g. with
					// cardsId holding just this card's id it stays normal, and every other card
					// turns gray.
					viewHolder.rlContent.setBackgroundResource(R.drawable.goukachongzhi_card_bg);
				}else{
					viewHolder.rlContent.setBackgroundResource(R.drawable.goukachongzhi_card_graybg_closed);
				}
			}else{
				//如果已选里面是多选时
				if (card.isOnce()){//单选卡券
					// Either list counts: one selected coupon is enough to gray this card, and a
					// null couponsId is treated as empty.
					if (cardsId.size() > 0 || (couponsId != null && couponsId.size()>0)){
						//如果多选卡券里面已经选择卡或券了  该单选卡券只能灰色显示
						viewHolder.rlContent.setBackgroundResource(R.drawable.goukachongzhi_card_graybg_closed);
					}else {
						//如果多选卡券里面没有选择卡或券  单选卡券就是正常显示
						viewHolder.rlContent.setBackgroundResource(R.drawable.goukachongzhi_card_bg);
					}
				}else{
					viewHolder.rlContent.setBackgroundResource(R.drawable.goukachongzhi_card_bg);
				}
			}
		}else{
			//券
			if (once){
				//如果卡券里面是单选  没有被选中的券背景变成灰色
				if (cardsId.contains(card.getCardid())){
					// Any type other than "card" takes the coupon drawables, under the same rules
					// as cards.
					viewHolder.rlContent.setBackgroundResource(R.drawable.vipinformation_quan_bg);
				}else{
					viewHolder.rlContent.setBackgroundResource(R.drawable.vipinformation_quan_graybg_closed);
				}
			}else{
				//如果卡券里面是多选时
				if (card.isOnce()){//单选卡券
					if (cardsId.size() > 0 || (couponsId != null && couponsId.size()>0)){
						//如果多选卡券里面已经选择卡或券了  该单选卡券只能灰色显示
						viewHolder.rlContent.setBackgroundResource(R.drawable.vipinformation_quan_graybg_closed);
					}else {
						//如果多选卡券里面没有选择卡或券  单选卡券就是正常显示
						viewHolder.rlContent.setBackgroundResource(R.drawable.vipinformation_quan_bg);
					}
				}else{
					viewHolder.rlContent.setBackgroundResource(R.drawable.vipinformation_quan_bg);
				}
			}
		}
		// A new listener is set on each bind so a recycled row opens the card it shows now;
		// isFastDoubleClick filters repeated taps before opening the read-only detail screen with
		// the member id, card id and this screen's class name.
		viewHolder.item_iv_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!CommonMethod.isFastDoubleClick()) {
					Intent intent = new Intent(context, Activity_Card_Detaile.class);
					intent.putExtra("memberid", memberid);
					intent.putExtra("cardid", card.getCardid());
					intent.putExtra("className", Activity_ChooseCards.class.getSimpleName());
					intent.putExtra("isCanEdit", false);
					context.startActivity(intent);
				}
			}
		});

		viewHolder.item_name.setSpanTypeFace(card.getPackage_name());

		//添加卡券功效
		ArrayList<String> functions = functionAddToList(card);

		// Joins the pieces with commas and no trailing comma, e.g. ["A","B","C"] becomes "A,B,C";
		// an empty list hides the view rather than showing blank text.
		if (functions.size() > 0) {
			viewHolder.item_function.setVisibility(View.VISIBLE);
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < functions.size(); i++) {
				String s = functions.get(i);
				if(i==(functions.size()-1)){
					sb.append(s);
				}else{
					sb.append(s).append(",");
				}
			}
			viewHolder.item_function.setSpanTypeFace(sb.toString());
		} else {
			viewHolder.item_function.setVisibility(View.GONE);
		}
		//如果遍历到无卡号区域的时候，显示分割线
		if (CheckEmptyUtils.isEmpty(card.getReal_num())){
			// Only the first row without a card number in the list shows the divider. Later such
			// rows hide it.
			viewHolder.itemDiver.setVisibility(isFirstWithoutNumber(position) ? View.VISIBLE : View.GONE);
			needShow = false;
			// Cleared explicitly so a recycled row doesn't keep the previous card's number.
			viewHolder.itemCardNumber.setSpanTypeFace("");
		}else{
			// Numbered rows always hide the divider, overriding any state left from reuse.
			viewHolder.itemDiver.setVisibility(View.GONE);
			viewHolder.itemCardNumber.setSpanTypeFace(card.getReal_num());
		}
	}

	/**
	 * Returns true only when every earlier row has a real number, so position 0 always returns
	 * true. It scans from the start on each bind, so its cost grows with position.
	 */
	private boolean isFirstWithoutNumber(int position) {
		for (int i = 0; i < position; i++) {
			if (CheckEmptyUtils.isEmpty(cards.get(i).getReal_num())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the same list object given to the constructor, so changes made through it alter what
	 * setDatas treats as selected; call refreshData afterwards to redraw.
	 */
	public List<String> getCardsId(){
		return this.cardsId;
	}
	/**
	 * Adds summary pieces in a fixed order: balance, discount, per-product counts, validity
	 * period. Each block runs only when its is_* flag is set. Amounts are stored in hundredths and
	 * divided by 100 before formatting.
	 */
	private ArrayList<String> functionAddToList(Card card) {
		ArrayList<String> functions = new ArrayList<>();
		if (card.isIs_balance()) {
			// A discount of 0 or 10 shows no rate; e.g. amount 12345 with discount 8 gives the
			// formatted 123.45 followed by "/8折".
			if (card.getBalance().getDiscount() == 0 || card.getBalance().getDiscount() == 10) {
				functions.add(CommonMethod.formatToString((double) card.getBalance().getAmount() / 100));
			} else {
				functions.add(CommonMethod.formatToString((double) card.getBalance().getAmount() / 100) + "/" + card.getBalance().getDiscount() + "折");
			}
		}
		// The rate is shown only when it is neither 0 nor 10, the same rule as for the balance.
		if (card.isIs_discount() && (card.getDiscount().getDiscount() != 0 && card.getDiscount().getDiscount() != 10)) {
			functions.add(card.getDiscount().getDiscount() + "折");
		}
		if (card.isIs_counts()) {
			List<Counts> countsList = card.getCounts();
			// A null or empty counts list adds nothing.
			if (countsList != null && countsList.size() > 0) {
				for (int i = 0; i < countsList.size(); i++) {
					final Counts counts = countsList.get(i);
					String specifications = null;
					if (!CheckEmptyUtils.isEmpty(counts.getProduct().getSpecifications())) {
						specifications = CommonMethod.parsJsonStringToString(counts.getProduct().getSpecifications(), ",");
					}
					String unit = counts.getCommodity_unit().getName();
					if (!counts.isIs_num()) {
						functions.add(counts.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(specifications) ? "" : "(" + specifications + ")") + " × 不限" + unit);
					} else {
						//因为单位转换有可能是小数  所以需要除以10000  算出最小单位的倍数
						long prodNum = counts.getNum() * 10000 / counts.getCommodity_unit().getMin_unit_conversion();
						if (counts.getCommodity_unit().getType() == 0){
							functions.add(counts.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(specifications) ? "" : "(" + specifications + ")") + " × " + (prodNum / 100) + unit);
						}else {
							double n = CommonMethod.div(prodNum,100.0);
							functions.add(counts.getProduct().getCommodity_name() + (CheckEmptyUtils.isEmpty(specifications) ? "" : "(" + specifications + ")") + " × " + n + unit);
						}
					}
				}
			}
		}
		if (card.isIs_times()) {
			// A date range is shown only when start is neither 1 nor 2 and end is nonzero. Start 2
			// instead shows a day count after first use, and start 1 adds nothing.
			if (card.getStart() != 2 && card.getStart() != 1 && card.getEnd() != 0) {
				functions.add(DateUtils.parseTimeinSecToString(card.getStart(), 9) + "-" + DateUtils.parseTimeinSecToString(card.getEnd(), 9));
			}
			if (card.getStart() == 2 && card.getEnd() != 0) {
				functions.add("首次使用后" + DateUtils.getDayCounts(card.getEnd()) + "天失效");
			}
		}
		return functions;
	}

	class ViewHolder {
		private View itemDiver;
		public RelativeLayout rlContent;
		public ImageView item_iv_info;
		private SpannableTextView item_name, item_function, item_dis;
		private TextView item_more;
		private CheckBox item_iv_choose;
		private SpannableTextView itemCardNumber;
	}
}
