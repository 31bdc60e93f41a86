// Stand-in for MZBannerView (zhouwei, not served): a ViewPager banner with one page per item, made by the
// caller's holder creator; page clicks report the position; start()/pause() turn the pages automatically.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {

    private static final int DELAY = 3000;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<T> mData = new ArrayList<>();
    private MZHolderCreator mHolderCreator;
    private BannerPageClickListener mPageClickListener;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            if (mData.size() > 1) {
                // From the last page this jumps back to page 0, scrolling back across every page.
                // MZBannerView repeats its pages so that the turn keeps moving forward.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mData.size());
            }
            mHandler.postDelayed(this, DELAY);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mPageClickListener = listener;
    }

    public void setPages(List<T> data, MZHolderCreator holderCreator) {
        mData.clear();
        mData.addAll(data);
        mHolderCreator = holderCreator;
        mViewPager.setAdapter(new BannerAdapter());
    }

    public void start() {
        mHandler.removeCallbacks(mTurnPage);
        mHandler.postDelayed(mTurnPage, DELAY);
    }

    public void pause() {
        mHandler.removeCallbacks(mTurnPage);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count is just the item count. MZBannerView by default repeats the items many
            // times over for looping, which this stub does not do.
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            MZViewHolder holder = mHolderCreator.createViewHolder();
            View page = holder.createView(getContext());
            holder.onBind(getContext(), position, mData.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPageClickListener != null) {
                        mPageClickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
