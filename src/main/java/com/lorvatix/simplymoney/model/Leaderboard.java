/*
 * One leaderboard row as LeaderboardActivity fills it from the backend's first_name, last_name and
 * coins fields. Coins stay text, and any field the parse missed remains null.
 */
package com.lorvatix.simplymoney.model;

public class Leaderboard {

    private String first_name;
    private String last_name;
    private String coins;

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }
}
