// Stand-in for the ConvenientBanner library (not served by any registry): only the members this
// app calls, written from its callers.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/**
 * A page per item of a list in a ViewPager, with a row of indicator dots along the bottom. While
 * turning, a Handler moves to the next page every {@link #TURN_INTERVAL_MS}, wrapping after the
 * last one.
 */
public class ConvenientBanner<T> extends FrameLayout {

    private static final long TURN_INTERVAL_MS = 3000;
    private static final int DOT_SIZE_DP = 8;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final PageAdapter pageAdapter = new PageAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = pageAdapter.getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, TURN_INTERVAL_MS);
        }
    };

    private CBViewHolderCreator holderCreator;
    private List<T> data;
    private int[] indicatorIds;
    private OnItemClickListener onItemClickListener;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /**
     * Shows a page per item of {@code datas}. The banner keeps the list itself, so changes made to
     * it later show after {@link #notifyDataSetChanged()}.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.data = datas;
        viewPager.setAdapter(pageAdapter);
        buildIndicator();
        return this;
    }

    /**
     * @param pageIndicatorId two drawables: a dot for the other pages, then the current page's dot
     */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        this.indicatorIds = pageIndicatorId;
        buildIndicator();
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Starts turning pages on the timer, from now on.
     */
    public void startTurning() {
        handler.removeCallbacks(turnTask);
        handler.postDelayed(turnTask, TURN_INTERVAL_MS);
    }

    public void stopTurning() {
        handler.removeCallbacks(turnTask);
    }

    /**
     * Rebuilds the pages and dots from the list after it changed.
     */
    public void notifyDataSetChanged() {
        pageAdapter.notifyDataSetChanged();
        buildIndicator();
    }

    /**
     * One dot per page, or none when no indicator drawables were given.
     */
    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        int size = Math.round(DOT_SIZE_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageAdapter.getCount(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            indicatorLayout.addView(new View(getContext()), params);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setBackgroundResource(indicatorIds[i == current ? 1 : 0]);
        }
    }

    /**
     * Inflates each page from the creator's layout and fills it through the creator's holder.
     */
    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext())
                    .inflate(holderCreator.getLayoutId(), container, false);
            Holder<T> holder = holderCreator.createHolder(page);
            holder.updateUI(data.get(position));
            page.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Every page is made again on a data change, since the list is changed in place.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
