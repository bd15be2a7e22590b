/*
 * Shows a list of GcmMessage notifications, treating a null entry as a loading slot.
 * getItemViewType returns VIEW_ITEM for a message and VIEW_PROG for null. onCreateViewHolder
 * builds either the inflated notification row or a bare ProgressBar, and onBindViewHolder fills in
 * text only for item holders. The list is held by reference, so whoever changes it must call the
 * notify methods.
 */
package com.beltalin.IERL.tower.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.database.GcmMessage;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MainViewHolder> {
	/**
	 * View type codes returned by getItemViewType: 1 for a real message, 0 for a null placeholder.
	 */
	private final int VIEW_ITEM = 1;
	private final int VIEW_PROG = 0;

	private Context mContext;
	private List<GcmMessage> notificationsList;

	public NotificationAdapter(Context mContext, List<GcmMessage> notificationsList) {
		this.mContext = mContext;
		this.notificationsList = notificationsList;
	}

	@Override
	public void onBindViewHolder(MainViewHolder holder, final int position) {
		// Progress holders have no text views, so the cast to ItemViewHolder is only made for
		// VIEW_ITEM.
		if (holder.getItemViewType() == VIEW_ITEM) {
			GcmMessage notification = notificationsList.get(position);
			final ItemViewHolder mholder = (ItemViewHolder) holder;
			mholder.tvNotificationTitle.setText(notification.getTitle());
			mholder.tvNotificationBody.setText(notification.getMessage());
			mholder.tvNotificationDate.setText(notification.getDateTime());
			mholder.tvSender.setText(notification.getSender());
		}
	}

	@Override
	public int getItemCount() {
		return notificationsList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// For example, appending null to the list while more messages load shows a spinner at that
		// position.
		return notificationsList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
	}

	@Override
	public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		MainViewHolder vh = null;
		// Only VIEW_ITEM inflates a row layout here; a progress position shows a spinner.
		switch (viewType) {
		case VIEW_ITEM:
			vh = new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_notification, parent, false));
			break;
		case VIEW_PROG:
			vh = new MainViewHolder(new ProgressBar(mContext));
			break;
		}
		return vh;
	}

	public class MainViewHolder extends RecyclerView.ViewHolder {
		public MainViewHolder(View v) {
			super(v);
		}
	}

	public class ItemViewHolder extends MainViewHolder {
		private TextView tvNotificationTitle, tvNotificationBody, tvNotificationDate, tvSender;

		public ItemViewHolder(View view) {
			super(view);

			tvNotificationTitle = view.findViewById(R.id.tvNotificationTitle);
			tvNotificationBody = view.findViewById(R.id.tvNotificationBody);
			tvNotificationDate = view.findViewById(R.id.tvNotificationDate);
			tvSender = view.findViewById(R.id.tvSender);
		}
	}
}
