package com.melveren.yongche.model.response;

/** 调查问卷列表*/
@SuppressWarnings("unused")
public class ResponseQuestionListBean {
    /**
     * 问题id
     */
    public int question_id;
    /**
     * 问题标题
     */
    public String question_title;
    /**
     * 问题描述
     */
    public String question_content;
    /**
     * 是否显示
     */
    public boolean isVisible;

}
