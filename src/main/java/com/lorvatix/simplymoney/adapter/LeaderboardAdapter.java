/*
 * Binds each Leaderboard entry to a row showing a rank, a display name and a coin count, all in
 * bold. The rank comes from the row's position and not from any field of the entry, so
 * leaderboardList must already be in display order. The list is kept by reference, so getItemCount
 * and onBindViewHolder see any later changes the caller makes to it.
 */
package com.lorvatix.simplymoney.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatix.simplymoney.R;
import com.lorvatix.simplymoney.model.Leaderboard;

import java.util.List;

public class LeaderboardAdapter extends RecyclerView.e_2<LeaderboardAdapter.ViewHolder> {

    public List<Leaderboard> leaderboardList;
    public Context context;
    /**
     * Overwritten on every bind with the most recently bound row's rank, so it holds no per-row
     * state.
     */
    public int rank = 0;

    public LeaderboardAdapter(List<Leaderboard> leaderboardList, Context context) {
        this.leaderboardList = leaderboardList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_leaderboard, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return leaderboardList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final Leaderboard leaderboard = leaderboardList.get(position);

        // Rank shown is the 1-based list position
        rank = position + 1;
        holder.sNo.setText(rank + "");
        holder.sNo.setTypeface(null, Typeface.BOLD);
        // Like the dashboard's name: first and last, else first, else "Guest".
        String firstName = String.valueOf(leaderboard.getFirst_name());
        String lastName = String.valueOf(leaderboard.getLast_name());
        if (!firstName.equals("null") && !lastName.equals("null")) {
            holder.name.setText(firstName + " " + lastName);
        } else if (!firstName.equals("null")) {
            holder.name.setText(firstName);
        } else {
            holder.name.setText("Guest");
        }
        holder.name.setTypeface(null, Typeface.BOLD);
        // Coins arrive as a String and are shown as they are, with no formatting.
        String point = leaderboard.getCoins();
        holder.winning.setText(point);
        holder.winning.setTypeface(null, Typeface.BOLD);

    }

    /**
     * Looks up the three TextViews once per inflated row, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.a0 {

        public TextView sNo;
        public TextView name;
        public TextView winning;

        public ViewHolder(View itemView) {
            super(itemView);
            sNo = itemView.findViewById(R.id.playerPosition);
            name = itemView.findViewById(R.id.playerName);
            winning = itemView.findViewById(R.id.playerWinning);
        }
    }
}
