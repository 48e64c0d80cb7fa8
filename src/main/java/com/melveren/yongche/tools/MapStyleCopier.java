/*
 * Copies a file from the app's assets to external storage on a background thread and reports the
 * result through FileCopyCallback on the main thread. copyAssetAsync starts the thread, and
 * copyAsset copies the bytes and records success or the error message in fields. A main-looper
 * Handler then turns that result into onSuccess or onFailure. One shared instance from getInstance
 * holds the callback and result state for every copy. The callback must be set before the copy
 * finishes, because results that arrive with no callback are dropped.
 */
package com.melveren.yongche.tools;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MapStyleCopier {
    private static MapStyleCopier instance = null;
    /**
     * what codes passed from the copy thread to the handler; the failure message carries the error
     * text in obj.
     */
    private static final int MSG_SUCCESS = 1;// 拷贝成功的标识
    private static final int MSG_FAILURE = 0;// 拷贝失败的标识
    /**
     * External Sdcard File
     * 外部文件的目录
     */
    public static final String STYLE_FILE_PATH =  Environment.getExternalStorageDirectory() + "/map_style.data";

    /**
     *  file copy call back interface  文件拷贝回调接口
     */
    public interface FileCopyCallback {
        void onSuccess();
        void onFailure(String error);
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With no callback set, the result message is ignored.
            if (callback != null) {
                if (msg.what == MSG_SUCCESS) {
                    callback.onSuccess();
                }
                if (msg.what == MSG_FAILURE) {
                    callback.onFailure(msg.obj.toString());
                }
            }
        }
    };

    private FileCopyCallback callback;
    private Context context;
    private volatile boolean copySucceeded; // control copy status  控制文件拷贝状态
    private String errorMessage;

    /**
     * Created lazily without synchronization. Later calls ignore their context argument and keep
     * the one from the first call.
     */
    public static MapStyleCopier getInstance(Context context) {
        if (instance == null) {
            instance = new MapStyleCopier(context);
        }
        return instance;
    }

    private MapStyleCopier(Context context) {
        this.context = context;
    }

    /**
     * copy asset file async  将文件拷贝到sdcard上
     * @param fileName the name of need copy file  assets目录下文件的名称
     * @return MapStyleCopier obj
     */
    public MapStyleCopier copyAssetAsync(final String fileName, final String desFileName) {
        // copySucceeded and errorMessage are read right after copyAsset on the same thread, so
        // they reflect this run's outcome when the message is posted.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                copyAsset(context, fileName, desFileName);
                if (copySucceeded) {
                    handler.obtainMessage(MSG_SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(MSG_FAILURE, errorMessage).sendToTarget();
                }
            }
        });
        thread.start();
        return this;
    }

    /**
     * config callback  设置回调
     * @param callback FileCopyCallback obj
     */
    public void setCallback(FileCopyCallback callback) {
        this.callback = callback;
    }

    /**
     * copy asset file 拷贝文件 核心方法
     */
    private void copyAsset(Context context,  String fileName, String desFileName){
        try{

            // desFileName is resolved under the external storage root, not taken from
            // STYLE_FILE_PATH. Passing "map_style.data" gives that same path.
            File outFile = new File(Environment.getExternalStorageDirectory(), desFileName);
            InputStream inputStream = context.getAssets().open(fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(outFile);
            int byteCount = 0;
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at end of stream, writing only the
            // byteCount bytes actually read each time.
            while((byteCount = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, byteCount);
            }
            fileOutputStream.flush();
            inputStream.close();
            fileOutputStream.close();

            copySucceeded = true;
        }
        catch(Exception ex){
            ThrowableExtension.printStackTrace(ex);
            copySucceeded = false;
            errorMessage = ex.getMessage();
        }

    }
}
