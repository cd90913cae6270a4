/*
 * Serves a ViewPager one ImageView per drawable id, building each page only when the pager asks
 * for that position and removing it from the container when the pager drops it. The page view
 * itself is the key object the pager keeps for each position.
 */
package teldania.com.azkareramazan.azkareramazan;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pager adapter for one day's Azkar: one page per drawable id, in array order.
 */
public class CompanyProfileSlider extends PagerAdapter {
    Context context;
    int[] images;

    public CompanyProfileSlider(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the key, so comparing by identity is
        // enough to match a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(images[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
