/*
 * Feeds an exam answer sheet with one cell per question, drawn from four parallel string arrays
 * indexed by position. Each cell shows the question number on a marked or unmarked background,
 * plus the given answer on a gray (unanswered, "0") or light gray background. When the constructor
 * flag is true, the answer is also compared with the correct answer, and wrong cells get red or
 * yellow text. Otherwise all text is black. getCount uses the question-number array's length, so
 * the other arrays must be at least that long.
 */
package com.solreno.dgks;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class SeriesFragmentDataAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * In the answer array "0" means unanswered, and in the mark array "1" means marked.
	 */
	public String[] MyKaoshi_tihao_array;
	public String[] MyKaoshi_daan_array;
	public String[] MyKaoshi_biaoji_array;
	public String[] MyKaoshi_t_right_answer_array;
	public String str = "";
	public boolean Myjiaozhuanyesno;
	/**
	 * Scratch flag that records whether the current multi-choice answer contains a letter outside
	 * the correct set; it is reset before each check.
	 */
	public boolean dxjfyesno = false;

	private int selectedPosition = 0;

	public void clearSelection(int position) {
		selectedPosition = position;
	}

	public SeriesFragmentDataAdapter(Context context, String[] kaoshi_tihao, String[] kaoshi_juguan_daan, String[] kaoshi_biaoji, String[] kaoshi_t_right_answer, boolean jiaozhuanyesno){
		inflater = LayoutInflater.from(context);

		MyKaoshi_tihao_array = kaoshi_tihao;
		MyKaoshi_daan_array = kaoshi_juguan_daan;
		MyKaoshi_biaoji_array = kaoshi_biaoji;
		MyKaoshi_t_right_answer_array = kaoshi_t_right_answer;
		Myjiaozhuanyesno = jiaozhuanyesno;
	}
	@Override
	public int getCount() {

		return MyKaoshi_tihao_array.length;
	}

	@Override
	public Object getItem(int position) {
		return MyKaoshi_tihao_array.length;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
        // A new cell is inflated and its two TextViews cached in the tag; a recycled cell reuses
        // the cached holder, so every state must be set again below.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_train_test_item, null);
            viewHolder.lykaoshitihao = convertView.findViewById(R.id.txtItemID);
            viewHolder.lykaoshidaan = convertView.findViewById(R.id.txtItemAnswer);

            convertView.setTag(viewHolder);
		}else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
		if(Myjiaozhuanyesno){
			viewHolder.lykaoshitihao.setText(MyKaoshi_tihao_array[position]);

			if(MyKaoshi_biaoji_array[position].equals("1")){
				viewHolder.lykaoshitihao.setBackgroundResource(R.drawable.biaoji);
			}else {
				viewHolder.lykaoshitihao.setBackgroundResource(R.drawable.nobiaoji);
			}

            if(MyKaoshi_daan_array[position].equals("0")){
				convertView.setBackgroundColor(Color.GRAY);
				viewHolder.lykaoshidaan.setText("");
			}else{
				convertView.setBackgroundColor(Color.LTGRAY);
				viewHolder.lykaoshidaan.setText(MyKaoshi_daan_array[position]);
			}

			// Only exact string equality counts as correct, so a right answer of "AB" given as
			// "BA" falls through and shows yellow when dxjf is on. Correct and unanswered cells
			// continue to the black reset at the end.
			if(MyKaoshi_t_right_answer_array[position].equals(MyKaoshi_daan_array[position]) || MyKaoshi_daan_array[position].equals("0")){

			}else{
				// Multi-choice answer. When Modality.dxjf is set, a choice missing from the
				// correct set turns red, and a subset turns yellow; e.g. right "ABC", given "AB"
				// gives yellow, "AD" gives red. When dxjf is off, every wrong answer turns red.
				if(MyKaoshi_t_right_answer_array[position].length() > 1){
					str = MyKaoshi_t_right_answer_array[position].toString();
					if(Modality.dxjf){
						dxjfyesno = false;
						// Each given letter is looked up in str with indexOf, and the loop stops
						// at the first one that is missing. For right "ABC" and given "AD", "A" is
						// found and "D" is not, so the cell turns red.
						for (int i = 0; i < MyKaoshi_daan_array[position].length(); i++){
								try {
									if(str.indexOf(MyKaoshi_daan_array[position].substring(i,i+1)) != -1){

									}else{
										dxjfyesno = true;
										viewHolder.lykaoshitihao.setTextColor(Color.RED);
										viewHolder.lykaoshidaan.setTextColor(Color.RED);
										break;
									}
								}catch (Exception e){
									dxjfyesno = true;
									viewHolder.lykaoshitihao.setTextColor(Color.RED);
									viewHolder.lykaoshidaan.setTextColor(Color.RED);
								}
								if(dxjfyesno){
									break;
								}
						}
						if(!dxjfyesno){
							viewHolder.lykaoshitihao.setTextColor(Color.YELLOW);
							viewHolder.lykaoshidaan.setTextColor(Color.YELLOW);
						}
					}else{
						viewHolder.lykaoshitihao.setTextColor(Color.RED);
						viewHolder.lykaoshidaan.setTextColor(Color.RED);
					}
					
				}else{
					// For a single-letter correct answer, any mismatch is simply wrong, with no
					// partial state.
					viewHolder.lykaoshitihao.setTextColor(Color.RED);
					viewHolder.lykaoshidaan.setTextColor(Color.RED);
				}
				// wrong answers keep their highlight colour
				return convertView;
			}

		}else {
			//考试
			viewHolder.lykaoshitihao.setText(MyKaoshi_tihao_array[position]);
			if(MyKaoshi_biaoji_array[position].equals("1")){
				viewHolder.lykaoshitihao.setBackgroundResource(R.drawable.biaoji);
			}else {
				viewHolder.lykaoshitihao.setBackgroundResource(R.drawable.nobiaoji);
			}

			if(MyKaoshi_daan_array[position].equals("0")){
				convertView.setBackgroundColor(Color.GRAY);
				viewHolder.lykaoshidaan.setText("");
			}else{
				convertView.setBackgroundColor(Color.LTGRAY);
				viewHolder.lykaoshidaan.setText(MyKaoshi_daan_array[position]);

			}
		}

		// Text colour is reset to black on every path that reaches here, because a recycled cell
		// may still carry red or yellow from an earlier wrong answer.
		viewHolder.lykaoshitihao.setTextColor(Color.BLACK);
		viewHolder.lykaoshidaan.setTextColor(Color.BLACK);
        return convertView;
	}

	public class ViewHolder{
    	public TextView lykaoshitihao;
    	public TextView lykaoshidaan;
	}

}
