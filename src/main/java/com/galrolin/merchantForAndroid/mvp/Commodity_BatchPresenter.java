/*
 * Presenter for an initial-stock entry: it shows a unit picker action sheet and a delete
 * confirmation, and reports each choice to the view. It makes no network calls. Both dialogs are
 * built and shown on demand from the context passed in.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Commodity_BatchView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;

public class Commodity_BatchPresenter {

    public Commodity_BatchPresenter(Context context, Commodity_BatchView view) {
        this.context = context;
        this.view = view;
    }

    Context context;
    Commodity_BatchView view;


    /**
     * Each entry carries the unit's unitid as its tag, but the choice is resolved by position in
     * units. Touching outside the sheet cancels it here, and the cancel text uses the disabled
     * colour.
     */
    public void showUniAlertDialog(final List<Unit> units) {
        AlertDialog_ActionSheet.Builder builder=new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(true)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        builder.setActionText_cancel(R.string.cancel,R.color.control_unenable);
        for(Unit unit:units){
            // The first unit with an empty name hides the view's unit row and stops the loop. The
            // sheet still opens with only the units before it, which keeps positions aligned with
            // units.
            if(CheckEmptyUtils.isEmpty(unit.getName())) {
                view.getLv_commodity_unit().setVisibility(View.GONE);
                break;
            }
            builder.addActionOtherOperation(unit.getName(),R.color.green_login, unit.getUnitid());
        }
        builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int item, String tag) {
                actionSheet.dismiss();
                // -1 is the cancel result; any other position selects units.get(item).
                if(item!=-1){
                    Unit unit=units.get(item);
                    view.setUnit(unit);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Only the positive button calls view.delBatch; cancelling just closes the dialog.
     */
    public void showDelDialog() {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage("确定删除此初始库存?");
        builder.setNegativeButton(context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(context.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        view.delBatch();
                    }
                });
        builder.create().show();
    }
}
