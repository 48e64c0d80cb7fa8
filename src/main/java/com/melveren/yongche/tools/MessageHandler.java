/*
 * Android Handler that runs the base handling and then passes each message to the MessageCallback
 * given at construction; with a null callback, messages are ignored.
 */
package com.melveren.yongche.tools;

import android.os.Handler;
import android.os.Message;

import com.melveren.yongche.callback.MessageCallback;

public class MessageHandler extends Handler {
 MessageCallback listener;
 public MessageHandler(MessageCallback listener){
     this.listener=listener;
 }
 @Override
 public void handleMessage(Message msg) {
     super.handleMessage(msg);
     if(listener!=null){
         listener.onMessage(msg);
     }
 }
}
