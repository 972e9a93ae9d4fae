/*
 * Binds a list of TransactionPojo to list_item_transaction rows, one row per entry. Each row shows
 * the type (or the remark when the type is missing), then the date, then the coins after a plus
 * sign.
 */
package com.lorvatix.simplymoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatix.simplymoney.R;
import com.lorvatix.simplymoney.model.TransactionPojo;

import java.util.List;

/**
 * One row per transaction: its type (or its remark when it has none), date and coins.
 */
public class TransactionAdapter extends RecyclerView.e_2<TransactionAdapter.ViewHolder> {

    public List<TransactionPojo> transactionList;
    public Context context;

    public TransactionAdapter(List<TransactionPojo> transactionList, Context context) {
        this.transactionList = transactionList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent's layout params are applied but the RecyclerView
        // attaches the view itself.
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_transaction, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The row count tracks the list's size each time it is asked, so the list must not be
        // null.
        return transactionList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final TransactionPojo transaction = transactionList.get(position);
        String type = transaction.getType();
        // Both null and the literal text "null" count as a missing type. For example, type "null"
        // with remark "Daily bonus" shows "Daily bonus", while type "Scratch" shows "Scratch".
        holder.type.setText(type == null || type.equals("null") ? transaction.getRemark() : type);
        holder.date.setText(transaction.getDate());
        // Coins are prefixed as given, so "25" becomes "+ 25".
        holder.coins.setText("+ " + transaction.getCoins());
    }

    public class ViewHolder extends RecyclerView.a0 {

        public TextView type;
        public TextView date;
        public TextView coins;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding only sets text.
            type = itemView.findViewById(R.id.txnType);
            date = itemView.findViewById(R.id.txnDate);
            coins = itemView.findViewById(R.id.txnCoins);
        }
    }
}
