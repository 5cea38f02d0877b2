/*
 * Serves two roles: an application exception that carries a message and a cause, and an
 * uncaught-exception handler made through getAppExceptionHandler. As a handler, uncaughtException
 * first tries handleException, which logs the whole cause chain and shows a one-button dialog over
 * the current activity on a new looper thread. Only when handleException declines, because the
 * throwable is null or there is no current activity, does the earlier default handler run. Tapping
 * the dialog button calls CommonMethod.exitApp.
 */
package com.galrolin.merchantForAndroid.exception;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Log;

import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class AppException extends Exception implements Thread.UncaughtExceptionHandler{
	private static final long serialVersionUID = -6262909398048670705L;
	
	/**
	 * Read when the object is built, so it holds whatever default handler was set before this one;
	 * it is the fallback when handleException returns false.
	 */
	private Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	private GlobalInfo globalInfo;
	private String message;
	
	/**
	 * Only the handler role sets globalInfo; exceptions made with the public constructor leave it
	 * null.
	 */
	private AppException(GlobalInfo globalInfo) {
		this.globalInfo = globalInfo;
	}
	
	public AppException(String msg, Exception excp){
		super(msg, excp);
	}

	
	@Override
	public String getMessage() {
		// Returns what setMessage stored, or the msg passed to the constructor until setMessage
		// is called.
		return message != null ? message : super.getMessage();
	}
	
	public void setMessage(String message) {
		this.message = message;
	}

	public static AppException getAppExceptionHandler(GlobalInfo globalInfo) {
		return new AppException(globalInfo);
	}
	
	@Override
	public void uncaughtException(Thread mThread, Throwable mThrowable) {
		// A true result skips the earlier default handler, so the dialog path decides what happens
		// next instead of that handler.
		if(!handleException(mThrowable) && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(mThread, mThrowable);
		}
	}
	
	private boolean handleException(Throwable mThrowable) {
		if(mThrowable == null) {
			return false;
		}
		
		// The activity supplies both the dialog's context and its string resources; with none
		// there is nowhere to show the dialog, so the caller falls back.
		final Activity activity = CommonMethod.getCurrentActivity(globalInfo);
		if(activity == null) {
			return false;
		}
		
		printLog(mThrowable);
		
		// Looper.prepare gives the new thread the message queue the dialog needs, and Looper.loop
		// keeps that thread running so the button click gets dispatched.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				showAlertDialog_RegistSuccess(activity, activity.getResources().getString(R.string.exception));
				Looper.loop();
			}			
		}.start();
		return true;
	}

	/**
	 * Puts the top-level stack trace and then each cause down the getCause chain into one string,
	 * and logs it at error level.
	 */
	private void printLog(Throwable mThrowable) {
		Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        mThrowable.printStackTrace(printWriter);
        Throwable cause = mThrowable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = info.toString();
        Log.e("======Exception=======", result);
	}
	
	private void showAlertDialog_RegistSuccess(final Context context, String message){
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);

		builder.setSingleModeWhitListener(context.getResources().getString(R.string.never_mind), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The app exits before the dialog is dismissed.
				CommonMethod.exitApp(context, globalInfo);
				dialog.dismiss();
			}
		});
		
		builder.setMessage(message).setSingleMode(context.getResources().getString(R.string.never_mind)).create().show();	
	}
}
