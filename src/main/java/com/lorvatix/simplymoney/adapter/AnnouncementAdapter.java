/*
 * Builds one page per Notification in announceList, showing only its title. Each page's root view
 * is returned as that page's key object, so isViewFromObject can match by identity and destroyItem
 * can remove it. Tapping any card starts FragmentsActivity with the extra show=notification, and
 * the intent is the same whichever announcement was tapped.
 */
package com.lorvatix.simplymoney.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.z.a.a_2;

import com.lorvatix.simplymoney.R;
import com.lorvatix.simplymoney.activity.FragmentsActivity;
import com.lorvatix.simplymoney.model.Notification;

import java.util.List;

public class AnnouncementAdapter extends a_2 {

    public List<Notification> announceList;
    public Context context;
    public LayoutInflater layoutInflater;

    public AnnouncementAdapter(List<Notification> announceList, Context context) {
        this.announceList = announceList;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is looked up from the context on every call and stored in the field, rather
        // than once in the constructor.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's root params are not applied; container.addView
        // below is what attaches it.
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.list_item_announcment, null);
        final Notification announce = announceList.get(position);
        TextView announceText = view.findViewById(R.id.announceText);
        LinearLayout notificationCard = view.findViewById(R.id.notificationCard);
        announceText.setText(announce.getTitle());
        notificationCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FragmentsActivity.class);
                intent.putExtra("show", "notification");
                context.startActivity(intent);
            }
        });
        // Inserted at index 0 of the container's children, and the same view is returned so that
        // isViewFromObject and destroyItem receive it back.
        container.addView(view, 0);
        return view;
    }

    @Override
    public int getCount() {
        return announceList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity match works because instantiateItem returns the page view itself as the key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast relies on the object being the View that instantiateItem returned.
        container.removeView((View) object);
    }
}
