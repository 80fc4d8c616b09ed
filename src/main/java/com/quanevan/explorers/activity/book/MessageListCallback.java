/*
 * Handles one page of MessageActivity listings. Each returned item is appended to
 * activity.listings, random entries from recommendArray are spliced in, and the adapter is given
 * the whole list. onLoadComplete then learns whether more pages remain. On failure the message is
 * shown and the list is emptied.
 */
package com.quanevan.explorers.activity.book;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.ToastUtil;

class MessageListCallback implements ResponseListener {
	final MessageActivity activity;

	MessageListCallback(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		Random r = new Random();
		int totalPage = 0;
		try {
			JSONArray array = response.getJSONArray("data");
			totalPage = response.getInt("total_page");
			if (array != null && array.length() > 0) {
				// Put a random ad at every tenth slot from index 15, or at index 4
				// in short pages; the displaced item moves to the end.
				if ((this.activity.recommendArray != null)
						&& (this.activity.recommendArray.length() > 0)) {
					if (array.length() > 15) {
						// The bound reads array.length() on every pass, and each pass appends one
						// item. With 40 items the passes use indexes 15, 25 and 35, and the array
						// ends with 43 items; with 16 items only index 15 is used.
						for (int j = 1; j < 1+(array.length()-5)/10; j++) {
							array.put(array.getJSONObject(5 + j * 10));
							array.put(5 + j * 10,
									this.activity.recommendArray.getJSONObject(r
											.nextInt(this.activity.recommendArray
													.length())));
						}
					} else if (array.length() > 4) {
						// Covers pages of 5 to 15 items; for example, 10 items become 11, with the
						// original item 4 moved to the end.
						array.put(array.getJSONObject(4));
						array.put(4,
								this.activity.recommendArray.getJSONObject(r
										.nextInt(this.activity.recommendArray.length())));
					}
				}

				for (int j = 0; j < array.length(); j++) {
					this.activity.listings.add(array.getJSONObject(j));
				}
			}
			this.activity.adapter.setItems(this.activity.listings);
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Runs even after a JSONException, and totalPage stays 0 if "total_page" was never
			// read, so false is passed. With total_page 3, pageIndex 3 gives false and pageIndex 2
			// gives true.
			if ((totalPage == 0) || (totalPage <= this.activity.pageIndex)) {
				this.activity.onLoadComplete(false);
			} else {
				this.activity.onLoadComplete(true);
			}
		}
	}

	@Override
	public void onFailure(JSONObject response, String msg) {
		ToastUtil.showVibratingToast(msg);
		// On failure true is passed, and listings is then cleared, so the adapter shows an empty
		// list.
		this.activity.onLoadComplete(true);
		this.activity.listings.clear();
		this.activity.adapter.setItems(this.activity.listings);
	}
}
