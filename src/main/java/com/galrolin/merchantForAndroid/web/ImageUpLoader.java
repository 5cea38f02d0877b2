/*
 * Uploads one image file on a new worker thread and reports the outcome to an
 * Interface_ImageUpLoader through a Handler. The worker passes the handler to ImageUploadUtil
 * together with the request fields from WebUtils. The handler treats what 0 as a failure and what
 * 1 as a raw response string, which it parses to decide between success and failure. Callbacks run
 * on the thread whose Looper the handler was bound to.
 */
package com.galrolin.merchantForAndroid.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.BaseBackJson;
import com.galrolin.merchantForAndroid.web.inter.Interface_ImageUpLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageUpLoader {
	private Interface_ImageUpLoader interface_ImageUpLoader;
	private WebUtils webUtils;
	private String errorMsg;
	private Context context;
	
	public ImageUpLoader(Context context,Interface_ImageUpLoader interface_ImageUpLoader) {
		this.context = context; 
		this.interface_ImageUpLoader = interface_ImageUpLoader;
		
		// Resolved once, so every failure reports this same text whatever the cause.
		errorMsg = context.getString(R.string.uploadfailed);
		webUtils = new WebUtils();
	}
	
	
	/**
	 * Each call starts its own thread, so uploads are not queued, and overlapping calls report
	 * back independently.
	 */
	public void upLoad(File path) {
		Thread thread = new Thread(new Thread_send(path));
		thread.start();
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object. That
	 * thread must therefore have a Looper, and callbacks arrive on it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				interface_ImageUpLoader.onUpLoadFailed(errorMsg);
			}else if (msg.what == 1) {
				String result = (String) msg.obj;
				BaseBackJson backInfo = webUtils.resolveBaseBackString(result);
				// Only code 0 counts as success, and its data string is passed to the listener.
				// Messages with a what other than 0 or 1 are ignored.
				if (backInfo.getCode() == 0) {
					Log.e("==backInfo.getData()===", backInfo.getData());
					interface_ImageUpLoader.onUpLoadSuccess(backInfo.getData());
				}else {
					interface_ImageUpLoader.onUpLoadFailed(errorMsg);
				}
			} 
		}
	};
	
	/**
	 * The file goes out under the form field "img". An exception here is reported as a failure.
	 */
	private void uploadFile(File path){
		// This empty map is replaced at once by the one WebUtils builds on the next line.
		Map<String, Object> maps = new HashMap<String, Object>(); 
		maps = webUtils.getJsonStrToUpload(context); 
		Map<String, File> files= new HashMap<String, File>(); 
		files.put("img", path);
		try {
			ImageUploadUtil.uploadImages(handler, 
					"https://api.merchant.example:1442/utils/img/addimg", 
					maps, 
					files);
		} catch (Exception e) {
			e.printStackTrace();
			// A thrown exception is turned into a what 0 message, so the listener still hears of
			// the failure on the handler's thread rather than the worker's.
			handler.sendEmptyMessage(0);
		}
	}
	
	
	private class Thread_send implements  Runnable {
		File path;
		
		public Thread_send(File path) {
			this.path = path;
		}
		
		@Override
		public void run() {
			uploadFile(path);
		}
		
	}
	
}
