/*
 * Downloads an APK on a background thread and opens the system installer when it finishes. The
 * worker thread writes the shared progress and mSavePath fields and reads cancelUpdate, and it
 * reports through a Handler created in the constructor. Call setProgressTextView and
 * setDownLoadListener before downloadApk, because the handler and the argument check use both
 * directly. downloadStop asks a running download to end.
 */
package cn.lorvitro.library.http;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {

	public static boolean isUpdating = false;
	private int progress; // 进度条进度值
	private String mSavePath; // 文件保存路径

	private DownloadListener downListener; // 下载事件回调接口

	private Activity mContext; // 上下文
	private String mUpdateUrl; // 下载url地址
	private String mSaveName; // 文件下载下来的名称

	/**
	 * volatile so that the download thread sees the flag set by downloadStop from another thread.
	 */
	private volatile boolean cancelUpdate = false; // 若设置为true取消下载事件

	private TextView tvProgress;

	private Handler mHandler;
	private static final int DOWNLOAD_ING = 1;
	private static final int DOWNLOAD_SUCCESS = 2;
	private static final int DOWNLOAD_FAIL = 3;
	private static final int DOWNLOAD_CANCEL = 4;

	public UpdateManager(Activity context, String url) {
		this.mContext = context;
		this.mUpdateUrl = url;
		try {
			// Takes the text after the last slash, e.g. a/b/app.apk gives app.apk. A null URL
			// throws here and leaves mSaveName null, which downloadApk then reports as an error.
			this.mSaveName = url.substring(url.lastIndexOf("/") + 1);
		} catch (Exception e) {
		}

		// A no-argument Handler, so the constructor must run on a thread that has a Looper, such
		// as the activity's main thread.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case DOWNLOAD_ING:
					tvProgress.setText(progress + "%");
					break;

				case DOWNLOAD_SUCCESS: // 下载完成
					installApk();
					break;

				case DOWNLOAD_FAIL: // 下载失败
					Toast.makeText(mContext, "文件下载失败！", Toast.LENGTH_SHORT)
							.show();
					downListener.onDownloadError();
					break;

				case DOWNLOAD_CANCEL:
					downListener.onDownloadCancel();
					break;

				default:
					break;
				}
			}
		};
	}

	/**
	 * @描述 展示进度信息的控件
	 */
	public void setProgressTextView(TextView textView) {
		this.tvProgress = textView;
	}

	public void setDownLoadListener(DownloadListener listener) {
		this.downListener = listener;
	}

	public void downloadApk() {
		if (mUpdateUrl == null || mUpdateUrl.equals("") || mSaveName == null
				|| mSaveName.equals("")) {
			downListener.onDownloadError();
		} else {
			new DownloadApkThread().start();
		}
	}

	/**
	 * 停止下载
	 */
	public void downloadStop() {
		cancelUpdate = true;
	}

	/**
	 * 安装
	 */
	private void installApk() {
		// The success callback fires first, whether or not the saved file is then found and the
		// installer launched.
		downListener.onDownloadSuccess();
		File apk = new File(mSavePath, mSaveName);
		if (apk.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://" + apk.toString()),
					"application/vnd.android.package-archive");
			mContext.startActivity(intent);
		}
	}

	private class DownloadApkThread extends Thread {

		@Override
		public void run() {
			try {
				// If external storage is not mounted, nothing is downloaded and no message reaches
				// the handler.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {

					// 优先使用公共下载目录
					String storage = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
					if (storage == null || storage.equals("")) {
						mSavePath = Environment.getExternalStorageDirectory()
								.getAbsolutePath() + "/MatchBox/download";
					} else {
						mSavePath = storage;
					}

					File file = new File(mSavePath);
					if (!file.exists()) {
						file.mkdirs();
					}
					File oldApkFile = new File(mSavePath + "/" + mSaveName);
					if (oldApkFile.exists()) {
						oldApkFile.delete();
					}
					File apkFile = new File(mSavePath, mSaveName);

					URL url = new URL(mUpdateUrl);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();

					int fileSize = conn.getContentLength();
					InputStream inStream = conn.getInputStream();
					FileOutputStream fos = new FileOutputStream(apkFile);

					int count = 0;
					byte[] b = new byte[1024];
					for (;;) {
						int numRead = inStream.read(b);
						count += numRead;
						// Percent done as an int, e.g. 512 of 2048 bytes gives 25. A message is
						// sent only when this value changes.
						final int pro = (int) (((float) count / fileSize) * 100);

						if (progress != pro) {
							progress = pro;
							mHandler.sendEmptyMessage(DOWNLOAD_ING);
						}
						// A read returning zero or less counts as a finished download; the success
						// message goes out before the streams are closed.
						if (numRead <= 0) {
							mHandler.sendEmptyMessage(DOWNLOAD_SUCCESS); // 下载完成
							break;
						}
						fos.write(b, 0, numRead);
						// Cancellation is checked only after each chunk of up to 1024 bytes is
						// written; the partial file is then deleted and the cancel message sent
						// below.
						if (cancelUpdate) {
							break;
						}
					}
					fos.close();
					inStream.close();
					conn.disconnect();

					if (cancelUpdate) {
						File apk = new File(mSavePath, mSaveName);
						if (apk.exists()) {
							apk.delete();
						}
						mHandler.sendEmptyMessage(DOWNLOAD_CANCEL);
					}
				}
			} catch (Exception e) {
				// Any exception is reported as a cancel if downloadStop was called, and as a
				// failure otherwise.
				if (cancelUpdate) {
					mHandler.sendEmptyMessage(DOWNLOAD_CANCEL);
				} else {
					mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
				}
			}
		}
	}

	/**
	 * @描述 下载事件回调接口
	 */
	public interface DownloadListener {

		void onDownloadSuccess();

		void onDownloadError();

		void onDownloadCancel();
	}
}
