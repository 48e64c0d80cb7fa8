/*
 * Carries one user feedback submission on top of BaseRequest: problem descriptions and category
 * ids as string lists behind accessors, plus public fields for the car number, problem type,
 * charging interface id, a feedback object and six image strings img1 to img6.
 */
package com.melveren.yongche.model.request;

import java.util.ArrayList;

public class UserFeedbackRequest extends BaseRequest{
    private ArrayList<String> problem_descript;
    private ArrayList<String> user_feedback_problem_category_id;
    public Object car_number;
    public int problem_type;
    public Object charging_equipment_interface_id;
    public Object user_feedback_problem;
    public String img1;
    public String img2;
    public String img3;
    public String img4;
    public String img5;
    public String img6;

    /**
     * Accessor names differ from the snake_case field; the list itself is returned and stored, not
     * copied, so caller edits change this request.
     */
    public ArrayList<String> getProblemCategoryIds() {
        return user_feedback_problem_category_id;
    }

    public void setProblemCategoryIds(ArrayList<String> user_feedback_problem_category_id) {
        this.user_feedback_problem_category_id = user_feedback_problem_category_id;
    }

    public ArrayList<String> getProblem_descript() {
        return problem_descript;
    }

    public void setProblem_descript(ArrayList<String> problem_descript) {
        this.problem_descript = problem_descript;
    }
}
