package com.quadatia.MotivationNasha.QuotesImage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One pager page per image quote, showing the quote's image loaded from its URL.
 */
public class ImageAdaptor extends PagerAdapter {
    private Context mContext;
    private List<QuotesImage> data;

    /**
     * The list may be null before anything has loaded, and then counts as empty.
     */
    public ImageAdaptor(Context mContext, List<QuotesImage> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page's key object is the ImageView that instantiateItem returned, so identity is
        // enough here.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // Picasso loads in the background. The page is added at once and stays blank until the
        // image arrives.
        Picasso.with(mContext).load(data.get(position).getImage()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView that instantiateItem added, so this undoes that addView.
        container.removeView((View) object);
    }
}
