/*
 * Downloads the file named by the "downUrl" extra into the app's cache directory on an AsyncTask,
 * while a horizontal progress dialog shows the percentage, then opens the file with the
 * package-archive viewer. onCreate starts the task. onPreExecute shows the managed dialog built in
 * onCreateDialog, doInBackground streams the response and publishes percent steps,
 * onProgressUpdate moves the bar on the UI thread, and onPostExecute dismisses the dialog. Any
 * exception is logged and ends the task without opening the installer.
 */
package com.galrolin.merchantForAndroid;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.galrolin.merchantForAndroid.customerControls.update.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Activity_Down extends Activity_Base {
	private static final String TAG = "DownloadService";
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	private ProgressDialog mProgressDialog;
	public String fileURL;// 文件下载地址
	private Context context; // 上下文对象
	/**
	 * Size of each chunk read from the response stream and written to the file.
	 */
	private static final int BUFFER_SIZE = 10 * 1024; // 10kb

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		fileURL = getIntent().getStringExtra("downUrl");
		new DownloadFileAsync().execute(fileURL);// 开始执行异步下载任务.下载完成后自动进入安装页面
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_DOWNLOAD_PROGRESS: // 进度条dialog
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("下载中...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setMax(100);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// The dialog cannot be dismissed with the back key, so it stays up until
			// onPostExecute.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			return mProgressDialog;
		default:
			return null;
		}
	}

	// Async Task to Download files
	class DownloadFileAsync extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(DIALOG_DOWNLOAD_PROGRESS);
		}

		@Override
		protected String doInBackground(String... aurl) {
			InputStream in = null;

			FileOutputStream os = null;
			try {
				URL url = null;
				// Reads the fileURL field; the URL passed to execute in aurl is not used.
				url = new URL(fileURL);
				HttpURLConnection urlConnection = (HttpURLConnection) url
						.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				urlConnection.setConnectTimeout(10 * 1000);
				urlConnection.setReadTimeout(10 * 1000);
				urlConnection.setRequestProperty("Connection", "Keep-Alive");
				urlConnection.setRequestProperty("Charset", "UTF-8");
				urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");

				// 连接建立成功后要做的事
				{
					urlConnection.connect();
					final long lenghtOfFile = urlConnection.getContentLength();
					long total = 0;

					// 采用流的方式下载文件
					in = urlConnection.getInputStream();
					File dir = StorageUtils.getCacheDirectory(context);
					// The file name is the part of the URL after its last '/', so ".../app.apk" is
					// saved as app.apk in the cache directory.
					String apkName = fileURL.substring(
							fileURL.lastIndexOf("/") + 1, fileURL.length());
					File apkFile = new File(dir, apkName);
					os = new FileOutputStream(apkFile);
					byte[] buffer = new byte[BUFFER_SIZE];
					int oldProgress = 0;
					int bytes_readed = 0;
					while ((bytes_readed = in.read(buffer)) != -1) {
						total += bytes_readed;
						os.write(buffer, 0, bytes_readed);
						// Percent of getContentLength: 5120 of 20480 bytes gives 25. A value is
						// published only when the whole percent changes, which keeps UI updates to
						// about one per step.
						int progress = (int) ((total * 100) / lenghtOfFile);
						if (progress != oldProgress) {
							publishProgress("" + progress);// 调用ProgressDialog更新
						}
						oldProgress = progress;
					}
					// 启动安装界面
					Intent installAPKIntent = new Intent(
							Intent.ACTION_VIEW);
					// chmod 644 makes the cached file readable by other processes such as the
					// installer. The process is started but never waited for.
					ProcessBuilder pb = new ProcessBuilder(new String[] {
							"chmod", "644", apkFile.toString() });
					pb.start();
					installAPKIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					installAPKIntent.setDataAndType(Uri.fromFile(apkFile),
							"application/vnd.android.package-archive");
					startActivity(installAPKIntent);
				}
			} catch (Exception e) {
				Log.e(TAG, "download apk file error", e);
			} finally {
				// Closes the output stream first, then the input, on both success and failure.
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			Log.e(TAG, progress[0]);
			// The progress string comes from publishProgress and is parsed back into an int for
			// the bar.
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String unused) {
			// Runs after doInBackground returns, whether the download succeeded or an exception
			// was logged.
			dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
		}
	}

}
