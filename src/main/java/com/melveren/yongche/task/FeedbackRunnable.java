/*
 * Sends a user feedback request synchronously and reports the outcome to a Handler, so run must be
 * called off the main thread. run first replaces each non-empty image path, img1 to img6, with a
 * prefixed Base64 string of the decoded bitmap. It then posts the parameters through the user
 * service and passes the response body to handleResponse. handleResponse picks the message code
 * from problem_type: 62 or 63 when it is 1, otherwise 64 or 65, with the error text in msg.obj for
 * 63 and 65.
 */
package com.melveren.yongche.task;

import retrofit2.Call;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melveren.yongche.model.api.ApiManager;
import com.melveren.yongche.model.api.ApiUtils;
import com.melveren.yongche.model.request.UserFeedbackRequest;
import com.melveren.yongche.tools.BitmapUtils;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackRunnable implements Runnable {
	private Handler handler;
	private UserFeedbackRequest request;

	public FeedbackRunnable(Handler handler, UserFeedbackRequest request) {
		this.handler = handler;
		this.request = request;
	}

	@Override
	public void run() {
		// The request fields are overwritten in place. If decodeFile returns null because the path
		// is not a readable image, the path is left unchanged and sent as is.
		if(!TextUtils.isEmpty(request.img1)){
			Bitmap bitmap = BitmapFactory.decodeFile(request.img1);
			if(bitmap != null){
				request.img1 = "suffix:jpg;base64;"+BitmapUtils.bitmapToBase64(bitmap);
			}
		}

		if(!TextUtils.isEmpty(request.img2)){
			Bitmap bitmap = BitmapFactory.decodeFile(request.img2);
			if(bitmap != null){
				request.img2 = "suffix:jpg;base64;"+BitmapUtils.bitmapToBase64(bitmap);
			}
		}

		if(!TextUtils.isEmpty(request.img3)){
			Bitmap bitmap = BitmapFactory.decodeFile(request.img3);
			if(bitmap != null){
				request.img3 = "suffix:jpg;base64;"+BitmapUtils.bitmapToBase64(bitmap);
			}
		}

		if(!TextUtils.isEmpty(request.img4)){
			Bitmap bitmap = BitmapFactory.decodeFile(request.img4);
			if(bitmap != null){
				request.img4 = "suffix:jpg;base64;"+BitmapUtils.bitmapToBase64(bitmap);
			}
		}

		if(!TextUtils.isEmpty(request.img5)){
			Bitmap bitmap = BitmapFactory.decodeFile(request.img5);
			if(bitmap != null){
				request.img5 = "suffix:jpg;base64;"+BitmapUtils.bitmapToBase64(bitmap);
			}
		}

		if(!TextUtils.isEmpty(request.img6)){
			Bitmap bitmap = BitmapFactory.decodeFile(request.img6);
			if(bitmap != null){
				request.img6 = "suffix:jpg;base64;"+BitmapUtils.bitmapToBase64(bitmap);
			}
		}

		HashMap<String,String> params = ApiUtils.getParams(request);
		Call<String> call = ApiManager.getUserService().userFeedBackProblem(params);


		try{
			// Retrofit's body() is null for a non-2xx response, so HTTP errors reach the
			// empty-body branch of handleResponse, just as an IOException does.
			handleResponse(call.execute().body());
		}catch (IOException e){
			handleResponse(null);
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * 处理反馈结果
	 *
	 * @param body
	 * 		请求结果
	 */
	private void handleResponse(String body) {
		if(!TextUtils.isEmpty(body)){

			// 去除返回的json串头部的“串是无宽字节”
			body = body.startsWith("\uFEFF") ? body.substring(1) : body;

			try{
				JSONObject jsonObject = new JSONObject(body);
				// A missing errCode defaults to -1, so only an explicit 0 counts as success. For
				// example, a body without the key yields 63 or 65, with errMsg empty if that key
				// is absent too.
				int errCode = jsonObject.optInt("errCode", -1);
				String errMsg = jsonObject.optString("errMsg");
				if(errCode == 0){
					if(request.problem_type == 1){
						handler.sendEmptyMessage(62);
					}else{
						handler.sendEmptyMessage(64);
					}
				}else{
					Message msg;
					if(request.problem_type == 1){
						msg = handler.obtainMessage(63);
					}else{
						msg = handler.obtainMessage(65);
					}
					msg.obj = errMsg;
					handler.sendMessage(msg);
				}
			}catch (JSONException e){
				// Malformed JSON still sends a failure message, so the handler hears back in this
				// case too.
				Message msg;
				if(request.problem_type == 1){
					msg = handler.obtainMessage(63);
				}else{
					msg = handler.obtainMessage(65);
				}
				msg.obj = "解析异常";
				handler.sendMessage(msg);
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			}
		}else{
			Message msg;
			if(request.problem_type == 1){
				msg = handler.obtainMessage(63);
			}else{
				msg = handler.obtainMessage(65);
			}
			msg.obj = "请求服务器异常";
			handler.sendMessage(msg);
		}
	}

}
