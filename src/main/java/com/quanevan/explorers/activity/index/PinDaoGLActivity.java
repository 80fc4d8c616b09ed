/*
 * Shows the channel list that IndexActivity sends under "name" in a drag-sort list for management.
 * The list is copied into a MatrixCursor with the index as _id and the channel name as the name
 * column, which the adapter maps to tvCategoryName.
 */
package com.quanevan.explorers.activity.index;

import android.database.MatrixCursor;
import android.os.Message;
import android.provider.BaseColumns;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.Map;

public class PinDaoGLActivity extends BaseActivity2 {

	private DragSortListView dragListView;
	private ChannelSortAdapter adapter;
	ArrayList<Map<String, String>> channels;

	@Override
	public void handleMessage(Message msg) {
	
	}

	@Override
	public void initView() {		
		setContentView(R.layout.activity_pindaogl);
		this.aq.id(R.id.tv_title).text("\u9891\u9053\u7ba1\u7406");
		String[] lName={"name"};
		int[] lId={R.id.tvCategoryName};
		// Created without a cursor; setCursor below supplies the rows once they are built.
		adapter=new ChannelSortAdapter(this,this,R.layout.list_item_channel_sort,null,lName, lId, 0);
		dragListView=(DragSortListView)findViewById(android.R.id.list);
		dragListView.setAdapter(adapter);
		String columns[]={BaseColumns._ID,"name"};
		MatrixCursor matrixCursor=new MatrixCursor(columns);
		// The intent must carry this extra; without it channels is null.
		channels = (ArrayList<Map<String, String>>) this.getIntent().getSerializableExtra(
				"name");
		for(int i=0;i<channels.size();i++)
		{
			matrixCursor.newRow().add(i)
									.add(channels.get(i).get("name"));
		}		
		adapter.setCursor(matrixCursor);
	}
	@Override
	public void initListener() {
		
	}
	
}
