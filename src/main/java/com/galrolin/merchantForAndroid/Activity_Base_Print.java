/*
 * Adds printer state to the base activity: onCreate builds a BTPrinter that reports through
 * mHandler, and every message it posts is forwarded to onBluetoothServiceBack, which subclasses
 * override together with print.
 */
package com.galrolin.merchantForAndroid;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galrolin.merchantForAndroid.commons.BTPrinter;
import com.zj.wfsdk.WifiCommunication;

import java.util.TreeSet;

public class Activity_Base_Print extends Activity_Base {

	public BluetoothDevice bluetoothDevice;
	/** 蓝牙打印结算小票 */
	public BTPrinter printer;
	/** WIFI打印 */
	public WifiCommunication wifiPrinter;
	/** 保存的蓝牙设备集合 */
	public TreeSet<String> set;
	/** 连接上的蓝牙设备的名称 */
	public String connectDeviceName;
	/** 连接上的蓝牙设备的mac地址 */
	public String connectMac;
	/** 是否连上过蓝牙设备 */
	public boolean isBTConned;
	/** 是否是手动选择蓝牙设备，重连 */
	public boolean isConneBtAgin;
	/** 是否打印测试小票 */
	public boolean isPrintTest;
	/** 连接打印机，接受打印机状态的线程 */
	public Activity_Printer_Add.RecThread recThread;

	/** 请求打开蓝牙 */
	public static final int REQUEST_ENABLE_BT = 1;
	/** 无线打印机接收消息 */
	public static final int WFPRINTER_REVMSG = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		printer = new BTPrinter(this, mHandler);
	}

	public void print(String printContent) {
	}

	/** 解除蓝牙绑定后的操作 */
	protected void unConnect() {
		// Drops pending messages 5 and 6 (6 equals WFPRINTER_REVMSG) before stopping the printer;
		// afterwards printer is null, so a new BTPrinter is needed before printing again.
		mHandler.removeMessages(5);
		mHandler.removeMessages(6);
		if (printer != null) {
			printer.stop();
		}
		printer = null;
		isBTConned = false;
		set.clear();
		isPrintTest = false;
	}

	protected void onBluetoothServiceBack(Message msg) {
	}

	/**
	 * Created with the instance, so it already exists when onCreate passes it to BTPrinter.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			onBluetoothServiceBack(msg);
		}
	};
}
