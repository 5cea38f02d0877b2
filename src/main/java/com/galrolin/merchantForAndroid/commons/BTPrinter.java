/*
 * Wraps a BluetoothService for a receipt printer: discovery, device lookups and state queries pass
 * straight through, connect runs on its own thread, and the print methods send GBK text or raw
 * bytes. Messages from the service go to the Handler given to the constructor. After stop the
 * service reference is null, so this instance can't be used again and a new one is needed.
 */
package com.galrolin.merchantForAndroid.commons;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.zj.printdemo.BluetoothService;
import com.zj.printdemo.PrintPic;

import java.util.Set;

public class BTPrinter {
    private BluetoothService bluetoothService ;
    private BluetoothSocket mmSocket;

    public BTPrinter(Context context, Handler handler ) {
        bluetoothService = new BluetoothService(context, handler);
    }

    public boolean isDiscovering() {
        return bluetoothService.isDiscovering();
    }

    public boolean isAvailable() {
        return bluetoothService.isAvailable();
    }

    public boolean isBTopen() {
        return bluetoothService.isBTopen();
    }

    public void startDiscovery() {
        bluetoothService.startDiscovery();
    }

    public void cancalDiscov() {
        bluetoothService.cancelDiscovery();
    }

    public BluetoothDevice getDevByMac(String mac)  {
        return bluetoothService.getDevByMac(mac);
    }

    public BluetoothDevice getDevByName(String name)  {
        return bluetoothService.getDevByName(name);
    }

    public void connect(BluetoothDevice device) {
        // Connecting runs on a separate ConnectThread, so this method returns before the
        // connection is made and gives no result.
        new ConnectThread(device).start();
    }

    public Set<BluetoothDevice> getPairedDevices() {
        return bluetoothService.getPairedDev();
    }

    class ConnectThread extends Thread {
        BluetoothDevice mmDevice;
        ConnectThread(BluetoothDevice device) {
            mmDevice = device;
        }
        @Override
        public void run() {
            bluetoothService.connect(mmDevice);
        }
    }

    public void stop () {
        if (bluetoothService != null) {
            bluetoothService.stop();
        }
        bluetoothService = null;

    }

    //普通打印
    public void printMsg(String msg) {
        // Text is encoded as GBK before it is sent.
        bluetoothService.sendMessage(msg, "GBK");
    }
    //打印主题
    public void printTitleMsg(String msg, int paperType) {
        // cmd[2] starts at 0, so the |= makes it 0x10; the same three bytes are sent before the
        // title with that bit set and after it with the bit cleared by the 0xEF mask, so text
        // printed later goes back to the plain setting.
        byte[] cmd = new byte[3];
        cmd[0] = 0x1b;
        cmd[1] = 0x21;

        cmd[2] |= 0x10;
        bluetoothService.write(cmd);

        String title = Wraper.wrapTitle(msg, paperType);
        bluetoothService.sendMessage(title, "GBK");

        cmd[2] &= 0xEF;
        bluetoothService.write(cmd);
    }

    @SuppressLint("SdCardPath")
    public void printImage(String filePath) {
        // Feeds one line before the image.
        printMsg("\n");
        // decodeFile returns null for an unreadable file, and then no image is printed. The bitmap is
        // used only for its width; drawImage loads the path again.
        Bitmap map = BitmapFactory.decodeFile(filePath);
        if (map == null) {
            return;
        }
        PrintPic pg = new PrintPic();
        pg.initCanvas(384);
        pg.initPaint();
        // Centres the image with integer math: if pg.width is 384 and the bitmap is 200 wide, x is
        // 192 - 100 = 92.
        pg.drawImage(pg.width/2 - map.getWidth()/2, 10.0f, filePath);
        byte[] sendData = pg.printDraw();
        bluetoothService.write(sendData);
    }

}
