/*
 * Supplies the sort options for the card and coupon filter screens and packs the chosen filter
 * values into an Intent that carries the result. The presenter holds no state beyond the Context
 * it keeps.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;
import android.content.Intent;

import com.galrolin.merchantForAndroid.entity.GoIotrf;

import java.util.ArrayList;
import java.util.List;

public class ScreenCardsPresenter {
    private Context context;

    public ScreenCardsPresenter(Context context) {
        this.context = context;
    }
    /**
     * Card sort options are purchase time, card name and physical card number; each option pairs a
     * server field key with its display label.
     */
    public List<GoIotrf> initCardSortData(){
        List<GoIotrf> sortField = new ArrayList<> ();
        sortField.add(new GoIotrf("addtime","购卡时间"));
        sortField.add(new GoIotrf("package_name","会员卡名称"));
        sortField.add(new GoIotrf("real_num","实物卡号"));
        return sortField;
    }
    /**
     * Coupon lists offer two sort options, the time the coupon was sent and its name.
     */
    public List<GoIotrf> initCouponSortData(){
        List<GoIotrf> sortField = new ArrayList<>();
        sortField.add(new GoIotrf("addtime","送券时间"));
        sortField.add(new GoIotrf("package_name","名称"));
        return sortField;
    }
    /**
     * Packs the filter choices under fixed extra keys; whoever reads the result must use the same
     * key strings.
     */
    public Intent screenData(int numCheck, long startTime, long endTime, String sortId, String sortName, boolean isSelectBind, boolean isSelectUnbind){
        Intent intent = new Intent();
        intent.putExtra("numcheck",numCheck);
        intent.putExtra("starttime",startTime);
        intent.putExtra("endtime",endTime);
        intent.putExtra("sortid",sortId);
        intent.putExtra("sortname",sortName);
        intent.putExtra("isSelectBind",isSelectBind);
        intent.putExtra("isSelectUnbind",isSelectUnbind);
        return intent;
    }
}
