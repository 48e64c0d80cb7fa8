/*
 * Lists TimeShareActivitys packages for payment in a RecyclerView. Each row shows the name,
 * description and formatted price, and its background and icon depend on the package's
 * isLocalSelected flag. Row clicks reach the ChildClickListener through the adapter, with their
 * position taken from the attached RecyclerView. Clicks on a row's description icon post a
 * SendPackageEvent with that package's description URL on the default EventBus. Every click path
 * reports to the Sensors Data click aspect in a finally block.
 */
package com.melveren.yongche.ui.timeshare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.melveren.yongche.R;
import com.melveren.yongche.callback.ChildClickListener;
import com.melveren.yongche.message.SendPackageEvent;
import com.melveren.yongche.model.response.TimeShareActivitys;
import com.melveren.yongche.tools.NumberUtils;
import com.melveren.yongche.tools.ObjectUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class PayPackageAdapter extends RecyclerView.Adapter implements View.OnClickListener {
	/**
	 * Static join point for the adapter's row click, created once when the class loads.
	 */
	private static JoinPoint.StaticPart clickStaticPart = null;
	private Context context;
	private List<TimeShareActivitys> packages;
	/**
	 * Non-null only while attached; without it onClick cannot resolve a position and skips the
	 * listener.
	 */
	private RecyclerView recyclerView;
	private ChildClickListener childClickListener;

	static {
		initStaticParts();
	}

	// Builds the static join point that click tracking reports for onClick
	private static void initStaticParts() {
		Factory factory = new Factory("PayPackageAdapter.java", PayPackageAdapter.class);
		clickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.melveren.yongche.ui.timeshare.adapter.PayPackageAdapter", "android.view.View",
				"v", "", "void"), 63);
	}

	public PayPackageAdapter(Context context, List<TimeShareActivitys> packages) {
		this.context = context;
		this.packages = packages;
	}

	public void setChildClickListener(ChildClickListener childClickListener) {
		this.childClickListener = childClickListener;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		this.recyclerView = recyclerView;
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		this.recyclerView = null;
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
			try {
				if (recyclerView != null && childClickListener != null) {
					int position = recyclerView.getChildAdapterPosition(v);
					// The position may be RecyclerView.NO_POSITION (-1) for a row with no adapter
					// position. The listener is where selection would change, since bind only
					// reads the flag.
					childClickListener.onChildClick(recyclerView, v, position);
				}
			} finally {
				// The click is reported in finally, even if the listener throws.
				ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_timeshare_pay_package, parent, false);
		// A single listener serves every row; the row's position is looked up at click time.
		view.setOnClickListener(this);
		return new CarGenreHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CarGenreHolder carGenreHolder = (CarGenreHolder) holder;
		carGenreHolder.bind(context, packages.get(position));
	}

	@Override
	public int getItemCount() {
		// Equal to the list size; an empty list gives 0.
		return packages.size() > 0 ? packages.size() : 0;
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Holds one row's views plus the package last bound to it, which both the icon click and the
	 * selection look depend on.
	 */
	private static class CarGenreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private static JoinPoint.StaticPart descClickStaticPart = null;
		private TextView nameText;
		private TextView amountText;
		private ImageView descIcon;
		private TimeShareActivitys activity;
		/**
		 * The row's background, swapped by bind between the selected and default shapes.
		 */
		private RelativeLayout backgroundLayout;

		static {
			initStaticParts();
		}

		// Builds the static join point that click tracking reports for onClick
		private static void initStaticParts() {
			Factory factory = new Factory("PayPackageAdapter.java", CarGenreHolder.class);
			descClickStaticPart = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "onClick", "com.melveren.yongche.ui.timeshare.adapter.PayPackageAdapter$CarGenreHolder",
					"android.view.View", "v", "", "void"), 127);
		}

		public CarGenreHolder(View itemView) {
			super(itemView);
			backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.bkg);
			nameText = (TextView) itemView.findViewById(R.id.tvPackageName);
			amountText = (TextView) itemView.findViewById(R.id.tvAmount);
			descIcon = (ImageView) itemView.findViewById(R.id.ivDesc);
			// The icon handles its own clicks, so tapping it opens the description path and does
			// not fire the row's click.
			descIcon.setOnClickListener(this);
		}

		public void bind(Context context, TimeShareActivitys activity) {
			this.activity = activity;
			nameText.setText(ObjectUtils.nullToEmpty(this.activity.getPackageName()) + "：" + ObjectUtils.nullToEmpty(this.activity.getPackageDescription()));
			// The amount is formatted by NumberUtils.formatNumber and given a 元 suffix; there is
			// no separate whole-number branch here.
			amountText.setText(NumberUtils.formatNumber(this.activity.getAmount()) + "元");
			// Both branches set the background and the icon, so a recycled holder never keeps the
			// previous row's selected look. To change the look, update isLocalSelected and rebind
			// the row.
			if (activity.isLocalSelected()) {
				backgroundLayout.setBackgroundResource(R.drawable.timeshare_package_item_shape_selected);
				descIcon.setImageResource(R.drawable.timeshare_icon_annotation_selected);
			} else {
				backgroundLayout.setBackgroundResource(R.drawable.timeshare_package_item_shape);
				descIcon.setImageResource(R.drawable.timeshare_icon_annotation_default);
			}
		}

		private boolean isWholeNumber(double d) {
			return d - Math.floor(d) < 0.0000000001;
		}

		@Override
		public void onClick(View v) {
			try {
				JoinPoint joinPoint = Factory.makeJP(descClickStaticPart, this, this, v);
				try {
					// Reads the package from the last bind, so the row must be bound before its
					// icon is clicked.
					EventBus.getDefault().post(new SendPackageEvent(activity.getActivityDescUrl()));
				} finally {
					// The icon click is tracked even when posting the event throws.
					ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
				}
			} catch (Throwable throwable) {
				throw sneakyThrow(throwable);
			}
		}

		// Rethrows any throwable without declaring it
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
