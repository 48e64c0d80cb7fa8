/*
 * Holds a question_version_number and a type as primitive ints, so unlike the Object-typed ids
 * elsewhere they can never be null.
 */
package com.melveren.yongche.model.request;

public class Get_question_listRequest extends BaseRequest {

    /**
     * question_version_number : 1
     * user_id : 1
     * type : 1
     */

    private int question_version_number;
    /**
     * An int field that is never set defaults to 0, so a request that was never given setType
     * reports 0 from getType.
     */
    private int type;

    public int getQuestion_version_number() {
        return question_version_number;
    }

    public void setQuestion_version_number(int question_version_number) {
        this.question_version_number = question_version_number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
