/*
 * Wraps the list of charging operators. Each OperatorsBean pairs the operator's id and name with a
 * checked flag kept on the same object, so the selection lives in the list itself.
 */
package com.melveren.yongche.model.response;

import java.util.List;

public class ChargingServiceList {

    /**
     * Null until set, so code going through the operators has to allow for a missing list.
     */
    private List<OperatorsBean> operators;

    public List<OperatorsBean> getOperators() {
        return operators;
    }

    public void setOperators(List<OperatorsBean> operators) {
        this.operators = operators;
    }

    public static class OperatorsBean {

        private String operatorId;
        private String operatorName;
        /**
         * Set by the filter sheet when the user picks this operator.
         */
        private boolean checked;

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        /**
         * checked is a primitive, so an operator not yet picked reads false.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
