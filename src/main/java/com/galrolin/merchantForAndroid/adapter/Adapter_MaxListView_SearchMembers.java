/*
 * Filters a source list of members by a search text and shows the matches as list rows with the
 * matched text coloured. setMatcherText stores the text and rebuilds the filtered list tempMembers
 * from list, and every count, item and row lookup reads tempMembers, so no rows appear until a
 * search has run. A member matches when its nickname, mobile or pcardid contains the text, and the
 * matches are sorted by nickname length and then alphabetically. Each row shows the mobile, or the
 * pcardid when the mobile is empty, split into groups by spaces, plus the nickname, and a click
 * hands the filtered list and the position to the registered listener.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.functionInteface.OnAdapterItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义适配器，显示查找到得用户
 *
 */

public class Adapter_MaxListView_SearchMembers extends BaseAdapter {
    /**
     * Source of all members; filtering reads it and never changes it.
     */
    private List<Member> list;
    private int color;
    private LayoutInflater layoutInflater;
    private String matcherText;//捕获某些字符，以设置其颜色
    /**
     * Members of list that matched the last search, in sorted order; this is the list the adapter
     * displays.
     */
    private List<Member> tempMembers;
    private boolean isHasDatas;

    /**
     * Rebuilt on every highlight call, so these fields hold only the last match and carry no state
     * from one row to the next.
     */
    private Pattern pattern;
    private Matcher matcher;
    private ForegroundColorSpan foregroundColorSpan;

    private OnAdapterItemClickListener onAdapterItemClickListener;

    /**
     * Clears the shown matches and swaps the source without refreshing the view; the new source is
     * filtered only on the next setMatcherText call.
     */
    public void setList(List<Member> list) {
        tempMembers.clear();
        this.list = list;
    }

