package com.melveren.yongche.model.response;

/** 反馈问题*/
@SuppressWarnings("unused")
public class ResponseFeedbackProblem {
    /**
     * 问题内容
     */
    public String problem_descript;
    /**
     * 问题种类id
     */
    public int user_feedback_problem_category_id;
}
