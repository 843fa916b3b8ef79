/*
 * Feeds an ExpandableListView with group titles and per-group ChildItem rows. Groups come from
 * groupTitle by index and children from childMap under the same index, so every index below
 * groupTitle.size() needs a non-null list in childMap. Group and child views reuse convertView
 * through holder objects stored as view tags, and the group indicator image switches with the
 * expanded state.
 */
package com.solreno.dgks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class MyBaseExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener
{
	private Context mContext;
	private List<String> groupTitle,groupTitle1;
	/**
	 * Keys are group positions 0 to n-1, in groupTitle order.
	 */
	private Map<Integer, List<ChildItem>> childMap;
	
	public MyBaseExpandableListAdapter(Context mContext,List<String> groupTitle,Map<Integer, List<ChildItem>> childMap){
		this.mContext = mContext;
		this.groupTitle = groupTitle;
		this.childMap = childMap;
	    this.groupTitle1 = groupTitle1;
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Joins both titles with "|"; title "1.1" and title1 "10" give "1.1|10", so a caller can
		// split the pair apart again.
		return childMap.get(groupPosition).get(childPosition).getTitle()+"|"+childMap.get(groupPosition).get(childPosition).getTitle1();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so they are unique only within one group.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildHolder holder;
		// The first call for a row inflates childitem and caches its three views in a holder set
		// as the tag; later calls reuse the recycled view and only rebind below.
		if(convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.childitem, null);
			holder = new ChildHolder();
			holder.childImg = convertView.findViewById(R.id.img_child);
			holder.childText = convertView.findViewById(R.id.tv_child_text);
			holder.childText1 = convertView.findViewById(R.id.tv_child_text1);
			convertView.setTag(holder);
		}else{
			holder = (ChildHolder) convertView.getTag();
		}
		
		// Every field is set on each call because a recycled view still shows the previous row's
		// image and text.
		holder.childImg.setBackgroundResource(childMap.get(groupPosition).get(childPosition).getMarkerImgId());
		holder.childText.setText(childMap.get(groupPosition).get(childPosition).getTitle());
		holder.childText1.setText(childMap.get(groupPosition).get(childPosition).getTitle1());
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws NullPointerException if childMap has no entry for this group position.
		return childMap.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupTitle.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupTitle.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		GroupHolder holder;
		if(convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.groupitem, null);
			holder = new GroupHolder();
			holder.groupImg = convertView.findViewById(R.id.img_indicator);
			holder.groupText = convertView.findViewById(R.id.tv_group_text);
			convertView.setTag(holder);
		}else{
			holder = (GroupHolder) convertView.getTag();
		}
		
		// The indicator drawable is rebound on every call, so a recycled group view shows this
		// group's current expanded state.
		if(isExpanded)
			holder.groupImg.setBackgroundResource(R.drawable.red_ex_on_normal);
		else
			holder.groupImg.setBackgroundResource(R.drawable.red_ex_off_normal);
		
		holder.groupText.setText(groupTitle.get(groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	@Override
	public void onClick(View v) {
	}
	
	
	public class GroupHolder
	{
		public ImageView groupImg;
		public TextView groupText;

		/**
		 * Private constructors let only the enclosing adapter create holders.
		 */
		private GroupHolder() {}
	}
	
	public class ChildHolder
	{
		public ImageView childImg;
		public TextView childText,childText1;

		private ChildHolder() {}
	}
}
