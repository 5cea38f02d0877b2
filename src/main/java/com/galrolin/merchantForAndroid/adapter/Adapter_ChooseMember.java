package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;

import com.galrolin.merchantForAndroid.entity.Member;

import java.util.List;

/**
 * The member list of Activity_chooseShopOrSupplier: the same list as Adapter_Choose_Member, under
 * the name and the two-argument constructor that screen uses; the chosen member is set afterwards.
 */
public class Adapter_ChooseMember extends Adapter_Choose_Member {

	public Adapter_ChooseMember(Context context, List<Member> members) {
		super(context, members, null);
	}

	public void setMembers(List<Member> members) {
		setListMembers(members);
	}
}
