/*
 * A username with its coins; unlike Leaderboard, coins here is an int, so it reads as 0 until set.
 */
package com.lorvatix.simplymoney.model;

public class TopUsers {

    private String username;
    private int coins;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
