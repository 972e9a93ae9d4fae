/*
 * Binds each TopUsers entry to a row showing its 1-based position as the rank, its username and
 * its coin count, all in bold. The rank comes from list order alone, so topUsersList must already
 * be sorted as it should appear. The list is kept by reference, so getItemCount and
 * onBindViewHolder see any later changes the caller makes to it.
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
import com.lorvatix.simplymoney.model.TopUsers;

import java.util.List;

public class TopUsersAdapter extends RecyclerView.e_2<TopUsersAdapter.ViewHolder> {

    public List<TopUsers> topUsersList;
    public Context context;
    /**
     * Overwritten on every bind with the last bound row's rank, so it holds no per-row state.
     */
    public int rank = 0;

    public TopUsersAdapter(List<TopUsers> topUsersList, Context context) {
        this.topUsersList = topUsersList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_top_users, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return topUsersList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        final TopUsers topUsers = topUsersList.get(position);

        // Rank shown is the 1-based list position
        rank = position + 1;
        holder.sNo.setText(rank + "");
        holder.sNo.setTypeface(null, Typeface.BOLD);
        holder.name.setText(topUsers.getUsername());
        holder.name.setTypeface(null, Typeface.BOLD);
        // String.valueOf turns the coin value into text. For example, 1500 is shown as "1500" with
        // no grouping separators.
        holder.winning.setText(String.valueOf(topUsers.getCoins()));
        holder.winning.setTypeface(null, Typeface.BOLD);

    }

    /**
     * Looks up the three TextViews once per inflated row, so binding reuses them instead of
     * searching the view tree again.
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
