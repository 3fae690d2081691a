/*
 * Gson model of one point record: when it happened, the signed point change and the game's name.
 */
package com.quavizo.app.core.vm.transaction.data;

public class ChangeList {

    public long add_time;
    public int points;
    public String gamename;
}
