/*
 * Shows a list of Car.Combo entries as image cards in a RecyclerView, loading each card's picture
 * with Glide. The adapter itself listens for clicks on every card. It remembers the RecyclerView
 * it is attached to, so a click can be turned into an adapter position for the ChildClickListener.
 * Each click is also reported to the Sensors Data click aspect through an AspectJ join point. The
 * listener is optional, and clicks are ignored while it is unset or while the adapter is detached.
 */
package com.melveren.yongche.ui.timeshare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.melveren.yongche.R;
import com.melveren.yongche.callback.ChildClickListener;
import com.melveren.yongche.model.response.Car;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GridActivityAdapter extends RecyclerView.Adapter implements View.OnClickListener {
	/**
	 * Built once when the class loads and shared by every click; describes the onClick execution
	 * reported to the tracking aspect.
	 */
	private static JoinPoint.StaticPart clickStaticPart = null;
	private Context context;
	private List<Car.Combo> combos;
	/**
	 * Set on attach and cleared on detach; onClick needs it to map a clicked view to its position.
	 */
	private RecyclerView recyclerView;
	private ChildClickListener childClickListener;

	static {
		initStaticParts();
	}

	// Builds the static join point that click tracking reports for onClick
	private static void initStaticParts() {
		Factory factory = new Factory("GridActivityAdapter.java", GridActivityAdapter.class);
		clickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.melveren.yongche.ui.timeshare.adapter.GridActivityAdapter",
				"android.view.View", "view", "", "void"), 73);
	}

	public GridActivityAdapter(Context context, List<Car.Combo> combos) {
		this.context = context;
		this.combos = combos;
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
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_car_card_activity, parent, false);
		// One shared listener serves every card, so the card's position is looked up at click
		// time, not captured here.
		view.setOnClickListener(this);
		return new ActivityViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
		Car.Combo combo = combos.get(position);
		viewHolder.bind(context, combo);
	}

	@Override
	public int getItemCount() {
		// Returns the list size; an empty list gives 0. A null list would throw
		// NullPointerException.
		return combos.size() > 0 ? combos.size() : 0;
	}

	@Override
	public void onClick(View v) {
		try {
			// The join point carries this adapter as both this and target, and the clicked view as
			// its only argument.
			JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
			try {
				if (recyclerView != null && childClickListener != null) {
					// This can be RecyclerView.NO_POSITION (-1) when the view has no adapter
					// position, and it is passed on as is.
					int position = recyclerView.getChildAdapterPosition(v);
					childClickListener.onChildClick(recyclerView, v, position);
				}
			} finally {
				// Runs in finally, so the click is reported even when the listener throws.
				ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
			}
		} catch (Throwable throwable) {
			// Rethrows the original throwable unchanged rather than wrapping it, so callers see
			// the listener's own exception.
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static class ActivityViewHolder extends RecyclerView.ViewHolder {
		private ImageView activityImage;

		ActivityViewHolder(View itemView) {
			super(itemView);
			activityImage = (ImageView) itemView.findViewById(R.id.ivActivity);
		}

		public void bind(Context context, Car.Combo combo) {
			// Glide is tied to the adapter's context, and the image view is filled asynchronously
			// from the combo's icon URL.
			Glide.with(context)
					.load(combo.getPackageIconUrl())
					.into(activityImage);
		}
	}
}
