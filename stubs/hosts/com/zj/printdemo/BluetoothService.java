// Stand-in for the receipt printer SDK's com.zj.printdemo.BluetoothService, written for this
// project from its caller (commons/BTPrinter). Adapter state, discovery and paired devices come
// from Android's BluetoothAdapter; the printer itself is a stand-in device: connecting to any
// device succeeds and the bytes written to it are appended to <app files dir>/printer-out.bin.
// It reports to the caller's Handler with the codes the callers handle: what 1 with arg1 3 when
// connected, what 6 when the device cannot be connected.
package com.zj.printdemo;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class BluetoothService {
	public static final String OUTPUT_FILE = "printer-out.bin";
	public static final int MESSAGE_STATE_CHANGE = 1;
	public static final int STATE_CONNECTED = 3;
	public static final int MESSAGE_UNABLE_CONNECT = 6;

	private final Context context;
	private final Handler handler;
	private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	private final Set<BluetoothDevice> found = new LinkedHashSet<>();
	private boolean receiving;
	private volatile BluetoothDevice connected;

	// Remembers the devices discovery reports, so getDevByName finds them as well as paired ones.
	private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (device != null) {
				synchronized (found) {
					found.add(device);
				}
			}
		}
	};

	public BluetoothService(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public boolean isAvailable() {
		return adapter != null;
	}

	public boolean isBTopen() {
		return adapter != null && adapter.isEnabled();
	}

	public boolean isDiscovering() {
		return adapter.isDiscovering();
	}

	public void startDiscovery() {
		if (!receiving) {
			context.registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
			receiving = true;
		}
		adapter.startDiscovery();
	}

	public void cancelDiscovery() {
		adapter.cancelDiscovery();
	}

	public Set<BluetoothDevice> getPairedDev() {
		return adapter.getBondedDevices();
	}

	public BluetoothDevice getDevByMac(String mac) {
		return adapter.getRemoteDevice(mac);
	}

	/** A paired or discovered device with this name (callers also pass an address here). */
	public BluetoothDevice getDevByName(String name) {
		Set<BluetoothDevice> devices = new HashSet<>(adapter.getBondedDevices());
		synchronized (found) {
			devices.addAll(found);
		}
		for (BluetoothDevice device : devices) {
			if (name != null && (name.equals(device.getName()) || name.equals(device.getAddress()))) {
				return device;
			}
		}
		return null;
	}

	public void connect(BluetoothDevice device) {
		if (device == null) {
			handler.obtainMessage(MESSAGE_UNABLE_CONNECT).sendToTarget();
			return;
		}
		connected = device;
		handler.obtainMessage(MESSAGE_STATE_CHANGE, STATE_CONNECTED, -1).sendToTarget();
	}

	public void stop() {
		connected = null;
		if (receiving) {
			context.unregisterReceiver(foundReceiver);
			receiving = false;
		}
	}

	public void write(byte[] data) {
		if (connected == null) {
			return;
		}
		File out = new File(context.getFilesDir(), OUTPUT_FILE);
		try (FileOutputStream stream = new FileOutputStream(out, true)) {
			stream.write(data);
		} catch (IOException e) {
			handler.obtainMessage(MESSAGE_UNABLE_CONNECT).sendToTarget();
		}
	}

	public void sendMessage(String msg, String charset) {
		try {
			write(msg.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(charset, e);
		}
	}
}
