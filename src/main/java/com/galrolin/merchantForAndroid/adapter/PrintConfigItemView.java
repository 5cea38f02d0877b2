/*
 * Renders one printer's row in a print setup screen and collects that printer's job settings into
 * a sorted map: paper size, copy count, a one-element printer id list, and optional category and
 * receipt-type filters. setData seeds the map and attaches it as the R.id.tag_map tag of the
 * caller's view. The tag, getPrintMap and every click handler share that same map instance, so
 * later edits from the plus/minus buttons and the two selection dialogs show up through the tag
 * without re-tagging. Category and type choices are kept in listCate and listType, and each dialog
 * reopens with the current selection.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_PrintCategoryids;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_PrintType;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.ConfigPrinterDetail;
import com.galrolin.merchantForAndroid.entity.Key_Value;
import com.galrolin.merchantForAndroid.entity.Printer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrintConfigItemView extends LinearLayout {

    private TextView textview_print_name;
    private ImageView imageview_print_count_reduce;
    private ImageView imageview_print_count_add;
    private TextView textview_print_count;
    private RelativeLayout relativelayout_print_cate;
    private RelativeLayout relativelayout_print_type;
    private TextView textview_print_type_default;
    private TextView textview_print_cate_default;
    private LinearLayout linearlayout_printtypes;
    /**
     * Scratch array shared by the dialogs and the default loaders. Each of them replaces it with a
     * fresh array before collecting ids, so no ids carry over from one to another.
     */
    private JSONArray jsonArrayType;
    private GlobalInfo goGlobalInfo = new GlobalInfo();
    private View view;
    private Context context;
    /**
     * Print settings returned by getPrintMap and tagged on the caller's view. The keys written
     * here are size, num, printerid_list, categoryids and type. The last two are absent whenever
     * no filter applies.
     */
    private TreeMap<String, Object> map = new TreeMap<String, Object>();

    /**
     * Copy count. It starts at 1 and the minus button never takes it below 1.
     */
    private int num = 1;
    /**
     * Current receipt-type selection, passed back into the type dialog each time it opens.
     */
    private List<Key_Value> listType = new ArrayList<Key_Value>();
    private ArrayList<Category> listCate = new ArrayList<Category>();

    public PrintConfigItemView(Context context) {
        super(context);
        initilize(context);
    }

    public PrintConfigItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initilize(context);
    }

    public PrintConfigItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initilize(context);
    }

    /**
     * Inflates the row layout into this view and wires the four click targets. Every constructor
     * calls it, so each instance has its listeners before any data is set.
     */
    private void initilize(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_printer_print, null);
        this.addView(view);
        textview_print_name = (TextView) view.findViewById(R.id.textview_print_name);
        imageview_print_count_reduce = (ImageView) view.findViewById(R.id.imageview_print_count_reduce);
        imageview_print_count_add = (ImageView) view.findViewById(R.id.imageview_print_count_add);
        textview_print_count = (TextView) view.findViewById(R.id.textview_print_count);
        relativelayout_print_cate = (RelativeLayout) view.findViewById(R.id.relativelayout_print_cate);
        relativelayout_print_type = (RelativeLayout) view.findViewById(R.id.relativelayout_print_type);
        textview_print_type_default = (TextView) view.findViewById(R.id.textview_print_type_default);
        textview_print_cate_default = (TextView) view.findViewById(R.id.textview_print_cate_default);
        linearlayout_printtypes = (LinearLayout) view.findViewById(R.id.linearlayout_printtypes);

        imageview_print_count_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 the count stays put and only the label is rewritten, so the map keeps its
                // previous num.
                if (num > 1)
                {
                    num--;
                    //向map中写份数
                    map.put("num", num);
                }
                textview_print_count.setText("" + num);
            }
        });

        imageview_print_count_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is applied, and each tap stores the new count in the map
                // immediately.
                num++;
                //向map中写份数
                map.put("num", num);
                textview_print_count.setText("" + num);
            }
        });

        relativelayout_print_cate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCateDialog();
            }
        });

        relativelayout_print_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDialog();
            }
        });
    }

    /**
     * Opens the category picker seeded with the current listCate. On confirm, the picked list
     * replaces listCate and the label shows the first name, with "..." if there are more;
     * categoryids is then rebuilt from the ids. Confirming with nothing picked restores the
     * default label and drops the filter.
     */
    protected void showCateDialog() {

        final CControl_AlertDialog_PrintCategoryids.Builder builder = new CControl_AlertDialog_PrintCategoryids.Builder(context);
        builder.setCategoryies(listCate);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                listCate = builder.getCategoryies();
                jsonArrayType = new JSONArray();
                if (listCate.size() > 0) {
                    if (listCate.size() == 1) {
                        textview_print_cate_default.setText(listCate.get(0).getCategory_name());
                    } else {
                        textview_print_cate_default.setText(listCate.get(0).getCategory_name() + "...");
                    }

                    for (Category cate : listCate) {
                        jsonArrayType.put(cate.getCategoryid());
                    }

                    // Gson serializes the JSONArray object's own fields, and the "values" entry of
                    // that output is taken as the id list string. If that entry is missing, the
                    // exception is only printed and categoryids keeps whatever it held before.
                    try {
                        map.put("categoryids", new JSONObject(new Gson().toJson(jsonArrayType)).getString("values"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    textview_print_cate_default.setText(R.string.print_cate_def);
                    map.remove("categoryids");
                }
            }
        });

        builder.create().show();

    }

    /**
     * Same flow as showCateDialog, but for receipt types. The options come from
     * GlobalInfo.getListPrintTypetow(), and the keys of the chosen entries go into the "type"
     * entry. An empty choice shows the all-receipts label and removes the filter.
     */
    protected void showTypeDialog() {
        final CControl_AlertDialog_PrintType.Builder cDialog_PrintType =
                new CControl_AlertDialog_PrintType.Builder(context,
                        goGlobalInfo.getListPrintTypetow());
        cDialog_PrintType.setPrintType(listType);
        cDialog_PrintType.setPositiveButton(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listType.clear();
                listType = cDialog_PrintType.getPrintType();
                jsonArrayType = new JSONArray();
                if (listType.size() > 0) {
                    if (listType.size() == 1) {
                        textview_print_type_default.setText(listType.get(0).getValue().toString());
                    } else {
                        textview_print_type_default.setText(listType.get(0).getValue().toString() + "...");
                    }

                    for (Key_Value type : listType) {
                        jsonArrayType.put(type.getKey());
                    }

                    try {
                        // Same Gson "values" extraction as for categories. On failure the earlier
                        // type value stays in the map.
                        map.put("type", new JSONObject(new Gson().toJson(jsonArrayType)).getString("values"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    textview_print_type_default.setText(R.string.print_all_receipts);
                    map.remove("type");
                }
            }
        });

        cDialog_PrintType.create().show();


    }

    /**
     * Seeds the settings map and binds it to the given view, then applies the printer's stored
     * defaults. printerid_list is stored as the string form of a one-element JSON array, not as
     * the raw id. The printer name is set last, whatever branch is taken.
     */
    public void setData(Printer printer, View view, List<Category> categorys) {
        this.view = view;
        map.put("size", printer.getSize());//纸张大小
        map.put("num", num);//份数
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(printer.getPrinterid());
        map.put("printerid_list", jsonArray.toString());//打印机id
        // The tag is set before any defaults load. It holds the map itself, so the categoryids and
        // type entries added below are still visible through it.
        view.setTag(R.id.tag_map, map);
        // Defaults load only for origin-0 printers whose auto_addorder and demand_order flags are
        // both true. Whether auto_addrecord is true or false, the call made is setDefaultWeb. Any
        // other printer keeps the layout's default labels and gets no categoryids or type entry
        // from here.
        if (printer.getPrinter_origin() == 0)//判断是否为网口打印机
        {
            if (!printer.getAuto_addrecord() && printer.getAuto_addorder() && printer.getDemand_order()) {

                setDefaultWeb(printer, categorys);

            } else if (printer.getAuto_addrecord() && printer.getAuto_addorder() && printer.getDemand_order())//判断默认值
            {
                if (printer.getPrinter_origin() == 0)//判断是否为网口打印机
                {
                    setDefaultWeb(printer, categorys);
                } else {
                    setDefaultWebType(printer);//usb打印机
                }
            }
        }
        textview_print_name.setText(printer.getName());
    }


    /**
     * Returns the live map, not a copy. Callers therefore see later edits, and their own changes
     * also reach the tagged view.
     */
    public TreeMap<String, Object> getPrintMap() {
        return map;
    }

    /**
     * Loads the printer's demand-order defaults. Each configured category id is matched against
     * the given categories, then each configured type string against the keys of GlobalInfo's type
     * list. Both selections are then written to the labels and the map. Matches are appended in
     * configuration order, and listType is cleared before the types are matched.
     */
    public void setDefaultWeb(Printer printer, List<Category> categorys) {
        ConfigPrinterDetail configPrinterDetail = printer.getDemand_order_set();

        for (String caid : configPrinterDetail.getCategoryids())//获取点单机默认选中产品
        {
            // An empty category list matches nothing and leaves listCate as it was.
            if (categorys.size() > 0) {
                for (Category cate : categorys) {
                    if (caid.equals(cate.getCategoryid())) {
                        listCate.add(cate);
                    }
                }

            }
        }

        /*获取后台设置的品类*/
        for (int i = 0; i < listCate.size(); i++) {
            // This body runs once per selected category and rebuilds the same label and array on
            // each pass. When nothing matched it never runs, so the label keeps its layout text
            // and no categoryids entry is written.
            jsonArrayType = new JSONArray();
            if (listCate.size() > 0) {
                if (listCate.size() == 1) {
                    textview_print_cate_default.setText("" + listCate.get(0).getCategory_name());
                } else {
                    textview_print_cate_default.setText(listCate.get(0).getCategory_name() + "...");
                }

                for (Category category : listCate) {
                    jsonArrayType.put(category.getCategoryid());
                }

                try {
                    map.put("categoryids", new JSONObject(new Gson().toJson(jsonArrayType)).getString("values"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                textview_print_cate_default.setText(R.string.print_cate_def);
                map.remove("categoryids");
            }

        }


        /*获取后台小票类型*/
        listType.clear();
        // Types are compared as strings against each key's toString(). A configured "2" therefore
        // matches a key stored as the number 2 or as the string "2".
        for (String type : configPrinterDetail.getType()) {
            for (Key_Value key_Value : goGlobalInfo.getListPrintTypetow()) {
                if (type.equals(key_Value.getKey().toString())) {
                    listType.add(key_Value);
                }
            }
        }

        jsonArrayType = new JSONArray();
        // No matching type means every receipt: the all-receipts label is shown and the type
        // filter is removed.
        if (listType.size() > 0) {
            if (listType.size() == 1) {
                textview_print_type_default.setText(listType.get(0).getValue().toString());
            } else {
                textview_print_type_default.setText(listType.get(0).getValue().toString() + "...");
            }

            for (Key_Value type : listType) {
                jsonArrayType.put(type.getKey());
            }

            try {
                map.put("type", new JSONObject(new Gson().toJson(jsonArrayType)).getString("values"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            textview_print_type_default.setText(R.string.print_all_receipts);
            map.remove("type");
        }
    }

    /*usb打印机*/
    private void setDefaultWebType(Printer printer) {
        // Type-only variant of setDefaultWeb. The label and the type entry are refreshed after
        // each configured type is matched, so the final state reflects all matches. An empty type
        // list only clears listType and leaves the label and map untouched.
        listType.clear();
        ConfigPrinterDetail configPrinterDetail = printer.getDemand_order_set();
        for (String type : configPrinterDetail.getType()) {
            for (Key_Value key_Value : goGlobalInfo.getListPrintTypetow()) {
                if (type.equals(key_Value.getKey().toString())) {
                    listType.add(key_Value);
                }
            }

            jsonArrayType = new JSONArray();
            if (listType.size() > 0) {
                if (listType.size() == 1) {
                    textview_print_type_default.setText(listType.get(0).getValue().toString());
                } else {
                    textview_print_type_default.setText(listType.get(0).getValue().toString() + "...");
                }

                for (Key_Value value : listType) {
                    jsonArrayType.put(value.getKey());
                }

                try {
                    map.put("type", new JSONObject(new Gson().toJson(jsonArrayType)).getString("values"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                textview_print_type_default.setText(R.string.print_all_receipts);
                map.remove("type");
            }

        }
    }

}
