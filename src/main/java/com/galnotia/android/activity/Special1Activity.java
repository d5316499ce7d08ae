/*
 * Lists Special1 records: a Special1QueryAdapter starts its query and is bound to the special1
 * list with the shared sub-menu click listener, and the background is applied to the root layout.
 * No title is set from user data here, so the screen keeps whatever title it is given by default.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.Special1QueryAdapter;
import com.galnotia.android.domain.Special1;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;

public class Special1Activity extends SubMenuActivity {
	
	
	private LinearLayout rootlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setShare(true);
		
		setContentView(R.layout.special1_activity_layout);
		
		ParseQueryAdapter<Special1> special1QueryAdapter = new Special1QueryAdapter(this);
		special1QueryAdapter.loadObjects();
		
		ListView lv = (ListView)findViewById(R.id.special1_list);
		lv.setAdapter(special1QueryAdapter);
		
		lv.setOnItemClickListener(new SubMenuOnItemClickListener(Special1Activity.this));
		
		rootlayout = (LinearLayout)findViewById(R.id.rootlayout);
		super.ActivitysetBackgroundImage(rootlayout);
	}
}
