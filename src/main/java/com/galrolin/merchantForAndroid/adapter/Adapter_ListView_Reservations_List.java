/*
 * Feeds a sticky-header list of reservations, where each row shows the member nickname, party
 * size, scene name, status text and entry time, coloured by status and by how close the entry time
 * is. Rows are grouped under headers whose ids come from each Reservation's headid, and each
 * header shows "今天" or a formatted date taken from the entry time of the row at its position.
 * setDatas swaps in a new list and triggers a rebind. Entry times are compared in seconds against
 * System.currentTimeMillis() / 1000. Only status codes 0, 1, 2 and -1 get their own text and
 * colours.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.materialBadgeTextView.MaterialBadgeTextView;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Reservation;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约列表适配器
 */
public class Adapter_ListView_Reservations_List extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private Context context;
    /**
     * The one-argument constructor keeps this empty list; the other constructor and setDatas
     * replace it with the caller's list as given.
     */
    private List<Reservation> reservationList = new ArrayList<>();
    private LayoutInflater mInflater;

    public Adapter_ListView_Reservations_List(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public Adapter_ListView_Reservations_List(Context context, List<Reservation> reservationList) {
        this.context = context;
        this.reservationList = reservationList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference rather than copying it, then asks the view to rebind every
     * visible row.
     */
    public void setDatas(List<Reservation> reservationList) {
        this.reservationList = reservationList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return reservationList.size();
    }

    @Override
    public Object getItem(int position) {
        return reservationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Always 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = ViewUtil.getView(context, R.layout.item_listview_reservation);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    private void bindData(final ViewHolder holder, int position) {
        Reservation reser = reservationList.get(position);

        // The badge is put into highlight mode on every bind; read reservations hide it with
        // INVISIBLE, which keeps its space in the layout.
        holder.mtv_isread.setHighLightMode();
        if (reser.isRead()) {
            holder.mtv_isread.setVisibility(View.INVISIBLE);
        } else {
            holder.mtv_isread.setVisibility(View.VISIBLE);
        }

        //设置不同状态的字体的颜色
        if (reser.getStatus() == 2 || reser.getStatus() == -1) {//2：已拒绝 -1：取消
            // Refused and cancelled rows grey out every field, including the status and time.
            holder.tv_member_nickname.setTextColor(context.getResources().getColor(R.color.text_right_color));
            holder.tv_people_num.setTextColor(context.getResources().getColor(R.color.text_right_color));
            holder.tv_scene_name.setTextColor(context.getResources().getColor(R.color.text_right_color));
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.text_right_color));
            holder.tv_in_store_time.setTextColor(context.getResources().getColor(R.color.text_right_color));
        } else {
            holder.tv_member_nickname.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv_people_num.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv_scene_name.setTextColor(context.getResources().getColor(R.color.text_right_color));
            // Entry time colour rule: a past time is red, a time within the next hour is orange,
            // and anything else is black. With now = 1000, an entry at 2800 is 1800 seconds ahead
            // and shows orange, and an entry at 5000 shows black; a time of 0 or less means none
            // is set.
            if (reser.getIn_store_time() > 0) {
                long cur_t = System.currentTimeMillis() / 1000;
                if (reser.getIn_store_time() < cur_t) {//入店时间已过
                    holder.tv_in_store_time.setTextColor(context.getResources().getColor(R.color.red_warn));
                } else if (reser.getIn_store_time() - cur_t > 0 && reser.getIn_store_time() - cur_t < 1 * 3600) {//将在1小时内入店
                    holder.tv_in_store_time.setTextColor(context.getResources().getColor(R.color.orange_record));
                } else {
                    holder.tv_in_store_time.setTextColor(context.getResources().getColor(R.color.black));
                }
            } else {
                holder.tv_in_store_time.setTextColor(context.getResources().getColor(R.color.black));
            }

            if (reser.getStatus() == 0) {
                // Status 0 is green and status 1 is black; the status colour is set only in these
                // two cases.
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.green_login));
            } else if (reser.getStatus() == 1) {
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.black));
            }
        }

        //显示会员昵称，无会员或无昵称时显示散客
        Member member = reser.getMember();
        if (member != null && !CheckEmptyUtils.isEmpty(member.getNickname())) {
            // Nicknames longer than six characters are cut to the first six plus "...", so an
            // eight-character name shows six characters and the ellipsis. With no member or no
            // nickname, the sanKe string is shown instead.
            holder.tv_member_nickname.setText(member.getNickname().length() > 6 ? (member.getNickname().substring(0, 6) + "...") : member.getNickname());
        } else {
            holder.tv_member_nickname.setText(R.string.sanKe);
        }

        // Party size appears in full-width brackets with 人 and is blank when it is 0 or less.
        holder.tv_people_num.setText(reser.getPeople_num() > 0 ? ("（" + reser.getPeople_num() + "人）") : "");

        //设置预约状态文案
        if (reser.getStatus() == 0) {
            holder.tv_status.setText(R.string.reserv_no_acc_order);
        } else if (reser.getStatus() == 1) {
            holder.tv_status.setText(R.string.reserv_has_acc_order);
        } else if (reser.getStatus() == -1) {//已取消
            holder.tv_status.setText(R.string.reserv_cancle);
        } else if (reser.getStatus() == 2) {//已拒绝
            holder.tv_status.setText(R.string.reserv_refuse);
        }

        //预约场景
        Scense scene = reser.getScene();
        if (scene != null && !CheckEmptyUtils.isEmpty(scene.getScene_name())) {
            holder.tv_scene_name.setText(scene.getScene_name());
        } else {
            // Cleared explicitly so that a recycled row does not keep another reservation's scene
            // name.
            holder.tv_scene_name.setText("");
        }

        //设置预约入店时间
        if (reser.getStatus()!=-1&&reser.getStatus() != 2&&reser.getIn_store_time() > 0) {//已拒绝和已取消都不显示入店时间
            // Seconds are formatted with DateUtils style 4; the else branch clears the text left
            // over from a recycled row.
            holder.tv_in_store_time.setText(DateUtils.parseTimeinSecToString(reser.getIn_store_time(), 4));
        } else {
            holder.tv_in_store_time.setText("");
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Grouping comes entirely from each reservation's headid, so both the list order and the
        // headid values decide which rows share a header.
        return reservationList.get(position).getHeadid();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Adapter_ListView_Reservations_List.HeaderViewHolder mHeaderHolder;
        if (convertView == null) {
            mHeaderHolder = new Adapter_ListView_Reservations_List.HeaderViewHolder();
            // Header views are recycled with their own holder, kept separate from the row
            // ViewHolder.
            convertView = mInflater.inflate(R.layout.header, parent, false);
            mHeaderHolder.mTextView = (TextView) convertView.findViewById(R.id.header);
            convertView.setTag(mHeaderHolder);
        } else {
            mHeaderHolder = (Adapter_ListView_Reservations_List.HeaderViewHolder) convertView.getTag();
        }
        long in_store_t = reservationList.get(position).getIn_store_time();
        if (in_store_t > 0) {
            mHeaderHolder.mTextView.setVisibility(View.VISIBLE);
            // Times between today's start and end, both inclusive, show "今天"; other positive times
            // use DateUtils style 1, and a missing time clears the header and hides it with GONE.
            if (in_store_t >= DateUtils.getTodayStartTime() && in_store_t <= DateUtils.getTodayEndTime()) {
                mHeaderHolder.mTextView.setText("今天");
            } else {
                mHeaderHolder.mTextView.setText(DateUtils.parseTimeinSecToString(reservationList.get(position).getIn_store_time(), 1));
            }
        } else {
            mHeaderHolder.mTextView.setText("");
            mHeaderHolder.mTextView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class HeaderViewHolder {
        public TextView mTextView;
    }

    //#b item
    class ViewHolder {
        TextView tv_member_nickname, tv_people_num, tv_status, tv_scene_name, tv_in_store_time;
        MaterialBadgeTextView mtv_isread;

        ViewHolder(View view) {
            tv_member_nickname = (TextView) view.findViewById(R.id.tv_member_nickname);
            tv_people_num = (TextView) view.findViewById(R.id.tv_people_num);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_scene_name = (TextView) view.findViewById(R.id.tv_scene_name);
            tv_in_store_time = (TextView) view.findViewById(R.id.tv_in_store_time);
            mtv_isread = (MaterialBadgeTextView) view.findViewById(R.id.mtv_isread);
        }
    }
    //#e item
}
