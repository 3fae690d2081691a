/*
 * Gson model of a game's rewards; TransferActionFragment names a reward_type 4 by reward_content
 * and others by cardname, and shows c1 as the cost.
 */
package com.quavizo.app.core.vm.transaction.data;

import java.util.List;

public class GameDetail {

    public List<Reward> list;

    public static class Reward {
        public int id;
        public int reward_type;
        public String cardname;
        public String reward_content;
        public String coupon_cdt;
        public int surplus;
        public int c1;
        public boolean apply_end;
    }
}
