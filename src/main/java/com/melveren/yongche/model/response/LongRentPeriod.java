/*
 * Holds one list of rent period strings behind a getter and setter; the same list object is stored
 * and returned.
 */
package com.melveren.yongche.model.response;

import java.util.ArrayList;

public class LongRentPeriod {
    private ArrayList<String> rentPeriod;

    public ArrayList<String> getRentPeriod() {
        return rentPeriod;
    }

    public void setRentPeriod(ArrayList<String> rentPeriod) {
        this.rentPeriod = rentPeriod;
    }
    
    
}
