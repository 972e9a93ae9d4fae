/*
 * Shows each Offers entry as a card with icon, title, subtitle, URL and a "+ coins" amount.
 * Tapping a card starts OfferDetailActivity with that offer's fields as extras. offersList is
 * typed List<Object>, but onBindViewHolder casts every element to Offers. It also casts every
 * holder to MenuItemViewHolder, which holds because onCreateViewHolder creates only that type,
 * whatever the viewType.
 */
package com.lorvatix.simplymoney.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.e.a.b_2;

import com.lorvatix.simplymoney.R;
import com.lorvatix.simplymoney.activity.OfferDetailActivity;
import com.lorvatix.simplymoney.common.Config;
import com.lorvatix.simplymoney.model.Offers;

import java.util.ArrayList;
import java.util.List;

public class OffersAdapter extends RecyclerView.e_2<RecyclerView.a0> {

    public final Context context;
    /**
     * Replaced by the caller's list, which is kept rather than copied, so changes the caller makes
     * are what getItemCount and onBindViewHolder see.
     */
    public List<Object> offersList = new ArrayList<>();

    /**
     * A null list here would make getItemCount throw.
     */
    public OffersAdapter(Context context, List<Object> offersList) {
        this.context = context;
        this.offersList = offersList;
    }

    @NonNull
    @Override
    public RecyclerView.a0 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offers_list, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.a0 holder, final int position) {

        // The cast holds because onCreateViewHolder creates nothing but MenuItemViewHolder.
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        // Every element must be an Offers, otherwise this throws ClassCastException when the row
        // is bound.
        final Offers offer = (Offers) offersList.get(position);

        // Both visibilities are set on every bind, so a recycled holder never keeps an earlier
        // state.
        menuItemHolder.addlayout.setVisibility(View.GONE);
        menuItemHolder.linearLayout.setVisibility(View.VISIBLE);
        menuItemHolder.title.setText(offer.getTitle());
        menuItemHolder.sub_title.setText(offer.getSubtitle());
        menuItemHolder.url.setText(offer.getUrl());
        // For example, a download coin of "50" is shown as "+ 50".
        menuItemHolder.amount.setText("+ " + offer.getDownload_coin());

        // The icon name is relative: the full path is Config.FILE_PATH_URL, then "admin/", then
        // the icon name, and it is passed with this row's ImageView to the b_2 chain.
        b_2.d(context)
                .k(Config.FILE_PATH_URL + "admin/" + offer.getIcon())
                .y(menuItemHolder.image);

        // The listener captures this row's offer. Binding again replaces the listener, so a
        // recycled row opens the offer it currently shows.
        menuItemHolder.singleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSelfClick(offer);
            }
        });
    }

    /**
     * Copies the offer's fields into extras under str_ keys for OfferDetailActivity. The click
     * count is always sent as "1", and the remaining extras are passed as the getters return them.
     */
    private void openSelfClick(Offers offer) {
        Intent intent = new Intent(context, OfferDetailActivity.class);
        intent.putExtra("str_id", offer.getMrkt_id());
        intent.putExtra("str_title", offer.getTitle());
        intent.putExtra("str_sub_title", offer.getSubtitle());
        intent.putExtra("str_logo", offer.getIcon());
        intent.putExtra("str_link", offer.getUrl());
        intent.putExtra("str_no_of_click", "1");
        intent.putExtra("str_points", offer.getDownload_coin());
        intent.putExtra("str_description", offer.getMrkt_desc());
        intent.putExtra("str_type", offer.getMrkt_type());
        intent.putExtra("str_is_reg", offer.getIs_reg());
        intent.putExtra("str_reg_coin", offer.getReg_coin());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return offersList.size();
    }

    public class MenuItemViewHolder extends RecyclerView.a0 {
        public ImageView image;
        public TextView title, sub_title, url, amount;
        public LinearLayout singleItem, linearLayout, addlayout;

        public MenuItemViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            // The url field is bound to the view whose id is R.id.view.
            url = v.findViewById(R.id.view);
            sub_title = v.findViewById(R.id.sub_title);
            amount = v.findViewById(R.id.amount);
            linearLayout = v.findViewById(R.id.linear);
            singleItem = v.findViewById(R.id.single_item);
            addlayout = v.findViewById(R.id.addlayout);
        }
    }

    public class AdViewHolder extends RecyclerView.a0 {

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
