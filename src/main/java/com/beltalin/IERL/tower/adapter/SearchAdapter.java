/*
 * Shows site names in a search dialog and filters them by substring. Tapping a name selects the
 * matching entry in Homemain's shared device spinner and dismisses the dialog. siteNames is the
 * list currently shown; allSiteNames is the unfiltered source the filter reads; deviceNames gives
 * the spinner's index order. getFilter creates one RecordFilter on first use, and its results
 * replace siteNames and refresh the list.
 */
package com.beltalin.IERL.tower.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltalin.IERL.tower.R;
import com.beltalin.IERL.tower.fragment.Homemain;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MainViewHolder> {
	private Filter fRecords;

	private final int VIEW_ITEM = 1;
	private final int VIEW_PROG = 0;

	private Context mContext;
	private ArrayList<String> siteNames;
	private ArrayList<String> allSiteNames;
	private ArrayList<String> deviceNames;
	private Dialog dialog;

	public SearchAdapter(Context mContext, ArrayList<String> siteNames, ArrayList<String> allSiteNames,
			ArrayList<String> deviceNames, Dialog dialog) {
		this.mContext = mContext;
		this.siteNames = siteNames;
		this.allSiteNames = allSiteNames;
		this.deviceNames = deviceNames;
		this.dialog = dialog;
	}

	@Override
	public void onBindViewHolder(MainViewHolder holder, final int position) {
		if (holder.getItemViewType() == VIEW_ITEM) {
			final ItemViewHolder mholder = (ItemViewHolder) holder;
			mholder.tv_sitename.setText(siteNames.get(position));
			mholder.tv_sitename.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The spinner index is found by name in deviceNames rather than by position,
					// because a filtered list's order differs from the spinner's order.
					Homemain.spinner_devicelist.setSelectedIndex(returnSiteIndex(siteNames.get(position)));
					dialog.dismiss();
				}
			});
		}
	}

	/**
	 * Comparison ignores case, and the loop never breaks, so the last match wins: deviceNames [A,
	 * B, a] with "A" gives 2. If nothing matches, it returns 0 and the first spinner entry is
	 * selected.
	 */
	private int returnSiteIndex(String siteName) {
		int siteIndex = 0;
		for (int i = 0; i < deviceNames.size(); i++) {
			if (siteName.equalsIgnoreCase(deviceNames.get(i))) {
				siteIndex = i;
			}
		}
		return siteIndex;
	}

	@Override
	public int getItemCount() {
		return siteNames.size();
	}

	@Override
	public int getItemViewType(int position) {
		return siteNames.get(position) != null ? VIEW_ITEM : VIEW_PROG;
	}

	@Override
	public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		MainViewHolder vh = null;
		switch (viewType) {
		case VIEW_ITEM:
			vh = new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_search, parent, false));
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
		private TextView tv_sitename;

		public ItemViewHolder(View view) {
			super(view);
			tv_sitename = view.findViewById(R.id.tv_sitename);
		}
	}

	/**
	 * Created on first call and reused afterwards.
	 */
	public Filter getFilter() {
		if (fRecords == null) {
			fRecords = new RecordFilter();
		}
		return fRecords;
	}

	private class RecordFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// A null constraint, or one equal to "-", returns the full list instead of filtering.
			if (constraint != null && !constraint.equals("-")) {

				List<String> fRecords = new ArrayList<String>();
				for (String r : allSiteNames) {
					// Both sides are uppercased, so "ab" matches "Cable Site".
					if (r.toUpperCase().contains(constraint.toString().toUpperCase()))
						fRecords.add(r);
				}
				results.values = fRecords;
				results.count = fRecords.size();
			} else {
				// The allSiteNames list itself is returned, not a copy, so after publishing,
				// siteNames refers to the same list.
				List<String> fRecords = allSiteNames;
				results.values = fRecords;
				results.count = fRecords.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {

			if (results.count == 0) {
				// The cast holds because both branches of performFiltering produce ArrayList
				// values.
				siteNames = (ArrayList<String>) results.values;
				notifyDataSetChanged();
			} else {
				siteNames = (ArrayList<String>) results.values;
				notifyDataSetChanged();
			}
		}
	}
}
