/*
 * Downloads an APK on a background executor into a temp file under the app's external "myapk"
 * directory, renames it to .apk once fully read, and opens the system installer. The worker thread
 * posts progress, cancel, error and completion as messages to UpdateHandler, which forwards them
 * to the UpdateListener. start must run first: it resets the cancel flag and creates the handler,
 * and it sets the name that download and installApk both use. One shared instance holds this
 * state, and the cancel flag is read and written only through synchronized accessors.
 */
package com.melveren.yongche.update;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.compat.fileprovider.FileProviderUtils;
import com.melveren.yongche.task.ExecutorManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 软件包下载安装工具
 */
public class AppUpdater
{
  private static final String TAG    = "VersionUpdatingTools";
  private String              apkName    = "";
  /**
   * Created lazily by getInstance, whose synchronization stops two threads from each creating one.
   */
  private static AppUpdater   instance = null;
  /**
   * Polled by the download loop between chunks and set from other threads, so it is only touched
   * inside the synchronized accessors.
   */
  private boolean             cancelled = false;
  private UpdateListener      listener;
  private UpdateHandler       handler;

  private AppUpdater()
  {
    super();
  }

  public synchronized static AppUpdater getInstance()
  {
    if (instance == null)
    {
      instance = new AppUpdater();
    }
    return instance;
  }

  /**
   * 开启安装包下载进程
   *
   * @param url 安装包所在的服务器的链接
   * @param apkName 安装包命名
   * @param listener 调用的监听器
   */
  public void start(final String url,String apkName, UpdateListener listener)
  {
    // Cleared so that a cancel from an earlier run does not stop this one.
    setCancelled(false);
    if (TextUtils.isEmpty(apkName))
    {
      // With no name given, a time-based one is used: "yongche-android-" followed by the current
      // milliseconds.
      this.apkName = "yongche-android-" + System.currentTimeMillis();
    }
    else
    {
      this.apkName = apkName;
    }
    this.listener = listener;
    if (this.listener != null)
    {
      // onStart runs on the caller's thread before the download is queued.
      this.listener.onStart();
    }
    // A new handler is bound to the calling thread's Looper, so start needs a thread with a
    // Looper. Later listener callbacks arrive on that thread.
    this.handler = new UpdateHandler(this);
    ExecutorManager.getInstance().execute(new Runnable()
    {
      @Override
      public void run()
      {
        // 清除外部存储上的所有安装包文件
        File myapkFile = MainAppcation.getInstance().getExternalFilesDir("myapk");
        // Empties the directory but keeps it, so old packages don't pile up.
        deleteRecursive(myapkFile);
        // The .temp suffix means only a stream read to the end ever gets the .apk name.
        File saveFile = new File(MainAppcation.getInstance().getExternalFilesDir("myapk") + "/", AppUpdater.this.apkName + ".temp");
        download(url, saveFile);
      }
    });
  }

  /**
   * 开启下载安装包服务
   *
   * @param urlPath 服务链接
   * @param saveFile 存储文件对象
   */
  private void download(String urlPath, File saveFile)
  {
    try
    {
      URL url = new URL(urlPath);
      HttpURLConnection connection;
      connection = (HttpURLConnection) url.openConnection();
      connection.connect();
      int responseCode = connection.getResponseCode();
      long length = connection.getContentLength();
      int progress = 0;

      if (length > 0 || responseCode == HttpURLConnection.HTTP_OK)
      {
        InputStream is = connection.getInputStream();
        if (is != null)
        {
          long downloadSize = 0;
          FileOutputStream fos = new FileOutputStream(saveFile);
          byte[] buf = new byte[100 * 1024];
          int len;
          while ((len = is.read(buf)) != -1)
          {
            // Cancellation is checked once per chunk, so it takes effect at the next read.
            if (!isCancelled())
            {
              fos.write(buf, 0, len);
              downloadSize += len;
              // Whole percent of the reported length. For example, 512000 of 2048000 bytes gives
              // 25.
              int newProgress = (int) (downloadSize * 100 / length);
              // A message is posted only when the percent changes, not once per chunk.
              if (progress != newProgress)
              {
                progress = newProgress;
                Message msg = handler.obtainMessage(UpdateHandler.MSG_PROGRESS);
                msg.arg1 = progress;
                handler.sendMessage(msg);
              }
            }
            else
            {
              // Removes the partial temp file before leaving the loop.
              if (saveFile.isFile())
              {
                saveFile.delete();
              }
              break;
            }
          }

          // 通知安装包下载完成
          if (!isCancelled())
          {
            // Flushed and closed before the rename so the .apk holds every byte that was read.
            fos.flush();
            fos.close();
            if (saveFile.isFile())
            {
              // This target is the same path that installApk opens later.
              saveFile.renameTo(new File(MainAppcation.getInstance().getExternalFilesDir("myapk") + "/", apkName + ".apk"));
            }
            // On this message the handler starts the installer and then calls onFinish.
            handler.sendEmptyMessage(UpdateHandler.MSG_COMPLETE);
          }
          else
          {
            // A cancel that comes after the last chunk still reports onCancel instead of
            // installing.
            handler.sendEmptyMessage(UpdateHandler.MSG_CANCEL);
          }
        }
        else
        {
          Message msg = handler.obtainMessage(UpdateHandler.MSG_ERROR);
          msg.obj = "建立连接失败！";
          handler.sendMessage(msg);
        }
      }
      else
      {
        Message msg = handler.obtainMessage(UpdateHandler.MSG_ERROR);
        msg.obj = "解析包出错，请联系客服!";
        handler.sendMessage(msg);
      }
    }
    catch (IOException e)
    {
      // Any I/O failure while connecting, reading or writing gets the same network error message.
      Message msg = handler.obtainMessage(UpdateHandler.MSG_ERROR);
      msg.obj = "网络原因导致下载安装包失败！";
      handler.sendMessage(msg);
      com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
    }
  }

