/*
 * Holds the settings of one receipt printer: id, name, connection type, status, address, brand
 * origin code, paper size code, auto-print flags, kitchen-order settings, and how many blank lines
 * to feed after a receipt. getTypeString turns the connection type text into an Android string
 * resource id for display, and every other member is a plain getter or setter over its field.
 */
package com.galrolin.merchantForAndroid.entity;

import com.galrolin.merchantForAndroid.R;

public class Printer {

    private String printerid;
    /**
     * 打印机名称
     */
    private String name;
    /**
     * 打印机类型
     */
    private String type;
    /**
     * 打印机状态
     */
    private boolean status;
    /**
     * 打印机地址
     */
    private String addr;
    /**
     * 0:筷玩；1：佳博；2：芯烨
     */
    private int printer_origin;
    /**
     * 是否断开连接
     */
    private boolean checked;

    /**
     * 打印尺寸
     */
    private int size;

    /**
     * Both auto flags use get-style getters (getAuto_addorder, getAuto_addrecord) instead of
     * is-style ones.
     */
    private boolean auto_addorder;

    private boolean auto_addrecord;

    /**
     * 后厨消息设置
     */
    private boolean demand_order;
    /**
     * Detailed kitchen-order settings kept beside the demand_order flag; each has its own setter,
     * so one can change without the other.
     */
    private ConfigPrinterDetail demand_order_set;

    /**
     * 打印小票底部插入几行空白行
     */
    private int blank_line_nu;

    /**
     * The blank line count is stored as given; no range is checked, so a negative value is kept.
     */
    public int getBlank_line_nu() {
        return blank_line_nu;
    }

    public void setBlank_line_nu(int blank_line_nu) {
        this.blank_line_nu = blank_line_nu;
    }

    public ConfigPrinterDetail getDemand_order_set() {
        return demand_order_set;
    }

    public void setDemand_order_set(ConfigPrinterDetail demand_order_set) {
        this.demand_order_set = demand_order_set;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getAuto_addorder() {
        return auto_addorder;
    }

    public void setAuto_addorder(boolean auto_addorder) {
        this.auto_addorder = auto_addorder;
    }

    public boolean getAuto_addrecord() {
        return auto_addrecord;
    }

    public void setAuto_addrecord(boolean auto_addrecord) {
        this.auto_addrecord = auto_addrecord;
    }

    public boolean getDemand_order() {
        return demand_order;
    }

    public void setDemand_order(boolean demand_order) {
        this.demand_order = demand_order;
    }

    /**
     * Returns the raw brand code (0, 1 or 2 per the field note), not a name.
     */
    public int getPrinter_origin() {
        return printer_origin;
    }

    public void setPrinter_origin(int printer_origin) {
        this.printer_origin = printer_origin;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getPrinterid() {
        return printerid;
    }

    public void setPrinterid(String printerid) {
        this.printerid = printerid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    /**
     * Compares with the constant on the left, so a null type falls through safely; null or any
     * value other than "net", "usb" or "bluetooth" returns 0, which is no valid resource id, so
     * callers must check it before looking the string up.
     */
    public int getTypeString() {
        int typeString = 0;
        if ("net".equals(type)) {
            typeString = R.string.wifiPrinter;
        } else if ("usb".equals(type)) {
            typeString = R.string.usbPrinter;
        } else if ("bluetooth".equals(type)) {
            typeString = R.string.bluetooth;
        }
        return typeString;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 0：58mm；1：80mm；2：110mm
     */
    public int getSize() {
        // Returns the code, not millimetres: for example, 1 stands for 80mm paper.
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

}
