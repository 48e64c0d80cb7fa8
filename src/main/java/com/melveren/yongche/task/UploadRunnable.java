/*
 * Uploads a user audit image request synchronously and reports each step to a Handler. run sends
 * MSG_UPLOAD_START with arg1 set to 1 and then 2 before the call, and to 3 after a successful
 * response, followed by MSG_UPLOAD_SUCCESS carrying the raw body. A null request, a non-2xx status
 * or any exception sends MSG_UPLOAD_FAILED instead. readFileToString reads a whole file into a
 * String.
 */
package com.melveren.yongche.task;

import retrofit2.Call;
import retrofit2.Response;

import android.os.Handler;
import android.os.Message;

import com.melveren.yongche.model.api.ApiManager;
import com.melveren.yongche.model.api.ApiUtils;
import com.melveren.yongche.model.request.UploadUserAuditImgReq;
import com.melveren.yongche.tools.ResponseLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

/**
 * Uploads user audit images and reports progress to the handler.
 */
public class UploadRunnable implements Runnable {
    private static final String TAG = "UploadAudioRunnable";
    private UploadUserAuditImgReq request;

    /**
     * These are the codes the Handler receives; START carries a step number from 1 to 3 in arg1.
     */
    public static final int MSG_UPLOAD_START = 101;
    public static final int MSG_UPLOAD_FAILED = 102;
    public static final int MSG_UPLOAD_SUCCESS = 103;

    private Handler handler;

    public UploadRunnable(Handler h, UploadUserAuditImgReq r) {
        handler = h;
        request = r;
    }

    @Override
    public void run() {
        Message startMsg = handler.obtainMessage(MSG_UPLOAD_START);
        startMsg.arg1 = 1;
        handler.sendMessage(startMsg);
        Message msg2 = handler.obtainMessage(MSG_UPLOAD_START);
        msg2.arg1 = 2;
        handler.sendMessage(msg2);
        ResponseLogger.logInfo(TAG, "上传结果==开始上传");
        // A null request skips the network call, but the two START messages have already been sent
        // before FAILED.
        if(request == null){
            Message msg3 = handler.obtainMessage(MSG_UPLOAD_FAILED);
            handler.sendMessage(msg3);
        }else{
            HashMap<String,String> params = ApiUtils.getParams(request);
            Call<String> call = ApiManager.getUserService().uploadUserAuditImage(params);
            try {
                Response<String> response = call.execute();
                if (!response.isSuccessful()) {
                    // Throwing here sends non-2xx responses into the same catch block as network
                    // errors.
                    throw new IOException("HTTP " + response.code());
                }
                String body = response.body();
                Message msg3 = handler.obtainMessage(MSG_UPLOAD_START);
                msg3.arg1 = 3;
                handler.sendMessage(msg3);
                Message msg4 = handler.obtainMessage(MSG_UPLOAD_SUCCESS);
                msg4.obj = body;
                handler.sendMessage(msg4);
                ResponseLogger.logInfo(TAG, "上传结果==得到响应");
            } catch (Exception e) {
                Message msg3 = handler.obtainMessage(MSG_UPLOAD_FAILED);
                handler.sendMessage(msg3);
                ResponseLogger.logInfo(TAG, "上传结果== 失败");
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Returns null when the file does not exist or reading fails. The bytes are decoded with the
     * platform default charset, which is UTF-8 on Android.
     */
    public String readFileToString(String path) {
        String fileString = null;
        File file = new File(path);
        if (file.exists()) {
            FileInputStream inputStream;
            try {
                inputStream = new FileInputStream(file);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Copies up to 1024 bytes per read until read returns -1 at end of file; for
                // example, a 2500-byte file might take reads of 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                byte[] data = outputStream.toByteArray();
                ResponseLogger.logInfo(TAG, "读取成功");
                fileString = new String(data);
            } catch (FileNotFoundException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            } catch (IOException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }

        return fileString;
    }
}
