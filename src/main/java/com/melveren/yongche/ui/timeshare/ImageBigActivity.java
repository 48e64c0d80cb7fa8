/*
 * Shows a list of images full screen in a swipeable pager, starting at a position passed in the
 * intent. The list arrives as a serializable extra. For each page the adapter inflates a layout
 * and Glide fills it from the item's URL, and the page is removed again when the pager discards
 * it. currentPosition follows the selected page.
 */
package com.melveren.yongche.ui.timeshare;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.response.ImagesBean;

import java.util.List;

public class ImageBigActivity extends BaseActivity {

	public final static String IMG_ARRAY = "ImgArray";
	public final static String IMG_POSITION = "ImgPostion";
	private int imageCount;
	private int currentPosition;
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.fl_title)
	FrameLayout flTitle;
	@BindView(R.id.pager)
	ViewPager pager;
	private TextView headerTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the image list the activity closes before any layout is set, while an empty list
		// shows an empty pager.
		List<ImagesBean> images = (List<ImagesBean>) getIntent().getSerializableExtra(IMG_ARRAY);
		if (images == null) {
			finish();
			return;
		}
		imageCount = images.size();
		// Defaults to the first image, and setCurrentItem later moves the pager to this position.
		currentPosition = getIntent().getIntExtra(IMG_POSITION, 0);
		setContentView(R.layout.activity_image_big);
		ButterKnife.bind(this);
		setStatusBar();
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(this, images));
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i2) {

			}

			@Override
			public void onPageSelected(int i) {
				currentPosition = i;

			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		pager.setCurrentItem(currentPosition);
		findViewById(R.id.back).setOnClickListener(view -> finish());
		title.setText("图片详情");
	}

	private static class ImagePagerAdapter extends PagerAdapter {

		private List<ImagesBean> images;
		private LayoutInflater inflater;

		private Context context;

		ImagePagerAdapter(Context context, List<ImagesBean> images) {
			this.inflater = LayoutInflater.from(context);
			this.images = images;
			this.context = context;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// The layout is inflated without attaching and then added at index 0. The returned
			// layout is the page key that isViewFromObject compares and destroyItem removes.
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
			assert imageLayout != null;
			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);

			Glide.with(context).load(images.get(position).getUrl()).into(imageView);

			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * No state is saved and restoreState ignores its input, so the adapter keeps no pager
		 * state across recreation.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}
	}
}