  /**
   * 当前下载状态是否已经处于“取消”状态
   */
  public synchronized boolean isCancelled()
  {
    return cancelled;
  }

  /**
   * 设置当前下载是否处于“取消”状态
   */
  public synchronized void setCancelled(boolean cancelled)
  {
    this.cancelled = cancelled;
  }

  /**
   * 清除指定文件目录里包含的所有文件
   */
  private void deleteRecursive(File fileOrDirectory)
  {
    // listFiles returns null for a plain file or a missing directory, which ends the recursion. So
    // only the directory's contents are deleted.
    File[] fileArray = fileOrDirectory.listFiles();
    if (fileArray == null)
    {
      return;
    }
    for (File child : fileArray)
    {
      if (child.isDirectory())
      {
        deleteRecursive(child);
        try
        {
          // Runs after the recursive call has emptied the directory, since a directory that still
          // has entries cannot be deleted.
          child.delete();
        }
        catch (Exception e)
        {
          com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
      }
      else
        if (child.exists())
        {
          // For a plain file this call returns at once, because listFiles gives null.
          deleteRecursive(child);
          try
          {
            child.delete();
          }
          catch (Exception e)
          {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
          }
        }
    }
  }

  /**
   * 安装本地安装包
   */
  private void installApk()
  {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // Points the intent at the file named by the current apkName, with the package-archive MIME
    // type, through FileProviderUtils.
    FileProviderUtils.setIntentData(MainAppcation.getInstance(), intent, new File(MainAppcation.getInstance().getExternalFilesDir("myapk") + "/", apkName + ".apk"), "application/vnd.android.package-archive", true);
    // Needed because the activity is started from the application context, not from an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    MainAppcation.getInstance().startActivity(intent);
  }

  /**
   * 事件处理类
   *
   */
  private static class UpdateHandler extends Handler
  {
    /**
     * A weak reference, so queued messages don't keep the updater reachable.
     */
    WeakReference<AppUpdater> owner;
    public static final int   MSG_PROGRESS      = 200;
    public static final int   MSG_CANCEL        = 300;
    public static final int   MSG_ERROR         = 400;
    public static final int   MSG_COMPLETE      = 500;

    UpdateHandler(AppUpdater instance)
    {
      owner = new WeakReference<AppUpdater>(instance);
    }

    @Override
    public void handleMessage(Message msg)
    {
      // Messages that arrive after the updater has been collected are dropped.
      AppUpdater v = owner.get();
      if (v != null)
      {
        switch (msg.what)
        {
          case MSG_PROGRESS:
            if (v.listener != null)
            {
              v.listener.onProgress(msg.arg1);
            }
            break;
          case MSG_CANCEL:
            if (v.listener != null)
            {
              v.listener.onCancel();
            }
            break;
          case MSG_ERROR:
            if (v.listener != null)
            {
              // In download, msg.obj is always set to a String message text.
              v.listener.onError((String) msg.obj);
            }
            break;
          case MSG_COMPLETE:
            // The installer is launched before onFinish is called.
            v.installApk();
            if (v.listener != null)
            {
              v.listener.onFinish();
            }
            break;
        }
      }
    }

  }

  /**
   * 下载状态监听接口
   *
   */
  public interface UpdateListener
  {
    void onStart();

    /**
     * Called on start's thread each time the whole percent changes.
     */
    void onProgress(int progress);

    void onError(String errInfo);

    void onFinish();

    void onCancel();
  }
}
