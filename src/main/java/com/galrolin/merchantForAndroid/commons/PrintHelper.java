/*
 * Sends receipt text to a Bluetooth or network printer. print() records the chosen printer, starts
 * a looper thread for that printer type if none is running, and requests the content through
 * WebUtil_GetPrintCount. The content callback and the looper threads' connection messages all
 * funnel into the synchronized printXiaoPiao. That method creates or connects the device when
 * needed, and prints once both the stored content and the connection exist. Network printing also
 * starts RecThread, which polls printer status bytes. close() releases both printers and quits the
 * looper threads.
 */
package com.galrolin.merchantForAndroid.commons;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.Printer;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPrintCount;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPrintContent;
import com.zj.wfsdk.WifiCommunication;

import java.util.TreeMap;

public class PrintHelper {
	/**
	 * When true, the next completed network print shows the demand_success toast. Only MyPrint
	 * resets it.
	 */
	private boolean demandSuccessFlag = false;

	public boolean isDemandSuccessFlag() {
		return demandSuccessFlag;
	}

	public void setDemandSuccessFlag(boolean demandSuccessFlag) {
		this.demandSuccessFlag = demandSuccessFlag;
	}
	/**
	 * Request code for the enable-Bluetooth prompt, delivered back to the hosting activity's
	 * onActivityResult.
	 */
	public final static int REQUEST_ENABLE_BT = 1;
	/**
	 * Set when print content arrives from the server, not when paper output finishes. Nothing in
	 * this class clears it.
	 */
	private boolean printSuccess;
	public boolean isPrintSuccess() {
		return printSuccess;
	}

	public void setPrintSuccess(boolean printSuccess) {
		this.printSuccess = printSuccess;
	}
	private Activity context;
	/**
	 * Null until LooperThread has built it, and null again after close().
	 */
	private Handler handler;
	private boolean isBTConned;
	private boolean isWifiConned;
	private BTPrinter printer;
	/**
	 * Shared by the content callback and both handler threads. Whichever side finishes last reads
	 * it to print.
	 */
	private String print_Content;
	private String connectMac;
	private String connectWifiIp;
	private Handler wifiHandler;
	private WifiCommunication wifiPrinter;
	private final static int WFPRINTER_REVMSG = 6;
	private RecThread recThread;
	private Printer printer_choose;
	private WebUtil_GetPrintCount webUtil_GetPrintCount;

	public PrintHelper(Activity context) {
		this.context = context;
		webUtil_GetPrintCount = new WebUtil_GetPrintCount(context, new GetPrintContentListener());
	}

	/**
	 * The connection thread, if not already running, and the content request start together. Content arrival and connection
	 * success both call printXiaoPiao, so whichever finishes last triggers the print. Other
	 * printer types start no connection.
	 */
	public void print(TreeMap<String, Object> map, Printer printer_c) {
		printer_choose = printer_c;
		// Clearing old content keeps a handler thread that starts now from printing the previous
		// receipt.
		print_Content = null;
		// Comparing with the literal first means a null type matches neither branch, though
		// content is still requested.
		if ("bluetooth".equals(printer_c.getType())) {
			connectMac = printer_c.getAddr();
			if (handler == null) {
				new LooperThread().start();
			}
		} else if ("net".equals(printer_c.getType())) {
			connectWifiIp = printer_c.getAddr();
			if (wifiHandler == null) {
				new WifiHandlerThread().start();
			}
		}
		webUtil_GetPrintCount.getPrintContent(map);
	}

	private synchronized void printXiaoPiao(String printContent) {
		String printType = printer_choose.getType();
		if ("bluetooth".equals(printType)) {
			if (handler == null) {
				// The connection thread prints the stored content once its handler exists.
				return;
			}
			if (printer == null) {
				printer = new BTPrinter(context, handler);
			}
			if (!printer.isBTopen()) // 蓝牙未开启
			{
				Intent enableIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				context.startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
			} else {
				// The first call when unconnected only connects. The connected message (what 1,
				// arg1 3) then sets isBTConned and calls back here with the stored content.
				if (isBTConned) {
					if (printer != null) {
						printer.printMsg(printContent);
					}
				} else {
					if (!TextUtils.isEmpty(connectMac)) {
						try {
							// The device is looked up from connectMac. Any exception during lookup
							// or connect becomes an unableConnect toast.
							BluetoothDevice device = printer
									.getDevByName(connectMac);
							printer.connect(device);
						} catch (Exception e) {
							new ToastUtils(context)
									.showToast(R.string.unableConnect);
						}
					}
				}
			}
		} else if ("net".equals(printType)) {
			if (wifiHandler == null) {
				// The handler thread prints the stored content once its handler exists.
				return;
			}
			// Only printer_origin 1 is handled, so other network origins print nothing.
			if (printer_choose.getPrinter_origin() == 1) {
				if (wifiPrinter == null) {
					// The socket reports its state to wifiHandler. Message 0 there marks the
					// connection and retries this print.
					wifiPrinter = new WifiCommunication(wifiHandler);
					if (!TextUtils.isEmpty(connectWifiIp)) {
						wifiPrinter.initSocket(connectWifiIp, 9100);
					}
				}
				if (isWifiConned) {
					// Sent on its own thread, which closes the socket afterward. The next print
					// therefore creates a new WifiCommunication and reconnects.
					new MyPrint(printContent).start();
				}
			}
		}
	}

