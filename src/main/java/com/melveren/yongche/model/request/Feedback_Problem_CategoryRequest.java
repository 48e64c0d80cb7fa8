/*
 * Request adding one Object-typed problem type to BaseRequest's common fields, stored as given and
 * null until set.
 */
package com.melveren.yongche.model.request;

public class Feedback_Problem_CategoryRequest extends BaseRequest{

    private   Object problem_type;//	问题类型

    public Object getProblem_type() {
        return problem_type;
    }

    public void setProblem_type(Object problem_type) {
        this.problem_type = problem_type;
    }
}
