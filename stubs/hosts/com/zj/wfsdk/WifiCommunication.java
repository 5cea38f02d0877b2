// Stand-in for the receipt printer SDK's com.zj.wfsdk.WifiCommunication (network printer on a raw
// socket), written for this project from its callers (PrintHelper, Activity_Printer_Add,
// Activity_Base_Print). The printer is a stand-in device: whatever address is given answers, and
// the bytes sent to it are appended to <app files dir>/printer-out.bin. It reports to the caller's
// Handler with the message codes the callers handle: 0 connected, 1 disconnected, 4 send failed.
package com.zj.wfsdk;

import android.app.ActivityThread;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class WifiCommunication {
	public static final String OUTPUT_FILE = "printer-out.bin";

	private final Handler handler;
	private volatile String address;

	public WifiCommunication(Handler handler) {
		this.handler = handler;
	}

	public void initSocket(String ip, int port) {
		address = ip + ":" + port;
		report(0);
	}

	public void sndByte(byte[] data) {
		if (address == null) {
			report(4);
			return;
		}
		// The app's own files dir: no Context is handed to this class, so ask the running app.
		File out = new File(ActivityThread.currentApplication().getFilesDir(), OUTPUT_FILE);
		try (FileOutputStream stream = new FileOutputStream(out, true)) {
			stream.write(data);
		} catch (IOException e) {
			report(4);
		}
	}

	public void sendMsg(String msg, String charset) {
		try {
			sndByte(msg.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			report(4);
		}
	}

	/** A status byte from the printer, or -1 when it sent none (the stand-in never does). */
	public int revByte() {
		return -1;
	}

	public void close() {
		if (address != null) {
			address = null;
			report(1);
		}
	}

	private void report(int what) {
		if (handler != null) {
			handler.obtainMessage(what).sendToTarget();
		}
	}
}
