/*
 * Wraps a single ResponseWXpaysign under the name parameters. The field stays null until set and
 * is returned as stored.
 */
package com.melveren.yongche.model.response;

public class SLRentThirdPaySign {
    private ResponseWXpaysign parameters;

    public ResponseWXpaysign getParameters() {
        return parameters;
    }

    public void setParameters(ResponseWXpaysign parameters) {
        this.parameters = parameters;
    }

}
