/*
 * Adapter for a RecyclerView list with a header row, user card rows and a trailing progress row.
 * getItemViewType makes adapter position 0 the header and the last position the footer; every
 * position in between shows list entry position-1. The subclass hooks decide what the header
 * shows: when sonuc() is true, the header is a winner panel with a user count, a secure code, a
 * copy button and a trophy click; otherwise it shows an image, a description and an optional
 * button. sonuc() is read both when a header is inflated and when it is bound, and it also decides
 * whether rank numbers appear on the cards.
 */
package app.garlania.com.adapterler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.garlania.com.R;
import app.garlania.com.adapterler.arrays.cards;
import app.garlania.com.app.CustomItemClickListener;
import app.garlania.com.eklenti;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public abstract class PostAdapterindex extends RecyclerView.Adapter<PostAdapterindex.ViewHolder> {
	/**
	 * The adapter keeps this reference rather than a copy, so changes to the caller's list show up
	 * on the next bind or count query.
	 */
	private List<cards> list_person;
	CustomItemClickListener listener;
	Activity activity;
	/**
	 * View type ids returned by getItemViewType and tested in onCreateViewHolder and
	 * onBindViewHolder.
	 */
	public static final int postview = 0;
	public static final int postheader = 1;
	public static final int postfooter = 2;

	public PostAdapterindex(List<cards> list_person, Activity activity, CustomItemClickListener listener) {
		this.list_person = list_person;
		this.listener = listener;
		this.activity = activity;
	}
	// Create new views (invoked by the layout manager)
	//Override onCreateViewHolder which deals with the inflation of the card layout as an item for the RecyclerView.
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemLayoutView = null;
		// The header layout is picked when the holder is inflated, so a holder reused after
		// sonuc() changes keeps its old layout. onBindViewHolder then finds the expected views
		// null and binds nothing.
		if (viewType == postheader) {
			if(sonuc()){
				itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.winnerhead, parent, false);
			}else{
				itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.postcard, parent, false);}

		} else if(viewType == postfooter){
			itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
		}else {
			// Every type other than header and footer, including postview, gets the card layout.
			itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardcss, parent, false);
		}
		// One holder class serves all layouts; ids missing from the inflated layout leave their
		// fields null, which is what the binding code checks for.
		return new ViewHolder(itemLayoutView);
	}

	@Override
	public int getItemViewType(int position) {
		int viewType;
		// Example: a list of 5 entries gives a count of 7, so position 0 is the header, 6 is the
		// footer, and 1–5 are cards. An empty list gives only positions 0 and 1.
		if(position == 0){
			viewType = postheader;
		}else if(position == getItemCount()-1){
			viewType = postfooter;
		}else{
			viewType = postview;
		}
		return viewType;
	}

	// Replace the contents of a view (invoked by the layout manager)
	@SuppressLint("CheckResult")
	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, int position) {
		int listsize = list_person.size();
		if (viewHolder.getItemViewType() == postview) {
			// Shifts past the header so that adapter position 1 reads list index 0.
			position = position-1;
			// A null rank view means this holder has no card layout, so the row is left unbound.
			if (viewHolder.cuser != null) {
				// An entry with an empty username keeps its slot in the list but is hidden with
				// GONE.
				if(list_person.get(position).get_username().isEmpty()){
					viewHolder.itemView.setVisibility(View.GONE);
				}else{
					viewHolder.itemView.setVisibility(View.VISIBLE);
					cards cards = (list_person.get(position));
					viewHolder.name.setText(cards.get_username());
					viewHolder.tagname.setText(cards.get_yorum());
					RequestOptions options = eklenti.pimgsize();
					Glide.with(activity).load(cards.get_profimg()).apply(options).into(viewHolder.pimg);
					// The rank is the 1-based list index, e.g. list index 0 shows "1".
					String text = String.valueOf(position + 1);
					viewHolder.cuser.setText(text);
					if (sonuc()) {
						viewHolder.cuser.setVisibility(View.VISIBLE);
					} else {viewHolder.cuser.setVisibility(View.GONE);}
				}
			}} else if (viewHolder.getItemViewType() == postheader) {
			if (sonuc()) {
				if (viewHolder.copybtn != null) {
					// Uses the full list size, not the capped row count: 40 entries show "Winner
					// 40 Users" while only 25 card rows are displayed.
					String text = String.valueOf(list_person.size());
					viewHolder.kazanan.setText("Winner "+text+" Users");
					viewHolder.kazanan.setOnEditorActionListener(new EditText.OnEditorActionListener() {
						@Override
						public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
							boolean handled = false;
							// Only the IME send action is consumed; any other action returns
							// false, so the editor's default handling still runs.
							if (actionId == EditorInfo.IME_ACTION_SEND) {
								eklenti.print("okk");
								handled = true;
							}
							return handled;
						}
					});
					// The code is fetched once per bind, and the copy lambda captures that value.
					String secureCode = getseccode();
					viewHolder.securecode.setText(secureCode);
					viewHolder.copybtn.setOnClickListener(view -> eklenti.copycliboard(secureCode, activity));
					viewHolder.kupa.setOnClickListener(view -> konfetigo());
				}
			} else {
				if (viewHolder.buttonimg != null) {
					RequestOptions options = eklenti.imgsize();
					Glide.with(activity).load(getimg()).apply(options).into(viewHolder.img);
					viewHolder.yorumcount.setText(String.valueOf(list_person.size()) + " Users");
					viewHolder.decx.setText(getdec());
					viewHolder.buttonimg.setText(getbtndec());
					viewHolder.buttonimg.setOnClickListener(view -> btnimgclick());
					// The button's text and click listener are set either way; an empty
					// description only hides the button.
					if(getbtndec().isEmpty()){
						viewHolder.buttonimg.setVisibility(View.GONE);
					}else{
						viewHolder.buttonimg.setVisibility(View.VISIBLE);
					}
				}
			}} else if(viewHolder.getItemViewType() == postfooter) {
			// The footer's spinner is hidden on every bind.
			viewHolder.loadmore_progress.setVisibility(View.GONE);
		}
	}
	/**
	 * Subclass hooks that supply the header content and actions.
	 */
	protected abstract void btnimgclick();
	protected abstract void konfetigo();
	protected abstract String getimg();
	protected abstract String getseccode();
	protected abstract String getdec();
	protected abstract String getbtndec();
	protected abstract Boolean getloadingmore();
	protected abstract Boolean sonuc();
	// Return the size of your itemsData (invoked by the layout manager)
	public int getItemCount() {
		// A null list yields 0 rows, so neither the header nor the footer is shown.
		int lastitem = 0;
		if(list_person != null){
			lastitem = list_person.size();
			// More than 30 entries are cut to 25 card rows, while 26–30 are shown in full.
			// Example: 31 entries give 27 rows and 30 entries give 32.
			if(lastitem>30){
				lastitem = 25;
			}
			lastitem =lastitem+2;
		}

		return lastitem;
	}
	public static class ViewHolder extends RecyclerView.ViewHolder {
		// Create the views
		public ImageView pimg;
		public ImageView kupa;
		public TextView name;
		public TextView tagname;
		public TextView cuser;
		public ImageView img;
		public TextView yorumcount;
		public TextView decx;
		public Button buttonimg;
		public TextView securecode;
		public Button copybtn;
		public EditText kazanan;
		public ProgressBar loadmore_progress;
		public ViewHolder(View convertView) {
			super(convertView);
			pimg = convertView.findViewById(R.id.pimg);
			name = convertView.findViewById(R.id.name);
			tagname = convertView.findViewById(R.id.tagname);
			cuser = convertView.findViewById(R.id.cuser);
			img = convertView.findViewById(R.id.img);
			yorumcount = convertView.findViewById(R.id.yorumcount);
			decx = convertView.findViewById(R.id.dec);
			buttonimg = convertView.findViewById(R.id.buttonimg);
			securecode = convertView.findViewById(R.id.securecode);
			copybtn = convertView.findViewById(R.id.copybtn);
			kazanan = convertView.findViewById(R.id.kazanan);
			kupa = convertView.findViewById(R.id.kupa);
			loadmore_progress = convertView.findViewById(R.id.loadmore_progress);
		}
	}
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
	}
}
