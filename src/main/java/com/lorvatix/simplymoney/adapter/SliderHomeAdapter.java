package com.lorvatix.simplymoney.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import b.z.a.a_2;

import c.e.a.b_2;
import c.e.a.q.e_2;

import com.lorvatix.simplymoney.R;
import com.lorvatix.simplymoney.common.Config;
import com.lorvatix.simplymoney.model.Slider;
import com.lorvatix.simplymoney.utility.ExtraOperations;

import java.util.List;

public class SliderHomeAdapter extends a_2 {
    public List<Slider> sliderList;
    public Context context;
    public LayoutInflater layoutInflater;

    public SliderHomeAdapter(List<Slider> sliderList, Context context) {
        this.sliderList = sliderList;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the page is attached by container.addView further down.
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.list_item_slider_home, null);
        final Slider slider = sliderList.get(position);
        ImageView sliderImage = view.findViewById(R.id.sliderImage);
        // The banner path is built the same way as other admin-hosted images: base URL, then
        // "admin/", then the banner name.
        b_2.d(context)
                .k(Config.FILE_PATH_URL + "admin/" + slider.getBanner())
                .b(new e_2()
                        .l(R.drawable.placeholder_horizontal)
                        .g(R.drawable.placeholder_horizontal))
                .y(sliderImage);

        sliderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExtraOperations extraOperations = new ExtraOperations();
                // Connectivity is checked at tap time, not when the page is built, so a page
                // created while offline still opens its link once the network returns.
                if (extraOperations.haveNetworkConnection(context)) {
                    if (slider.getLink().startsWith("http://") || slider.getLink().startsWith("https://") || slider.getLink().startsWith("www")) {
                        String link = slider.getLink();
                        // Links without a scheme cannot be resolved by a browser intent
                        if (link.startsWith("www")) {
                            link = "http://" + link;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK lets startActivity work even when the context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(link));
                        context.startActivity(intent);
                    }
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Inserted at index 0, and the same view is returned as the page's key.
        container.addView(view, 0);
        return view;
    }

    @Override
    public int getCount() {
        return sliderList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast relies on instantiateItem having returned the View itself.
        container.removeView((View) object);
    }
}