	public void close() {
		if (printer != null) {
			printer.stop();
			printer = null;
		}
		isBTConned = false;
		if (wifiPrinter != null) {
			wifiPrinter.close();
			wifiPrinter = null;
		}
		isWifiConned = false;
		if (handler != null) {
			// Quitting the looper ends Looper.loop() so the thread can finish. Nulling the handler
			// makes the next print() start a new thread.
			handler.getLooper().quit();
			handler = null;
		}
		if (wifiHandler != null) {
			wifiHandler.getLooper().quit();
			wifiHandler = null;
		}
	}

	class LooperThread extends Thread {
		@Override
		public void run() {
			// Looper.prepare must come before the no-argument Handler, which binds to the calling
			// thread's looper.
			Looper.prepare();
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 1:
						switch (msg.arg1) {
						case 3:// 成功连接远程设备
							isBTConned = true;
							printXiaoPiao(print_Content);
							break;
						}
						break;
					case 5:
						if (!context.isFinishing()) {
						}
						break;
					case 6:
						if (!context.isFinishing()) {
							showAlertDialog_SingleModel(context.getResources()
									.getString(R.string.unableConnect));
						}
						break;
					}
				}
			};
			// Covers content that arrived while handler was still null, when printXiaoPiao
			// returned early. The lock keeps this from interleaving with the content callback.
			synchronized (PrintHelper.this) {
				if (print_Content != null && printer == null) {
					printXiaoPiao(print_Content);
				}
			}
			Looper.loop();
		}
	}

	class WifiHandlerThread extends Thread {
		@Override
		public void run() {
			Looper.prepare();
			wifiHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 0:
						// Message 0 marks the connection, prints the stored content, then starts
						// status polling.
						isWifiConned = true;
						new ToastUtils(context).showToast("连接成功");
						// 连接成功后，去打印
						printXiaoPiao(print_Content);
						recThread = new RecThread();
						recThread.start();
						break;
					case 1:
						// Message 1 clears the connected state and stops the status poller.
						isWifiConned = false;
						if (recThread != null) {
							recThread.interrupt();
						}
						break;
					case 2:
						if (!context.isFinishing()) {
							showAlertDialog_SingleModel(context.getResources()
									.getString(R.string.unableConnect));
						}
						break;
					case 4:
						if (recThread != null) {
							recThread.interrupt();
						}
						break;
					case WFPRINTER_REVMSG:
						// Only bit 6 of the low byte is tested. A status of 64 gives (64 >> 6) & 1
						// = 1 and shows the no-paper dialog, while 32 gives 0 and shows nothing.
						int status = Integer.parseInt(msg.obj.toString());
						byte readBuff = (byte) status;
						int n = (readBuff >> 6) & 0x01;
						if (n == 0x01 && !context.isFinishing()) {
							showAlertDialog_SingleModel(context.getResources()
									.getString(R.string.noPaper));
						}
						break;
					default:
						break;
					}
				}
			};
			// Same catch-up as the Bluetooth thread, for content that arrived before wifiHandler
			// existed.
			synchronized (PrintHelper.this) {
				if (print_Content != null && wifiPrinter == null) {
					printXiaoPiao(print_Content);
				}
			}
			Looper.loop();
		}
	}

	class RecThread extends Thread {
		@Override
		public void run() {
			super.run();

			try {
				// Polls the socket every 50 ms and forwards each byte other than -1 to
				// wifiHandler. Any exception, including interruption during sleep, ends the loop.
				int msgOk = -1;
				Message msg = new Message();
				while (true) {
					msgOk = wifiPrinter.revByte();
					if (msgOk != -1) {
						msg = wifiHandler.obtainMessage(WFPRINTER_REVMSG);
						msg.obj = msgOk;
						wifiHandler.sendMessage(msg);
					}
					Thread.sleep(50);
				}
			} catch (Exception e) {
			}
		}
	}

	class MyPrint extends Thread {
		private String printContent;

		MyPrint(String p_content) {
			this.printContent = p_content;
		}

		@Override
		public void run() {
			if (!TextUtils.isEmpty(printContent)) {
				if (wifiPrinter != null) {
					// Sends the paper command, then the content encoded as GBK, then the closing
					// command, and closes the socket.
					wifiPrinter.sndByte(WifiUtil.getPaperCommand());
					wifiPrinter.sendMsg(printContent, "GBK");
					byte[] overCommand=WifiUtil.getOverCommand();
					wifiPrinter.sndByte(overCommand);
					wifiPrinter.close();
					wifiPrinter = null;
					// The success toast is shown once per set flag and then cleared.
					if (demandSuccessFlag) {
						ToastUtils toastUtils = new ToastUtils(context);
						toastUtils.showCustomToast(1,
								context.getString(R.string.demand_success));
						demandSuccessFlag = false;
					}
				}
			} else {
				// Empty content is reported as an unableConnect toast.
				new ToastUtils(context).showToast(R.string.unableConnect);
			}
		}
	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				context);
		builder.setMessage(message)
				.setSingleMode(
						context.getResources().getString(R.string.ok))
				.create().show();
	}

	/**
	 * 接口监听
	 */
	private class GetPrintContentListener implements
			Interface_GetPrintContent {

		@Override
		public void onGetPrintContentSuccess(String print_Content) {
			// Content is stored before printing so a handler thread that connects later can still
			// print it.
			printSuccess = true;
			PrintHelper.this.print_Content = print_Content;
			printXiaoPiao(print_Content);
		}

		@Override
		public void onGetPrintContentFaild(ResponseError errorInfo) {
			// No dialog is shown while the activity is finishing.
			if (!context.isFinishing()) {
				showAlertDialog_SingleModel(errorInfo.errorMessage);
			}
		}
	}
}
