package com.galrolin.merchantForAndroid.shengyunTool.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrolin.merchantForAndroid.entity.Member;

/**
 * Receives "memberUpdata" (a member was edited) and hands the updated member, sent as the
 * Serializable extra "member", to the screen's listener. A broadcast without a member is ignored.
 */
public class MemberRecevier extends BroadcastReceiver {

    public interface OnMemberReceiver {
        void onMemberReceiver(Member member);
    }

    private OnMemberReceiver onMemberReceiver;

    public void setOnMemberReceiver(OnMemberReceiver onMemberReceiver) {
        this.onMemberReceiver = onMemberReceiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object member = intent.getSerializableExtra("member");
        if (onMemberReceiver != null && member instanceof Member) {
            onMemberReceiver.onMemberReceiver((Member) member);
        }
    }
}