    public Adapter_MaxListView_SearchMembers(Context context, List<Member> list) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        // Highlight colour applied to the matched text in both row fields.
        color = context.getResources().getColor(R.color.red_warn);
        tempMembers = new ArrayList<Member>();
    }

    @Override
    public int getCount() {
        return tempMembers.size();
    }

    @Override
    public Object getItem(int position) {
        return tempMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int p = position;
        // A new row is inflated on every call and convertView is ignored, so nothing from a
        // recycled row carries over into this one.
        View view = layoutInflater.inflate(R.layout.activity_packandrecharge_listview_item, null);
        TextView listView_member_moblie = (TextView) view.findViewById(R.id.listView_member_moblie);
        TextView listView_member_name = (TextView) view.findViewById(R.id.listView_member_name);

        // When the mobile is empty the card id takes its place and then gets the same highlighting
        // and grouping.
        String mobile = tempMembers.get(position).getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            listView_member_moblie.setText(mobile);
        } else {
            listView_member_moblie.setText(tempMembers.get(position).getPcardid());
        }
        listView_member_name.setText(tempMembers.get(position).getNickname());
        // The fields are filled with plain text first; the colour helpers read that text back and
        // replace it with styled text.
        setMobileTextColor(listView_member_moblie);
        setNameTextColor(listView_member_name);
        //添加点击事件
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onAdapterItemClickListener != null) {
                    // Passes the filtered list, not the source list, so the position indexes the
                    // rows as they are shown.
                    onAdapterItemClickListener.onAdapterItemClick(tempMembers, p);
                }
            }
        });
        return view;
    }

    /**
     * 设置名字颜色
     *
     * @param listView_member_name
     */
    private void setNameTextColor(TextView listView_member_name) {

        String name = listView_member_name.getText().toString();
        listView_member_name.setText("");
        if (!TextUtils.isEmpty(name)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
            matcherText(spannableStringBuilder, matcherText);
            listView_member_name.setText(spannableStringBuilder);
        }
    }

    /**
     * 设置手机号码颜色
     *
     * @param textView
     */
    private void setMobileTextColor(TextView textView) {
        String mobile = textView.getText().toString();
        textView.setText("");
        if (!TextUtils.isEmpty(mobile)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mobile);
            setColor(spannableStringBuilder, matcherText);
            // Spaces are inserted after the span is set because the builder shifts spans along
            // with inserted text, keeping the colour on the matched characters. The second index
            // counts the first space, so 13812345678 becomes 138 1234 5678.
            if (spannableStringBuilder.length() >= 3) {
                spannableStringBuilder.insert(3, " ");
            }
            if (spannableStringBuilder.length() >= 8) {
                spannableStringBuilder.insert(8, " ");
            }
            textView.setText(spannableStringBuilder);
        }
    }

    /**
     * 这里有写瑕疵，如手机号码中包含多个11111，只有第一个会显示颜色。
     * 需要循环查找
     *
     * @param spannableStringBuilder
     * @param matcherText
     */
    private void setColor(SpannableStringBuilder spannableStringBuilder, String matcherText) {
        matcherText(spannableStringBuilder, matcherText);
    }

    /**
     * 捕获字符并设置颜色
     *
     * @param spannableStringBuilder
     * @param matcherText
     */
    private void matcherText(SpannableStringBuilder spannableStringBuilder, String matcherText) {
        // Pattern.quote makes the search text match literally, so characters such as + or . are
        // not read as regex syntax. Only the first occurrence is coloured, since find is called
        // once.
        pattern = Pattern.compile(Pattern.quote(matcherText));
        matcher = pattern.matcher(spannableStringBuilder.toString());

        if (matcher.find()) {
            foregroundColorSpan = new ForegroundColorSpan(color);
            spannableStringBuilder.setSpan(foregroundColorSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    private String dividerText(String text) {
        StringBuilder stringBuilder = new StringBuilder(text);
        if (stringBuilder.length() > 3) {
            stringBuilder.insert(3, " ");
        }
        if (stringBuilder.length() > 8) {
            stringBuilder.insert(8, " ");
        }
        return stringBuilder.toString();
    }

    /**
     * Stores the text used for highlighting before refiltering, so rows drawn after the refresh
     * use the new text.
     */
    public void setMatcherText(String matcherText) {
        this.matcherText = matcherText;
        //重新分配数据
        notifyDatas(matcherText);
    }

    /**
     * 需要显示的数据
     */
    private void notifyDatas(String matcherText) {
        if (list != null && list.size() > 0) {
            for (Member member : list) {
                // Matching is a case-sensitive substring test; an empty search text matches every
                // member. Mobile and card id are only tested when they are not empty.
                if (member.getNickname().contains(matcherText)
                        || (!TextUtils.isEmpty(member.getMobile()) && member.getMobile().contains(matcherText))
                        || (!TextUtils.isEmpty(member.getPcardid()) && member.getPcardid().contains(matcherText))
                        ) {
                    // tempMembers is updated in place: new matches are added once and members that
                    // no longer match are removed, both checks using Member equality.
                    if (!tempMembers.contains(member)) {
                        tempMembers.add(member);
                    }
                } else {
                    if (tempMembers.size() > 0) {
                        tempMembers.remove(member);
                    }
                }
            }
            // Sorting after every update makes the order independent of when each member was
            // added.
            if (tempMembers.size() > 0) {
                //排序
                Collections.sort(tempMembers, mComparator);
            }
            // With a null or empty source the view is refreshed with no rows and isHasDatas turns
            // false. It reports whether the last search had any source data.
            isHasDatas = true;
            notifyDataSetChanged();
        } else {
            isHasDatas = false;
            notifyDataSetChanged();
        }
    }

    public boolean isHasDatas() {
        return isHasDatas;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    /**
     * Orders by nickname length first, then by String.compareTo for equal lengths; for example Li
     * comes before Anna, and Amy before Bob. If either member is null the result is -1.
     */
    private Comparator<Member> mComparator = new Comparator<Member>() {

        @Override
        public int compare(Member lhs, Member rhs) {
            int result = -1;
            if (lhs != null && rhs != null) {
                String l = lhs.getNickname();
                String r = rhs.getNickname();
                Integer l_length = lhs.getNickname().length();
                Integer r_length = rhs.getNickname().length();
                if (l_length.compareTo(r_length) == 0) {
                    result = l.compareTo(r);
                } else {
                    result = l_length.compareTo(r_length);
                }
            }
            return result;
        }
    };
}
