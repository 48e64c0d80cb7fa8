/*
 * Message detail with title, cover and content, plus an add time held as a long.
 */
package com.melveren.yongche.model.response;

/**
 * Quest_getPushMessageById
 * Response{@link ResponsePushMessageById}
 * 获取消息详情
 */
public class ResponsePushMessageById
{
  public String msg_push_title;
  public String msg_push_cover;
  public String msg_push_content;
  public long msg_push_addtime;
}
