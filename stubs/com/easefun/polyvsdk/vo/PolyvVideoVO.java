/*
 * Stand-in for the Polyv video SDK (not served by any registry): what the player knows of the
 * loaded video; here only the number of definitions (bit rates) it offers.
 */
package com.easefun.polyvsdk.vo;

public class PolyvVideoVO {

    private final int dfNum;

    public PolyvVideoVO(int dfNum) {
        this.dfNum = dfNum;
    }

    public int getDfNum() {
        return dfNum;
    }
}
