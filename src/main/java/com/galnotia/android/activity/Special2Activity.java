/*
 * Lists Special2 records in the special1 layout, so it looks up the same view ids (special1_list,
 * rootlayout) as Special1Activity. A Special2QueryAdapter starts its query, is bound with the
 * shared sub-menu click listener, and the background is applied to the root layout.
 */
package com.galnotia.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotia.android.adapter.Special2QueryAdapter;
import com.galnotia.android.domain.Special2;
import com.galnotia.android.library.R;
import com.galnotia.android.util.SubMenuOnItemClickListener;
import com.parse.ParseQueryAdapter;

public class Special2Activity extends SubMenuActivity {
	
	
	private LinearLayout rootlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setShare(true);
		
		setContentView(R.layout.special1_activity_layout);
		
		ParseQueryAdapter<Special2> special2QueryAdapter = new Special2QueryAdapter(this);
		special2QueryAdapter.loadObjects();
		
		ListView lv = (ListView)findViewById(R.id.special1_list);
		lv.setAdapter(special2QueryAdapter);
		
		lv.setOnItemClickListener(new SubMenuOnItemClickListener(Special2Activity.this));
		
		rootlayout = (LinearLayout)findViewById(R.id.rootlayout);
		super.ActivitysetBackgroundImage(rootlayout);
	}

}
