/*
 * Gson model of the games answer: the user's point balance, and each game with its display and tag
 * fields.
 */
package com.quavizo.app.core.vm.transaction.data;

import java.util.List;

public class GameData {

    public int points;
    public List<Game> list;

    public static class Game {
        public int gameid;
        public String gamename;
        public String gameicon;
        public String genre_str;
        public int game_type;
        public float discount;
    }
}
