/*
 * Keeps a question bank, chapter progress, exam records and per-subject exam settings in one
 * SQLite file, reached through a single static connection. Each method opens that connection on
 * demand, and most close it again before returning. Readers query the titles, progress, kaoshi,
 * kemuxinxi and questionver tables and build Questions, ExamRecord, Chapter or ExamQuestion
 * objects by column position, so every question reader depends on one fixed 25-column order for
 * titles. Keyword searches pass stored question text and answers through DesUtils.decrypt before
 * matching. An empty result usually ends in a caught exception and yields an empty list or a
 * default value.
 */
package com.solreno.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solreno.dgks.DesUtils;
import com.solreno.dgks.Modality;
import com.solreno.question.Questions;
import com.solreno.question.ExamRecord;
import com.solreno.question.Chapter;
import com.solreno.question.ExamQuestion;
import com.solreno.question.SubjectInfo;
import com.solreno.question.ChapterProgress;

import java.util.ArrayList;

/**
 * Callers never manage the connection: each public method opens the shared handle if needed, runs
 * its statement, and in most cases calls closeConn. Methods that end without closeConn leave the
 * handle open, and the next call reuses it instead of reopening the file.
 */
public class DB_Helper {
	/**
	 * Static, so every DB_Helper instance shares one handle. A closeConn from any instance nulls
	 * it for all of them, and the null check at the top of each method is what reopens it.
	 */
	private static SQLiteDatabase db;
	/**
	 * Built per instance in the constructor and used only by the keyword searches, to decrypt
	 * column 6 (t_name) and column 7 (t_answers) before matching.
	 */
	private DesUtils des;
	private Context context;
	
	//初始化	
	public DB_Helper(Context c){
		super();
		// Each instance builds its own decryptor from Modality.jm; the database file is not
		// touched until the first method runs.
		des = new DesUtils(
				Modality.jm.toString());
		this.context = c;
		
	}
		
	/*
	 *打开数据连接
	 * */
	public void openConn(){
		// The handle is opened only when absent, so a method that runs while another has left the
		// handle open reuses it rather than opening a second one.
		if(db == null)
        {
			// The file path is Modality.MyPATH followed directly by Modality.shujukuwenjian, with
			// no separator added. If no file exists there, openOrCreateDatabase creates an empty
			// one with no tables, and the queries in this class then throw.
			db=SQLiteDatabase.openOrCreateDatabase(Modality.MyPATH+Modality.shujukuwenjian, null);
        }
	}
	
	/*
	 *关闭数据库
	 * */
	private void closeConn(){
		// A second call does nothing, because the field is nulled right after the handle is
		// closed.
		if(db != null)
        {        	
			db.close();
            // Nulling the field is what lets the db == null checks reopen the file on the next
            // call; without it, the next method would use a closed database.
            db=null;
        }
	}	
	
	/*
	 *加密更新
	 * */
	public void addjiami(int tid,String t_answers){
		if(db == null)
        {
			openConn();
        } 
		// Only t_answers changes, for the row whose t_id equals tid. If no row has that id, update
		// affects zero rows and raises no error.
		ContentValues cv  = new ContentValues();
		cv.put("t_answers", t_answers);
		String where="t_id=?";
		String[] whereValue = {String.valueOf(tid)};
		
		db.update("titles", cv, where, whereValue);
		
		closeConn();
	}
	
	/*
	 *写入考试记录
	 * */
	public void addkaoshijilu(int idz,String biaojizz,String daanzz,String t_sub_idz,String t_sub_class_namez,String timerz,String fenshuz,int hatimez,int progressz,String t_right_answerz,String fenzhizz){
		if(db == null)
        {
			openConn();
        }
		
		ContentValues cv  = new ContentValues();
		
		// The caller chooses tks_id. The save* methods and upkaoshijilu later find this row by
		// tks_id together with the exact class name stored in tks_t_sub_class_name, so callers
		// must pass both back unchanged.
		cv.put("tks_id", idz);
		cv.put("tks_biaojiz", biaojizz);
		cv.put("tks_daanz", daanzz);
		cv.put("tks_t_sub_idz", t_sub_idz);
		cv.put("tks_t_sub_class_name", t_sub_class_namez);
		cv.put("tks_timer", timerz);
		cv.put("tks_fenshu", fenshuz);
		cv.put("tks_hatime", hatimez);
		cv.put("tks_progress", progressz);
		
		cv.put("tks_t_right_answerz", t_right_answerz);
		cv.put("tks_fenzhiz", fenzhizz);
		
		// The nullColumnHack argument is the literal text "null", but SQLiteDatabase consults it
		// only when no values are given, which cannot happen here. On a constraint failure, insert
		// logs the error and returns -1 instead of throwing.
		db.insert("kaoshi", "null", cv);
		
		closeConn();
	}
	
	/*
	 *写入进度表
	 * */
	public void addnewsaveprogress(String t_sub_class_namez,int t_dclassz,int t_xclassz){
		if(db == null)
        {
			openConn();
        }		
		ContentValues cv  = new ContentValues();
		cv.put("t_sub_class_name", t_sub_class_namez);
		cv.put("t_dclass", t_dclassz);
		cv.put("t_xclass", t_xclassz);
		
		// A new progress row starts with all four progress counters and the yesno flag at 1.
		// queryzhangjieprogress and saveprogress later read and overwrite these columns by name
		// for the same class name.
		cv.put("progress_zhangjie", 1);
		cv.put("progress_biji", 1);
		cv.put("progress_collection", 1);
		cv.put("progress_cuoti", 1);		
		cv.put("yesno", 1);
		db.insert("progress", "null", cv);
		
		closeConn();
	}
	
	//查询进度表中最大的 大章节-小章节
	public String chaxunnewsaveprogresst_dclass(String t_sub_class_namez){
		String dclassxclass;
		
		// LIKE with the name wrapped in % matches any class name that contains the text. For
		// example, "1.1" also matches "11.1", so results can include several chapters. Every other
		// LIKE lookup in this class uses the same wrapping.
		String where="t_sub_class_name like ?";		
		if(db == null)
        {
			openConn();
        }        
 
		// Sorting by t_dclass, then t_xclass, both descending, puts the highest chapter pair
		// first, so only that row is read. For matching rows (1,9), (2,3) and (2,5), the result is
		// "2-5".
		Cursor cursor = db.query("progress", new String[]{"t_dclass", "t_xclass"},
                where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, "t_dclass DESC ,t_xclass DESC");
        try {
			cursor.moveToFirst();
			dclassxclass = String.valueOf(cursor.getInt(0)) + "-" + String.valueOf(cursor.getInt(1));			
		} catch (Exception e) {
			// With no matching row, moveToFirst leaves the cursor before the first row, getInt
			// throws, and the result falls back to "1-0". This method returns without calling
			// closeConn, so the shared handle stays open.
			dclassxclass = "1-0";
			e.printStackTrace();
		}
        
        return dclassxclass;
	}
	
	/*
	 *删除科目信息表
	 * */
	public void delallkemuxixi(){
		if(db == null)
        {
			openConn();
        } 
		// A null where clause deletes every row of kemuxinxi. writeikemuxixi only inserts, so rows
		// from an earlier write remain unless this runs before it.
		db.delete("kemuxinxi", null, null);
		closeConn();
	}
	
	/*
	 *删除考试记录
	 * */
	public void delkaoshijilu(String subClass){
		try {
			if(db == null)
	        {
				openConn();
	        } 
			
			// Matches the class name exactly, unlike the LIKE lookups in querykaoshiAll and
			// quekaoshijilucount, so a partial name deletes nothing. Any exception is swallowed;
			// when one occurs, closeConn is skipped and the handle stays open.
			db.execSQL("delete from kaoshi where tks_t_sub_class_name = ?", new Object[]{String.valueOf(subClass)});
			closeConn();
		} 
		catch (Exception e) 
		{
			
		}
	}
	
	/*
	 *根据id数组 删除相关问题 
	 * */
	public void deltimu(String keys){
		try {
			if(db == null)
	        {
				openConn();
	        } 			
			// keys is a comma-separated list of ids. For "3, 7,9" the ids become "3", "7" and "9",
			// and the statement becomes DELETE FROM titles WHERE t_id IN (?,?,?). A null keys
			// value throws here and is silently ignored, like any SQL failure.
			String[] ids = keys.split(",");
			StringBuilder placeholders = new StringBuilder();
			for (int i = 0; i < ids.length; i++) {
				if (i > 0) {
					placeholders.append(",");
				}
				placeholders.append("?");
				// Trimming in place changes the values that get bound, not just the placeholder
				// count, so spaces around commas do not reach the comparison.
				ids[i] = ids[i].trim();
			}
			// Every id is bound as an argument rather than written into the SQL. The number of ?
			// marks equals ids.length because the same loop produces both.
			db.execSQL("DELETE FROM titles WHERE t_id IN ("+placeholders+")", ids);		
			
			closeConn();
		} catch (Exception e) {
		}		
	}
	
	/*
	 *查询多选题
	 * */
	public int duo(String kemu){
		int id;
		String where = "kemuname = ?";		
		if(db == null)
        {
			openConn();
        } 
		// kemuxinxi holds settings rows keyed by kemuname, and this reads the duo column of the
		// first matching row. With no matching subject, getInt throws out of the method before
		// cursor.close and closeConn run. dxjf, dxjffz, dxt, fengzhong, jigefenshu, miaozhong,
		// pdt, shizhong and zhongfen follow the same pattern.
		Cursor cursor = db.query("kemuxinxi", new String[]{"duo"},
				where, new String[]{String.valueOf(kemu)}, null, null, null);
		cursor.moveToFirst();
		id = cursor.getInt(0);		
		cursor.close();
		closeConn();			
		return id;
	}
	
	/*
	 *查询多选是否教分 1 是
	 * */
	public boolean dxjf(String kemu){
		int id;
		String where = "kemuname = ?";		
		if(db == null)
        {
			openConn();
        } 
		// Uses the same single-row settings lookup as duo, reading the dxjf column instead.
		Cursor cursor = db.query("kemuxinxi", new String[]{"dxjf"},
				where, new String[]{String.valueOf(kemu)}, null, null, null);
		cursor.moveToFirst();
		id = cursor.getInt(0);		
		cursor.close();
		closeConn();
		// Only a stored 1 gives true; 0, 2, NULL or any other value gives false.
		if (id == 1)
		{				
			return true;
		}else 
		{				
			return false;
		}
		
	}

	/*
	 *查询多选分值
	 * */
	public double dxjffz(String kemu){
		double id;
		String where = "kemuname = ?";		
		if(db == null)
        {
			openConn();
        } 
		Cursor cursor = db.query("kemuxinxi", new String[]{"dxjffz"},
				where, new String[]{String.valueOf(kemu)}, null, null, null);
		cursor.moveToFirst();
		// Read with getDouble, so a fractional setting such as 0.5 is returned intact; dxt, pdt
		// and duo use getInt instead.
		id = cursor.getDouble(0);		
		cursor.close();
		closeConn();			
		return id;
	}
	
	/*
	 *查询单选题设置
	 * */
	public int dxt(String kemu){
		int id;
		String where = "kemuname = ?";		
		if(db == null)
        {
			openConn();
        } 
		// Uses the same settings lookup as duo; an unknown subject throws before closeConn.
		Cursor cursor = db.query("kemuxinxi", new String[]{"dxt"},
				where, new String[]{String.valueOf(kemu)}, null, null, null);
		cursor.moveToFirst();
		id = cursor.getInt(0);		
		cursor.close();
		closeConn();			
		return id;
	}
	
	/*
	 *查询考试的分钟数
	 * */
	public int fengzhong(String kemu){
		int id;
		String where = "kemuname = ?";		
		if(db == null)
        {
			openConn();
        } 
		// shizhong, fengzhong and miaozhong are separate columns read by three separate calls. A
		// caller needing all three opens and closes the database three times.
		Cursor cursor = db.query("kemuxinxi", new String[]{"fengzhong"},
				where, new String[]{String.valueOf(kemu)}, null, null, null);
		cursor.moveToFirst();
		id = cursor.getInt(0);		
		cursor.close();
		closeConn();			
		return id;
	}
	
	/*
	 *查询及格分数
	 * */
	public double jigefenshu(String kemu){
		double id;
		String where = "kemuname = ?";		
		if(db == null)
        {
			openConn();
        } 
		// Read with getDouble like zhongfen, so a fractional passing score is not truncated.
		Cursor cursor = db.query("kemuxinxi", new String[]{"jigefenshu"},
				where, new String[]{String.valueOf(kemu)}, null, null, null);
		cursor.moveToFirst();
		id = cursor.getDouble(0);		
		cursor.close();
		closeConn();			
		return id;
	}
	
	/*
	 *查询jm
	 * */
	public ArrayList<Questions> jmqueryMHCX(String keyword){		
		ArrayList<Questions> mList = new ArrayList<Questions>();		
		Cursor cursor; 
		String detai;
		Boolean contain;
		if(db == null)
        {
			openConn();
        }        
		// select * returns columns in table order. The positional reads below assume titles has
		// the same 25 columns, in the same order, as the explicit projections in queryZhengJie and
		// the other readers.
		String sql = "select * from titles";
		cursor = db.rawQuery(sql, null);
		try {
			int time = 0;
			cursor.moveToFirst();
			// Only column 6 is decrypted, and only for matching. The Questions object still
			// receives the stored, undecrypted text from getString(6).
			detai = des.decrypt(cursor.getString(6));
			// String.contains is case-sensitive, and an empty keyword matches every row, so ""
			// returns the first 1000 rows in table order.
			contain = detai.contains(keyword);
			if (contain)
			{
				time += 1;
				mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
						, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
						cursor.getString(6), cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10), cursor.getInt(11),
						cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
						cursor.getInt(15), cursor.getInt(16),
						cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
						cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
			}
			// The first row is handled before the loop. With an empty table, getString(6) throws
			// on the unpositioned cursor, the catch prints the trace, and an empty list is
			// returned.
			while (cursor.moveToNext()) {
							
				contain = Boolean.FALSE;
				if (des.decrypt(cursor.getString(6)).contains(keyword))
				{
					contain = Boolean.TRUE;
				}	
				if (contain)
				{
					time += 1;
					mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
							, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
							cursor.getString(6), cursor.getString(7), cursor.getString(8),
							cursor.getString(9), cursor.getString(10), cursor.getInt(11),
							cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
							cursor.getInt(15), cursor.getInt(16),
							cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
							cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
					// The cap is checked only after a match inside the loop, and the first row's
					// match counts toward it, so the list holds at most exactly 1000 questions.
					if (time == 1000)
					{
						break;
					}
				}	
				
			};
		} catch (Exception e) {
			// An exception in any row, including one thrown by decrypt, ends the scan early. The
			// rows collected before it are still returned.
			e.printStackTrace();
		}
		
		cursor.close();
		closeConn();	
		return mList;				
	}
	
	/*
	 *查询考试的秒数
	 * */
	public int miaozhong(String kemu){
		int id;
		String where = "kemuname = ?";		
		if(db == null)
        {
			openConn();
        } 
		Cursor cursor = db.query("kemuxinxi", new String[]{"miaozhong"},
				where, new String[]{String.valueOf(kemu)}, null, null, null);
		cursor.moveToFirst();
		id = cursor.getInt(0);		
		cursor.close();
		closeConn();			
		return id;
	}
	
	/*
	 *查询判断题设置
	 * */
	public int pdt(String kemu){
		int id;
		String where = "kemuname = ?";		
		if(db == null)
        {
			openConn();
        } 
		Cursor cursor = db.query("kemuxinxi", new String[]{"pdt"},
				where, new String[]{String.valueOf(kemu)}, null, null, null);
		cursor.moveToFirst();
		id = cursor.getInt(0);		
		cursor.close();
		closeConn();			
		return id;
	}
	
	/*
	 *查询考试记录数量
	 * */
	public int quekaoshijilucount(String t_sub_class_namez){
		int iCount;
		String where = "tks_t_sub_class_name like ?";		
		if(db == null)
        {
			openConn();
        } 
		// getCount makes the query run and reports how many exam records have a class name
		// containing the text. An empty string becomes "%%", which matches every non-null name.
		Cursor cursor = db.query("kaoshi", new String[]{"tks_id"},
                where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, null);
		try {
			iCount = cursor.getCount();
		} catch (Exception e) {
			iCount = 0;
			e.printStackTrace();
		}
		
		cursor.close();
		closeConn();			
		return iCount;
	}
	
	/*
	 *查询 返回id的最大值
	 * */
	public int queryAllgx(){
		int maxid;
		if(db == null)
        {
			openConn();
        } 
		
		// Descending order puts the largest t_id first, so reading one row gives the maximum. An
		// empty titles table makes getInt throw out of the method before closeConn.
		Cursor cursor = db.query("titles", new String[]{"t_id"},
                null, null, null, null, "t_id DESC");
		cursor.moveToFirst();
		maxid = cursor.getInt(0);
		cursor.close();
		closeConn();			
		return maxid;
	}
	
	/*
	 *查询数据库 收藏 的questions
	 * */
	public ArrayList<Questions> queryCollection(String t_sub_class_namez){		
		ArrayList<Questions> mList = new ArrayList<Questions>();		
		Cursor cursor; 
		
		// Only rows whose t_yesnocollection is exactly 1 qualify. savet_yesnocollection can store
		// any integer, and other values are treated as not collected.
		String where="t_sub_class_name like ? and t_yesnocollection = 1";
		if(db == null)
        {
			openConn();
        }        
		cursor = db.query("titles",
				new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass","t_sub_class_name",
		                "t_type", "t_name", "t_answers", "t_picurl", 
		                "t_right_answer", "t_analysis", "t_score", 
		                "t_wrongnumber", "t_rannumber", "t_oneranorwrong", 
		                "t_lianxurannumber", "t_allnumber", 
		                "t_question", "t_tarlevel", "t_yesnodo", "t_yesnocollection", "t_cuotiyesno","t_notes","t_questiontime","t_remarks" },
		        where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, "t_dclass ASC,t_xclass ASC,t_id ASC");
		try {
			// On an empty result, moveToFirst returns false and the first getInt throws. The catch
			// prints the trace and the method returns an empty list. Every list reader in this
			// class relies on this same first-row-then-loop pattern.
			cursor.moveToFirst();
			// The 25 arguments follow the projection order: id, sub id, chapter pair, class name,
			// type, name, answers, picture, right answer, analysis, then t_score read with getInt
			// (which drops any fraction), followed by the counters, flags, notes, time and
			// remarks.
			mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
					, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
					cursor.getString(6), cursor.getString(7), cursor.getString(8),
					cursor.getString(9), cursor.getString(10), cursor.getInt(11),
					cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
					cursor.getInt(15), cursor.getInt(16),
					cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
					cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
			while (cursor.moveToNext()) {
				
				
				
				mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
						, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
						cursor.getString(6), cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10), cursor.getInt(11),
						cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
						cursor.getInt(15), cursor.getInt(16),
						cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
						cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
				
				
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		cursor.close();
		closeConn();	
		return mList;				
	}
	
	/*
	 *查询数据库 t_wrongnumber 为1的questions
	 * */
	public ArrayList<Questions> queryCuoTi(){		
		ArrayList<Questions> mList = new ArrayList<Questions>();		
		Cursor cursor; 
		
		// Filters on t_wrongnumber = 1 across every subject, with no class-name filter. This flag
		// differs from t_cuotiyesno, which queryError reads and removeerror clears, so removeerror
		// does not take a question off this list.
		String where="t_wrongnumber = 1";
		if(db == null)
        {
			openConn();
        }        
		cursor = db.query("titles",
				new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass","t_sub_class_name",
		                "t_type", "t_name", "t_answers", "t_picurl", 
		                "t_right_answer", "t_analysis", "t_score", 
		                "t_wrongnumber", "t_rannumber", "t_oneranorwrong", 
		                "t_lianxurannumber", "t_allnumber", 
		                "t_question", "t_tarlevel", "t_yesnodo", "t_yesnocollection", "t_cuotiyesno","t_notes","t_questiontime","t_remarks"  },
		        where, null, null, null, "t_dclass ASC,t_xclass ASC,t_id ASC");
		try {
			cursor.moveToFirst();
			mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
					, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
					cursor.getString(6), cursor.getString(7), cursor.getString(8),
					cursor.getString(9), cursor.getString(10), cursor.getInt(11),
					cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
					cursor.getInt(15), cursor.getInt(16),
					cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
					cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
			while (cursor.moveToNext()) {					
				
				
				mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
						, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
						cursor.getString(6), cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10), cursor.getInt(11),
						cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
						cursor.getInt(15), cursor.getInt(16),
						cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
						cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
				
				
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		cursor.close();
		closeConn();	
		return mList;				
	}
	
	//获取错题本list的大小
	public int queryCuoTilistsize(){
		ArrayList<Questions> mList = new ArrayList<Questions>();		
		Cursor cursor; 
		int iCount = 0;
		String where="t_wrongnumber = 1";
		if(db == null)
        {
			openConn();
        }        
		// Uses the same condition as queryCuoTi but fetches only t_id, so the count matches the
		// size of the list queryCuoTi would return without building the objects.
		cursor = db.query("titles",
				new String[] { "t_id" },
		        where, null, null, null, null);
		iCount = cursor.getCount();
		cursor.close();
		closeConn();	
		return iCount;		
	}
	
	/*
	 *查询数据库 根据章节名称，返回错题questions
	 * */
	public ArrayList<Questions> queryError(String t_sub_class_namez){		
		ArrayList<Questions> mList = new ArrayList<Questions>();		
		Cursor cursor; 
		
		// Uses t_cuotiyesno rather than t_wrongnumber. savecuowu sets this flag to 1, savezhengque
		// sets it to the value passed in, and removeerror resets it to 0.
		String where="t_sub_class_name like ? and t_cuotiyesno = 1";
		if(db == null)
        {
			openConn();
        }        
		cursor = db.query("titles",
				new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass","t_sub_class_name",
		                "t_type", "t_name", "t_answers", "t_picurl", 
		                "t_right_answer", "t_analysis", "t_score", 
		                "t_wrongnumber", "t_rannumber", "t_oneranorwrong", 
		                "t_lianxurannumber", "t_allnumber", 
		                "t_question", "t_tarlevel", "t_yesnodo", "t_yesnocollection", "t_cuotiyesno","t_notes","t_questiontime","t_remarks" },
		        where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, "t_dclass ASC,t_xclass ASC,t_id ASC");
		try {
			
			cursor.moveToFirst();
			// Uses the same column layout and empty-result handling as queryCollection.
			mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
					, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
					cursor.getString(6), cursor.getString(7), cursor.getString(8),
					cursor.getString(9), cursor.getString(10), cursor.getInt(11),
					cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
					cursor.getInt(15), cursor.getInt(16),
					cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
					cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
			while (cursor.moveToNext()) {
				
				
				
				mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
						, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
						cursor.getString(6), cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10), cursor.getInt(11),
						cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
						cursor.getInt(15), cursor.getInt(16),
						cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
						cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
				
				
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		cursor.close();
		closeConn();	
		return mList;				
	}
	
	/*
	 *根据大章节查询错题数量
	 * */
	public int queryErrorrendcount(int dclass){
		int iCount = 0;
		
		// The int is written straight into the clause, with no class-name filter, so the count
		// covers chapter dclass across every subject in titles.
		String where="t_dclass = "+dclass+" and  t_cuotiyesno = "+1+"";
		if(db == null)
        {
			openConn();
        }        
		Cursor cursors = db.query("titles",
				new String[] { "t_id" },
		        where, null, null, null, null);
		try {
			// getCount runs the query. A failure leaves iCount at 0. This method does not call
			// closeConn, so the shared handle stays open.
			iCount = cursors.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}  	
		
		cursors.close();
		return iCount;				
	}
	
	/*
	 *根据章节名称查询错题数量
	 * */
	public int queryErrorrendcount(String t_sub_class_namez){
		int iCount = 0;
		
		// Same count as the int overload, but restricted to class names containing the text
		// instead of a chapter number. It also leaves the connection open.
		String where="t_sub_class_name like ? and t_cuotiyesno = 1";
		if(db == null)
        {
			openConn();
        }        
		Cursor cursors = db.query("titles",
				new String[] { "t_id" },
		        where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, null);
		try {
			iCount = cursors.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}  	
		
		cursors.close();
		return iCount;				
	}
	
	/*
	 *模糊查询
	 * */
	public ArrayList<Questions> queryMHCX(String msg){		
		ArrayList<Questions> mList = new ArrayList<Questions>();		
		Cursor cursor; 
		
		if(db == null)
        {
			openConn();
        }
       
		// The LIKE runs in SQL against the stored t_name, unlike jmqueryMHCX, which decrypts
		// before matching. No 1000-row cap is applied here.
		String sql = "select * from titles where t_name like ? ORDER BY t_dclass ASC ,t_xclass ASC ,t_id ASC";
		cursor = db.rawQuery(sql, new String[]{"%"+msg+"%"});
		try {
			cursor.moveToFirst();

			// The first row is unpacked into named locals; the values are the same ones the loop
			// below passes by position.
			int t_id = cursor.getInt(0);
			String t_sub_id = cursor.getString(1);
			int t_dclass = cursor.getInt(2);
			int t_xclass = cursor.getInt(3);
			String t_sub_class_name = cursor.getString(4);
			int t_type= cursor.getInt(5);
			
			String t_name = cursor.getString(6); 
			String t_answers = cursor.getString(7);
			String t_picurl= cursor.getString(8); 
			String t_right_answer= cursor.getString(9); 
			
			String t_analysis= cursor.getString(10);
			// getInt truncates a fractional score before it widens to double, so a stored 0.5
			// arrives as 0.0. queryMnkstesjxkss reads this column with getDouble instead.
			double t_score= cursor.getInt(11); 
			int t_wrongnumber=cursor.getInt(12); 
			int t_rannumber= cursor.getInt(13); 
			
			String t_oneranorwrong= cursor.getString(14);
			int t_lianxurannumber= cursor.getInt(15);
			int t_allnumber = cursor.getInt(16); 
			int t_question= cursor.getInt(17); 
			
			int t_tarlevel= cursor.getInt(18); 
			int t_yesnodo= cursor.getInt(19); 
			int t_yesnocollection= cursor.getInt(20); 
			int t_cuotiyesno= cursor.getInt(21); 
			
			String t_notes= cursor.getString(22); 
			String t_questiontime = cursor.getString(23);
			String t_remarks= cursor.getString(24); 
			
			mList.add(new Questions(t_id, t_sub_id, t_dclass
					, t_xclass, t_sub_class_name, t_type,
					t_name, t_answers,t_picurl,
					t_right_answer, t_analysis, t_score,
					t_wrongnumber, t_rannumber,t_oneranorwrong,
					t_lianxurannumber, t_allnumber, 
					t_question,t_tarlevel, t_yesnodo,t_yesnocollection,
					t_cuotiyesno,t_notes,t_questiontime,t_remarks));
			
			while (cursor.moveToNext()) {			
						
				mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
						, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
						cursor.getString(6), cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10), cursor.getInt(11),
						cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
						cursor.getInt(15), cursor.getInt(16),
						cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
						cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));			
				
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		cursor.close();
		closeConn();	
		return mList;				
	}
	
	/*
	 *查询数据库 模拟考试的 ID和Type
	 * */
	public ArrayList<ExamQuestion> queryMnkstes(String t_sub_class_namez){		
		ArrayList<ExamQuestion> mList = new ArrayList<ExamQuestion>();
		Cursor cursor; 

		String where="t_sub_class_name like ?";
		if(db == null)
        {
			openConn();
        }        
		// Only the id and type reach ExamQuestion, taken from positions 0 and 3. The chapter
		// columns are fetched but are used only through the ORDER BY, which keeps the list in
		// chapter order.
		cursor = db.query("titles",
				new String[] { "t_id","t_dclass","t_xclass" , "t_type"  },
		        where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, "t_dclass ASC,t_xclass ASC,t_id ASC");
		try {
			cursor.moveToFirst();
			mList.add(new ExamQuestion(cursor.getInt(0), cursor.getInt(3)));
			while (cursor.moveToNext()) {	
				
				
				mList.add(new ExamQuestion(cursor.getInt(0), cursor.getInt(3)));
				
				
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		cursor.close();
		closeConn();	
		return mList;				
	}	
	
	/*
	 *查询数据库 模拟考试
	 * */
	public ArrayList<Questions> queryMnkstesjxks(String t_sub_class_namez,String[] t_sub_idz){
		ArrayList<Questions> mList = new ArrayList<Questions>();
		Cursor cursor = null; 
		// One query per t_sub_id. Results are appended in array order, and within each id in
		// chapter order, so duplicate ids in the array produce duplicate questions.
		for (int i = 0; i < t_sub_idz.length; i++) {
			String where="t_sub_class_name like ? and ";
			where+="t_sub_id = ?";
			// Nothing inside the loop closes the handle, so only the first iteration can open it.
			// An empty array runs no query and returns an empty list.
			if(db == null)
	        {
				openConn();
	        }        
			// Matches on t_sub_id, not t_id; queryMnkstesjxkss matches the same array against
			// t_id.
			cursor = db.query("titles",
					new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass","t_sub_class_name",
			                "t_type", "t_name", "t_answers", "t_picurl", 
			                "t_right_answer", "t_analysis", "t_score", 
			                "t_wrongnumber", "t_rannumber", "t_oneranorwrong", 
			                "t_lianxurannumber", "t_allnumber", 
			                "t_question", "t_tarlevel", "t_yesnodo", "t_yesnocollection", "t_cuotiyesno","t_notes","t_questiontime","t_remarks" },
			        where, new String[]{"%"+t_sub_class_namez+"%", String.valueOf(t_sub_idz[i])}, null, null, "t_dclass ASC,t_xclass ASC,t_id ASC");
			try {
				
				cursor.moveToFirst();
				mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
						, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
						cursor.getString(6), cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10), cursor.getInt(11),
						cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
						cursor.getInt(15), cursor.getInt(16),
						cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
						cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
				while (cursor.moveToNext()) {
					
					
					
					mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
							, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
							cursor.getString(6), cursor.getString(7), cursor.getString(8),
							cursor.getString(9), cursor.getString(10), cursor.getInt(11),
							cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
							cursor.getInt(15), cursor.getInt(16),
							cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
							cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
					
					
				};
			} catch (Exception e) {
				// The try sits inside the loop, so an id with no rows fails only its own
				// iteration, and the remaining ids are still queried.
				e.printStackTrace();
			}
			// Each iteration's cursor is closed before the next query replaces it.
			cursor.close();
		}
		
		
		closeConn();	
		return mList;				
	}
	
	/*
	 *查询数据库 模拟考试
	 * */
	public ArrayList<Questions> queryMnkstesjxkss(String t_sub_class_namez,String[] t_sub_idz){		
		ArrayList<Questions> mList = new ArrayList<Questions>();		
		Cursor cursor; 
		// For ids {"5","9"}, the clause becomes "t_sub_class_name like ? and (t_id = ? or t_id =
		// ?)" with arguments "%name%", "5", "9". An empty array leaves "()", which SQLite rejects,
		// and the exception escapes from db.query, outside the try.
		String where="t_sub_class_name like ?" + " and " + "(";
		ArrayList<String> args = new ArrayList<String>();
		args.add("%"+t_sub_class_namez+"%");
		for (int i = 0; i < t_sub_idz.length; i++) {			
			where += i == 0 ? "t_id = ?" : " or t_id = ?";			
			args.add(String.valueOf(t_sub_idz[i]));
		}
		where+=")";
		if(db == null)
        {
			openConn();
        }        
		// There is no ORDER BY, so rows come in SQLite's order, not array order. An id listed
		// twice still yields one row.
		cursor = db.query("titles",
				new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass","t_sub_class_name",
		                "t_type", "t_name", "t_answers", "t_picurl", 
		                "t_right_answer", "t_analysis", "t_score", 
		                "t_wrongnumber", "t_rannumber", "t_oneranorwrong", 
		                "t_lianxurannumber", "t_allnumber", 
		                "t_question", "t_tarlevel", "t_yesnodo", "t_yesnocollection", "t_cuotiyesno","t_notes","t_questiontime","t_remarks" },
		        where, args.toArray(new String[0]), null, null, null);
		try {
			
			cursor.moveToFirst();
			// Here t_score is read with getDouble, so fractional scores survive, unlike the getInt
			// reads in the other readers.
			mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
					, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
					cursor.getString(6), cursor.getString(7), cursor.getString(8),
					cursor.getString(9), cursor.getString(10), cursor.getDouble(11),
					cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
					cursor.getInt(15), cursor.getInt(16),
					cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
					cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
			while (cursor.moveToNext()) {
							
						
				
				mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
						, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
						cursor.getString(6), cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10), cursor.getDouble(11),
						cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
						cursor.getInt(15), cursor.getInt(16),
						cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
						cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
				
				
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		cursor.close();
		closeConn();	
		return mList;				
	}
	
	/*
	 *查询数据库 根据章节名称，返回笔记questions
	 * */
	public ArrayList<Questions> queryNotes(String t_sub_class_namez){		
		ArrayList<Questions> mList = new ArrayList<Questions>();		
		Cursor cursor; 
		
		// t_notes != '' excludes both empty and NULL notes, because a comparison with NULL is
		// never true. savenote with "" therefore removes a question from this list.
		String where="t_sub_class_name like ? and t_notes != ''";
		if(db == null)
        {
			openConn();
        }        
		cursor = db.query("titles",
				new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass","t_sub_class_name",
		                "t_type", "t_name", "t_answers", "t_picurl", 
		                "t_right_answer", "t_analysis", "t_score", 
		                "t_wrongnumber", "t_rannumber", "t_oneranorwrong", 
		                "t_lianxurannumber", "t_allnumber", 
		                "t_question", "t_tarlevel", "t_yesnodo", "t_yesnocollection", "t_cuotiyesno","t_notes","t_questiontime","t_remarks" },
		        where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, "t_dclass ASC,t_xclass ASC,t_id ASC");
		try {
			
			cursor.moveToFirst();
			mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
					, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
					cursor.getString(6), cursor.getString(7), cursor.getString(8),
					cursor.getString(9), cursor.getString(10), cursor.getInt(11),
					cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
					cursor.getInt(15), cursor.getInt(16),
					cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
					cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
			while (cursor.moveToNext()) {
				
				
				
				mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
						, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
						cursor.getString(6), cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10), cursor.getInt(11),
						cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
						cursor.getInt(15), cursor.getInt(16),
						cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
						cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
				
				
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		cursor.close();
		closeConn();	
		return mList;				
	}
	
	/*
	 *根据大章节查询笔记数量
	 * */
	public int queryNotesrendcount(int dclass){
		int iCount = 0;
		
		// Counts noted questions in chapter dclass across all subjects, with no class-name filter,
		// and leaves the connection open.
		String where="t_dclass = "+dclass+" and t_notes != ''";
		if(db == null)
        {
			openConn();
        }        
		Cursor cursors = db.query("titles",
				new String[] { "t_id" },
		        where, null, null, null, null);
		try {
			iCount = cursors.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}  	
		
		cursors.close();
		return iCount;				
	}
	
	/*
	 *根据章节名称查询笔记数量
	 * */
	public int queryNotesrendcount(String t_sub_class_namez){
		int iCount = 0;
		
		// Same note condition as queryNotes, counted with getCount instead of building objects.
		// The connection stays open.
		String where="t_sub_class_name like ? and t_notes != ''";
		if(db == null)
        {
			openConn();
        }        
		Cursor cursors = db.query("titles",
				new String[] { "t_id" },
		        where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, null);
		try {
			iCount = cursors.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}  	
		
		cursors.close();
		return iCount;				
	}
	
	/*
	 *查询数据库 随机试题
	 * */
	public ArrayList<Questions> querySuiJi(String t_sub_class_namez){		
		ArrayList<Questions> mList = new ArrayList<Questions>();		
		Cursor cursor; 
		
		// The query and ordering match queryZhengJie, so the list comes back in chapter order, not
		// shuffled.
		String where="t_sub_class_name like ?";
		if(db == null)
        {
			openConn();
        }        
		cursor = db.query("titles",
				new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass","t_sub_class_name",
		                "t_type", "t_name", "t_answers", "t_picurl", 
		                "t_right_answer", "t_analysis", "t_score", 
		                "t_wrongnumber", "t_rannumber", "t_oneranorwrong", 
		                "t_lianxurannumber", "t_allnumber", 
		                "t_question", "t_tarlevel", "t_yesnodo", "t_yesnocollection", "t_cuotiyesno","t_notes","t_questiontime","t_remarks" },
		        where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, "t_dclass ASC ,t_xclass ASC,t_id ASC");
		try {		
			cursor.moveToFirst();

			int t_id = cursor.getInt(0);
			String t_sub_id = cursor.getString(1);
			int t_dclass = cursor.getInt(2);
			int t_xclass = cursor.getInt(3);
			String t_sub_class_name = cursor.getString(4);
			int t_type= cursor.getInt(5);
			
			String t_name = cursor.getString(6); 
			String t_answers = cursor.getString(7);
			String t_picurl= cursor.getString(8); 
			String t_right_answer= cursor.getString(9); 
			
			String t_analysis= cursor.getString(10);
			// getInt truncates any fraction in t_score before it widens to double, as in
			// queryMHCX.
			double t_score= cursor.getInt(11); 
			int t_wrongnumber=cursor.getInt(12); 
			int t_rannumber= cursor.getInt(13); 
			
			String t_oneranorwrong= cursor.getString(14);
			int t_lianxurannumber= cursor.getInt(15);
			int t_allnumber = cursor.getInt(16); 
			int t_question= cursor.getInt(17); 
			
			int t_tarlevel= cursor.getInt(18); 
			int t_yesnodo= cursor.getInt(19); 
			int t_yesnocollection= cursor.getInt(20); 
			int t_cuotiyesno= cursor.getInt(21); 
			
			String t_notes= cursor.getString(22); 
			String t_questiontime = cursor.getString(23);
			String t_remarks= cursor.getString(24); 
			
			mList.add(new Questions(t_id, t_sub_id, t_dclass
					, t_xclass, t_sub_class_name, t_type,
					t_name, t_answers,t_picurl,
					t_right_answer, t_analysis, t_score,
					t_wrongnumber, t_rannumber,t_oneranorwrong,
					t_lianxurannumber, t_allnumber, 
					t_question,t_tarlevel, t_yesnodo,t_yesnocollection,
					t_cuotiyesno,t_notes,t_questiontime,t_remarks));
			
			while (cursor.moveToNext()) {			
				
				mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
						, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
						cursor.getString(6), cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10), cursor.getInt(11),
						cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
						cursor.getInt(15), cursor.getInt(16),
						cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
						cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
				
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		cursor.close();
		closeConn();	
		return mList;				
	}
	
	/*
	 *查询数据库 根据章节名称，返回题目questions
	 * */
	public ArrayList<Questions> queryZhengJie(String t_sub_class_namez){		
		ArrayList<Questions> mList = new ArrayList<Questions>();		
		Cursor cursor; 
		
		// Returns every question whose class name contains the text, in chapter order and then by
		// id. An empty string matches every question with a non-null class name.
		String where="t_sub_class_name like ?";
		if(db == null)
        {
			openConn();
        }        
		cursor = db.query("titles",
				new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass","t_sub_class_name",
		                "t_type", "t_name", "t_answers", "t_picurl", 
		                "t_right_answer", "t_analysis", "t_score", 
		                "t_wrongnumber", "t_rannumber", "t_oneranorwrong", 
		                "t_lianxurannumber", "t_allnumber", 
		                "t_question", "t_tarlevel", "t_yesnodo", "t_yesnocollection", "t_cuotiyesno","t_notes","t_questiontime","t_remarks" },
		        where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, "t_dclass ASC,t_xclass ASC,t_id ASC");
		try {
			
			cursor.moveToFirst();
			// Uses the same column layout and empty-result handling as queryCollection.
			mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
					, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
					cursor.getString(6), cursor.getString(7), cursor.getString(8),
					cursor.getString(9), cursor.getString(10), cursor.getInt(11),
					cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
					cursor.getInt(15), cursor.getInt(16),
					cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
					cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
			while (cursor.moveToNext()) {
							
				
				mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
						, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
						cursor.getString(6), cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10), cursor.getInt(11),
						cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
						cursor.getInt(15), cursor.getInt(16),
						cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
						cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
				
				
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		cursor.close();
		closeConn();	
		return mList;				
	}
	
	/*
	 *根据大章节查询收藏数量
	 * */
	public int querycollectionrendcount(int dclass){
		int iCount = 0;
		
		// Counts collected questions in chapter dclass across all subjects, with no class-name
		// filter. Like the other count methods, it returns without closeConn.
		String where="t_dclass = "+dclass+" and t_yesnocollection = "+1+"";
		if(db == null)
        {
			openConn();
        }        
		Cursor cursors = db.query("titles",
				new String[] { "t_id" },
		        where, null, null, null, null);
		try {
			iCount = cursors.getCount();

		} catch (Exception e) {
			e.printStackTrace();
		}  	
		
		cursors.close();
		return iCount;				
	}
	
	/*
	 *根据章节名称查询收藏数量
	 * */
	public int querycollectionrendcount(String t_sub_class_namez){
		int iCount = 0;
		
		// Uses the same condition as queryCollection, counted without building objects.
		String where="t_sub_class_name like ? and t_yesnocollection = 1";
		if(db == null)
        {
			openConn();
        }        
		Cursor cursors = db.query("titles",
				new String[] { "t_id" },
		        where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, null);
		try {
			iCount = cursors.getCount();

		} catch (Exception e) {
			e.printStackTrace();
		}  	
		
		cursors.close();
		return iCount;				
	}
	
	/*
	 *查询考试记录
	 * */
	public ArrayList<ExamRecord> querykaoshiAll(String t_sub_class_namez){		
		ArrayList<ExamRecord> mList = new ArrayList<ExamRecord>();		
		Cursor cursor; 
		
		String where="tks_t_sub_class_name like ?";
		if(db == null)
        {
			openConn();
        }        
		// Rows come in tks_id order. Positions 7 and 8 (tks_hatime, tks_progress) are read as ints
		// and every other column except the id as strings, matching how addkaoshijilu stored them.
		cursor = db.query("kaoshi",
				new String[] { "tks_id","tks_biaojiz","tks_daanz","tks_t_sub_idz" ,"tks_t_sub_class_name",
						"tks_timer","tks_fenshu","tks_hatime","tks_progress","tks_t_right_answerz","tks_fenzhiz"  },
		        where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, "tks_id ASC");
		try {
			cursor.moveToFirst();
			// An empty result throws at the first getInt, and the catch leaves an empty list.
			mList.add(new ExamRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2)
					, cursor.getString(3), cursor.getString(4),cursor.getString(5),
					cursor.getString(6), cursor.getInt(7), cursor.getInt(8),
					cursor.getString(9), cursor.getString(10)));		
					
						
			
			
			while (cursor.moveToNext()) {
							
				mList.add(new ExamRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2)
						, cursor.getString(3), cursor.getString(4),cursor.getString(5),
						cursor.getString(6), cursor.getInt(7), cursor.getInt(8),
						cursor.getString(9), cursor.getString(10)));
					
						
				
			};
		} catch (Exception e) {
			e.printStackTrace();
		}		
		cursor.close();
		closeConn();	
		return mList;				
	}
	
	/*
	 *查询考试记录
	 * */
	public ArrayList<ExamRecord> querykaoshiid(String t_sub_class_namez,int id){		
		ArrayList<ExamRecord> mList = new ArrayList<ExamRecord>();		
		Cursor cursor; 
		
		// The id is written into the clause as an int and the name bound through LIKE. A single id
		// can still return several rows if several class names contain the text.
		String where="tks_t_sub_class_name like ? and tks_id = "+id;
		if(db == null)
        {
			openConn();
        }        
		cursor = db.query("kaoshi",
				new String[] { "tks_id","tks_biaojiz","tks_daanz","tks_t_sub_idz" ,"tks_t_sub_class_name",
						"tks_timer","tks_fenshu","tks_hatime","tks_progress","tks_t_right_answerz","tks_fenzhiz"  },
		        where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, "tks_id ASC");
		try {
			cursor.moveToFirst();
			mList.add(new ExamRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2)
					, cursor.getString(3), cursor.getString(4),cursor.getString(5),
					cursor.getString(6), cursor.getInt(7), cursor.getInt(8),
					cursor.getString(9), cursor.getString(10)));
			
			
			while (cursor.moveToNext()) {
							
				mList.add(new ExamRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2)
						, cursor.getString(3), cursor.getString(4),cursor.getString(5),
						cursor.getString(6), cursor.getInt(7), cursor.getInt(8),
						cursor.getString(9), cursor.getString(10)));
				
			
			};
		} catch (Exception e) {
			e.printStackTrace();
		}		
		cursor.close();
		closeConn();	
		return mList;				
	}
	
	/*
	 *查询数据库符合查询的全部数据
	 * */
	public ArrayList<Questions> querysearchfilter(String where){		
		ArrayList<Questions> mList = new ArrayList<Questions>();		
		Cursor cursor; 
		
		if(db == null)
        {
			openConn();
        }
		// The argument is a complete SQL statement, run as-is with no bound values. It must return
		// titles' columns in the 25-column order, such as select * from titles with a condition,
		// or the positional reads below shift or fail.
		cursor = db.rawQuery(where, null);
		
		try {
			
			cursor.moveToFirst();
			// Uses the same first-row-then-loop reading and empty-result handling as
			// queryCollection.
			mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
					, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
					cursor.getString(6), cursor.getString(7), cursor.getString(8),
					cursor.getString(9), cursor.getString(10), cursor.getInt(11),
					cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
					cursor.getInt(15), cursor.getInt(16),
					cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
					cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
			while (cursor.moveToNext()) {
							
				mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
						, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
						cursor.getString(6), cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10), cursor.getInt(11),
						cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
						cursor.getInt(15), cursor.getInt(16),
						cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
						cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
				
			
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		cursor.close();
		closeConn();	
		return mList;				
	}
	
	/*
	 *查询数据库符合查询的全部数据 每次限制是1000条 解密后的题目名称包含任一关键词即符合
	 * */
	public ArrayList<Questions> querysearchfilter(String where,String chaxuns1){
		Boolean success = Boolean.FALSE;
		ArrayList<Questions> mList = new ArrayList<Questions>();		
		Cursor cursor; 
		int time = 0;
		
		if(db == null)
        {
			openConn();
        }
		
		// The "match everything" decision is taken from the raw input, before spaces are
		// collapsed. Only a truly empty string starts with success already true.
		success = chaxuns1.length() == 0 ? Boolean.TRUE : Boolean.FALSE;
		
		do 
		{
			// Each pass halves runs of spaces, and the loop repeats until none remain. "a   b"
			// becomes "a  b" on the first pass and "a b" on the second.
			chaxuns1 = chaxuns1.replaceAll("  ", " ");
			
		} while (chaxuns1.indexOf("  ") != -1);
		
		// A lone space left after collapsing is treated as no keywords at all.
		if (chaxuns1.equals(" ")) {
			chaxuns1 = "";
		}
		

		// "a b" splits into "a" and "b". A leading space leaves an empty first token, and indexOf
		// of an empty token is 0, so such input matches every row.
		String[] chaxuns1zhongs = chaxuns1.split(" ");
		cursor = db.rawQuery(where, null);
		
		try 
		{
			cursor.moveToFirst();
			// The stored t_name is decrypted only for matching; the Questions object gets the
			// stored text.
			String t_names = des.decrypt(cursor.getString(6));
			
			if (chaxuns1.length() != 0)
			{
				for (int i = 0; i < chaxuns1zhongs.length; i++)
				{
					// A row matches when its decrypted name contains any one token, so "a b"
					// accepts names containing either "a" or "b".
					if (t_names.indexOf(chaxuns1zhongs[i]) != -1 )
					{
						success = Boolean.TRUE;
						break;
					}
				}
			}
			if (success)
			{
				time += 1;
				mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
						, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
						cursor.getString(6), cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10), cursor.getInt(11),
						cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
						cursor.getInt(15), cursor.getInt(16),
						cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
						cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
		

			}		
			while (cursor.moveToNext()) 
			{
							
				// success is reset for every row, so one row's match does not carry over to the
				// next.
				success = Boolean.FALSE;
				if (chaxuns1.length() == 0) 
				{
					success = Boolean.TRUE;
				}	
				
				t_names = des.decrypt(cursor.getString(6));
				if (chaxuns1.length() != 0)
				{
					for (int i = 0; i < chaxuns1zhongs.length; i++)
					{
						if (t_names.indexOf(chaxuns1zhongs[i]) != -1 )
						{
							success = Boolean.TRUE;
							break;
						}
					}
				}
				if (success)
				{
					time += 1;
					mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
							, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
							cursor.getString(6), cursor.getString(7), cursor.getString(8),
							cursor.getString(9), cursor.getString(10), cursor.getInt(11),
							cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
							cursor.getInt(15), cursor.getInt(16),
							cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
							cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
					
					// The cap applies only to rows added inside the loop, and the first row counts
					// toward it, so at most 1000 questions are returned.
					if (time == 1000) {
						break;
					}
				}	
				
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		cursor.close();
		closeConn();	
		return mList;				
	}
	
	/*
	 *查询数据库符合查询的全部数据 每次限制是1000条 题目名称或答案包含任一关键词即符合
	 * */
	public ArrayList<Questions> querysearchfilter(String where,String chaxuns1,String chaxuns2){
		Boolean success = Boolean.FALSE;
		ArrayList<Questions> mList = new ArrayList<Questions>();		
		Cursor cursor; 
		int time = 0;
		
		if(db == null)
        {
			openConn();
        }
		
		// Only when both inputs start empty does every row pass. Otherwise a row must match a
		// token from either list.
		if (chaxuns1.length() == 0 && chaxuns2.length() == 0) {
			success = Boolean.TRUE;
		}else {
			success = Boolean.FALSE;
		}
		
		do 
		{
			chaxuns1 = chaxuns1.replaceAll("  ", " ");
			
		} while (chaxuns1.indexOf("  ") != -1);
		
		if (chaxuns1.equals(" ")) {
			chaxuns1 = "";
		}
		
		do 
		{
			chaxuns2 = chaxuns2.replaceAll("  ", " ");
			
		} while (chaxuns2.indexOf("  ") != -1);
		
		if (chaxuns2.equals(" ")) {
			chaxuns2 = "";
		}
		

		// Each list is split on single spaces after collapsing, as in the two-argument version.
		String[] chaxuns1zhongs = chaxuns1.split(" ");
		String[] chaxuns2zhongs = chaxuns2.split(" ");
		cursor = db.rawQuery(where, null);
		
		try 
		{
			cursor.moveToFirst();
			// Column 6 (t_name) is checked against the chaxuns1 tokens and column 7 (t_answers)
			// against the chaxuns2 tokens, both after decryption.
			String t_names = des.decrypt(cursor.getString(6));
			String t_names2 = des.decrypt(cursor.getString(7));
			
			if (chaxuns1.length() != 0)
			{
				for (int i = 0; i < chaxuns1zhongs.length; i++)
				{
					if (t_names.indexOf(chaxuns1zhongs[i]) != -1 )
					{
						success = Boolean.TRUE;
						break;
					}
				}
			}
			
			// The answer tokens are tried only when no name token matched, so a row counts once
			// even when both lists match.
			if (!success)
			{
				if (chaxuns2.length() != 0)
				{
					for (int i = 0; i < chaxuns2zhongs.length; i++)
					{
						if (t_names2.indexOf(chaxuns2zhongs[i]) != -1 )
						{
							success = Boolean.TRUE;
							break;
						}
					}
				}
			}
			
			
			
			if (success)
			{
				time += 1;
				mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
						, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
						cursor.getString(6), cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10), cursor.getInt(11),
						cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
						cursor.getInt(15), cursor.getInt(16),
						cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
						cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
			}		
			while (cursor.moveToNext()) 
			{
							
				success = Boolean.FALSE;
				// The everything-passes rule is re-evaluated per row from the collapsed strings,
				// so input made only of spaces matches every row after the first.
				if (chaxuns1.length() == 0 && chaxuns2.length() == 0) 
				{
					success = Boolean.TRUE;
				}	
				
				t_names = des.decrypt(cursor.getString(6));
				t_names2 = des.decrypt(cursor.getString(7));
				
				if (chaxuns1.length() != 0)
				{
					for (int i = 0; i < chaxuns1zhongs.length; i++)
					{
						if (t_names.indexOf(chaxuns1zhongs[i]) != -1 )
						{
							success = Boolean.TRUE;
							break;
						}
					}
				}
				
				if (!success)
				{					
					if (chaxuns2.length() != 0)
					{
						for (int i = 0; i < chaxuns2zhongs.length; i++)
						{
							if (t_names2.indexOf(chaxuns2zhongs[i]) != -1 )
							{
								success = Boolean.TRUE;
								break;
							}
						}
					}
				}
				
				if (success)
				{
					time += 1;
					mList.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)
							, cursor.getInt(3), cursor.getString(4),cursor.getInt(5),
							cursor.getString(6), cursor.getString(7), cursor.getString(8),
							cursor.getString(9), cursor.getString(10), cursor.getInt(11),
							cursor.getInt(12), cursor.getInt(13), cursor.getString(14),
							cursor.getInt(15), cursor.getInt(16),
							cursor.getInt(17), cursor.getInt(18), cursor.getInt(19),
							cursor.getInt(20), cursor.getInt(21), cursor.getString(22),cursor.getString(23),cursor.getString(24)));
					
					// As in the two-argument form, the list stops once 1000 questions have been
					// collected.
					if (time == 1000) {
						break;
					}
				}	
				
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		cursor.close();
		closeConn();	
		return mList;				
	}
	
	/*
	 *查询章节名称 以竖线分割
	 * */
	public String queryzhangjiename(String t_sub_class_namez){
		String zhangjiename= "";
		String where="t_sub_class_name like ?";
		if(db == null)
        {
			openConn();
        }        
		// Reads the progress table, not titles, in chapter order, and joins the class names with
		// "|". For rows "1.1 A" and "1.2 B" the result is "1.1 A|1.2 B".
		Cursor cursor = db.query("progress", new String[]{"t_dclass", "t_xclass", "t_sub_class_name"},
                where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, "t_dclass ASC,t_xclass ASC");
        try {
			cursor.moveToFirst();
			zhangjiename = cursor.getString(2).toString();
			
			while (cursor.moveToNext()) {
				zhangjiename += "|" + cursor.getString(2).toString(); 			
				
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// An empty result leaves "". Neither this method nor queryzhangjiename2 calls closeConn.
		return zhangjiename;
	}
	
	/*
	 *查询t_sub_class_name 以竖线分割
	 * */
	public String queryzhangjiename2(String t_sub_class_namez){
		String zhangjiename= "";
		String where=" where t_sub_class_name like ?";
		if(db == null)
        {
			openConn();
        }    
		try {
			// DISTINCT removes repeated class names from titles, and each name is trimmed before
			// joining with "|".
			String sql = "SELECT DISTINCT t_sub_class_name  FROM titles"+
					where + 
					" ORDER BY t_dclass ASC,t_xclass ASC,t_id ASC ";
			Cursor cursor = db.rawQuery(sql, new String[]{"%"+t_sub_class_namez+"%"});	
			cursor.moveToFirst();
			zhangjiename = cursor.getString(0).toString().trim();
			
			while (cursor.moveToNext()) {
				zhangjiename += "|" + cursor.getString(0).toString().trim(); 			
				
			};
			
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including an empty result, resets the result to "" even if some names
			// were already joined.
			zhangjiename = "";
		}
		
		return zhangjiename;
	}
	
	
	/*
	 *查询章节进度
	 * */
	public int queryzhangjieprogress(String t_sub_class_namez,String t_xclassz){
		int i = 0;
		String where="t_sub_class_name like ?";
		if(db == null)
        {
			openConn();
        }        
		// The second argument is used as the column to read, such as one of the progress_ columns
		// set by addnewsaveprogress, so it must name a real column of progress.
		Cursor cursor = db.query("progress", new String[]{t_xclassz},
                where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, null);
        try {
			cursor.moveToFirst();
			// Reads the first matching row only. A missing row leaves the result at 0, and any
			// exception is ignored.
			i = cursor.getInt(0);
		} catch (Exception e) {}
		
		return i;
	}
	
	/*
	 *根据章节名称查询题库总数量
	 * */
	public int queryzhangjierendcount(String t_sub_class_namez){
		int iCount = 0;
		
		// Counts every question whose class name contains the text. The handle is left open.
		String where="t_sub_class_name like ?";
		if(db == null)
        {
			openConn();
        }        
		Cursor cursors = db.query("titles",
				new String[] { "t_id" },
		        where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, null);
		try {
			iCount = cursors.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}  	
		
		cursors.close();
		return iCount;				
	}
	
	/*
	 *读取版本号
	 * */
	public String readVer(){		
		String ver;
		if(db == null)
        {
			openConn();
        } 
		// questionver is read as a single-row table; only the first row's ver is returned. An
		// empty table makes getString throw before closeConn.
		Cursor cursor = db.query("questionver", new String[]{"ver"},
                null, null, null, null, null);
		cursor.moveToFirst();
		ver = cursor.getString(0);
		cursor.close();
		closeConn();			
		return ver;
	}
	
	/*
	 *查询科目名称
	 * */
	public String redkemu(){		
		String kemuname;
		if(db == null)
        {
			openConn();
        } 
		// Joins every subject name in t_id order with "|", trimming each. For subjects "A " and
		// "B" the result is "A|B". An empty table gives "".
		Cursor cursor = db.query("kemuxinxi", new String[]{"t_id","kemuname"},
                null, null, null, null, "t_id ASC");
		try {
			cursor.moveToFirst();
			kemuname = cursor.getString(1).trim();
			while (cursor.moveToNext()) {
				kemuname += "|"+cursor.getString(1).trim();				
				
			};			
		} catch (Exception e) {
			kemuname = "";
			e.printStackTrace();
		}		
		cursor.close();
		closeConn();	
		return kemuname;
	}
	
	/*
	 *查询当前科目的章节名称
	 * */
	public String redkemuzhangjie(String kemu){		
		String zhangjie;
		if(db == null)
        {
			openConn();
        } 
		
		String where="kemuname = ?";		
		// With no matching subject, getString throws inside the try and the method returns ""
		// after closing normally.
		Cursor cursor = db.query("kemuxinxi", new String[]{"zhangjie"},
				where, new String[]{String.valueOf(kemu)}, null, null, null);
		cursor.moveToFirst();
		try {			
			cursor.moveToFirst();
			zhangjie = cursor.getString(0);					
		} catch (Exception e) {
			zhangjie = "";
			e.printStackTrace();
		}
		cursor.close();
		closeConn();	
		return zhangjie;
	}
	
	/*
	 *查询根据章节名称或者关联词搜索到的第一个t_sub_class_name
	 * */
	public String redt_sub_class_name(String t_sub_class_namez){
		String t_sub_class_name= "";
		String where="t_sub_class_name like ?";
		if(db == null)
        {
			openConn();
        }        
		// There is no ORDER BY, so "first" means the first row in SQLite's order. With no match,
		// getString throws out of the method before closeConn.
		Cursor cursor = db.query("titles", new String[]{"t_sub_class_name"},
                where, new String[]{"%"+t_sub_class_namez+"%"}, null, null, null);
		cursor.moveToFirst();
		t_sub_class_name = cursor.getString(0);
		cursor.close();
		closeConn();			
		return t_sub_class_name;
	}
	
	/*
	 *删除错题本记录
	 * */
	public void removeerror(int idz){
		if(db == null)
        {
			openConn();
        } 
		ContentValues cv  = new ContentValues();
		// Clears only t_cuotiyesno. t_wrongnumber is left as it was, so queryCuoTi still lists the
		// question.
		cv.put("t_cuotiyesno", 0);
		String where="t_id=?";
		String[] whereValue = {String.valueOf(idz)};
		
		db.update("titles", cv, where, whereValue);
		
		closeConn();
	}
	
	/*
	 *存储错误记录
	 * */
	public void savecuowu(int idz,int t_wrongnumberz,int t_allnumberz,int t_yesnodoz,int t_lianxurannumberz,int t_questionz,String t_oneranorwrong){
		if(db == null)
        {
			openConn();
        } 
		ContentValues cv  = new ContentValues();
		cv.put("t_wrongnumber", t_wrongnumberz);
		cv.put("t_allnumber", t_allnumberz);
		cv.put("t_yesnodo", t_yesnodoz);
		cv.put("t_lianxurannumber", t_lianxurannumberz);
		cv.put("t_question", t_questionz);
		
		// A wrong answer always sets t_cuotiyesno to 1, whereas savezhengque lets the caller
		// decide the flag. The counters passed in replace the stored values; nothing is
		// incremented here.
		cv.put("t_cuotiyesno", 1);
		cv.put("t_oneranorwrong", t_oneranorwrong);
		
		String where="t_id=?";
		String[] whereValue = {String.valueOf(idz)};
		
		db.update("titles", cv, where, whereValue);
		
		closeConn();
	}
	
	//存储考试记录标记字
	public void savekaoshibiaoji(int idz,String t_sub_class_namez,String tks_biaojizz){		
		if(db == null)
        {
			openConn();
        } 
		ContentValues cv  = new ContentValues();
		cv.put("tks_biaojiz", tks_biaojizz);
		
		// Matches tks_id and the class name exactly, not with LIKE, so the name must be the one
		// stored by addkaoshijilu. The other save methods for kaoshi use the same key.
		String where="tks_id=? and tks_t_sub_class_name=?";
		String[] whereValue = {String.valueOf(idz),t_sub_class_namez};
		
		db.update("kaoshi", cv, where, whereValue);
		
		closeConn();
	}
	
	//存储考试记录答案
	public void savekaoshidaan(int idz,String t_sub_class_namez,String tks_daanzz){		
		if(db == null)
        {
			openConn();
        } 
		ContentValues cv  = new ContentValues();
		// Only tks_daanz changes. upkaoshijilu updates this column along with five others in one
		// statement.
		cv.put("tks_daanz", tks_daanzz);
		
		String where="tks_id=? and tks_t_sub_class_name=?";
		String[] whereValue = {String.valueOf(idz),t_sub_class_namez};
		
		db.update("kaoshi", cv, where, whereValue);
		
		closeConn();
	}
	
	//存储考试记录分数
	public void savekaoshifenzhiz(int idz,String t_sub_class_namez,String t_right_answerz){		
		if(db == null)
        {
			openConn();
        } 
		ContentValues cv  = new ContentValues();
		// The given string is stored in tks_fenshu. tks_fenzhiz, which only addkaoshijilu sets, is
		// not changed.
		cv.put("tks_fenshu", t_right_answerz);
		
		String where="tks_id=? and tks_t_sub_class_name=?";
		String[] whereValue = {String.valueOf(idz),t_sub_class_namez};
		
		db.update("kaoshi", cv, where, whereValue);
		
		closeConn();
	}
	
	//存储考试记录进度
	public void savekaoshitksprogress(int idz,String t_sub_class_namez,int kaoshijindu){		
		if(db == null)
        {
			openConn();
        } 
		ContentValues cv  = new ContentValues();
		// Only tks_progress changes, for the record keyed by id and exact class name.
		cv.put("tks_progress", kaoshijindu);
		
		String where="tks_id=? and tks_t_sub_class_name=?";
		String[] whereValue = {String.valueOf(idz),t_sub_class_namez};
		
		db.update("kaoshi", cv, where, whereValue);
		
		closeConn();
	}
	
	//存储考试记录时间
	public void savekaoshittkshatime(int idz,String t_sub_class_namez,int kaoshishijian){		
		if(db == null)
        {
			openConn();
        } 
		ContentValues cv  = new ContentValues();
		// Only tks_hatime changes; the value is stored as an integer.
		cv.put("tks_hatime", kaoshishijian);
		
		String where="tks_id=? and tks_t_sub_class_name=?";
		String[] whereValue = {String.valueOf(idz),t_sub_class_namez};
		
		db.update("kaoshi", cv, where, whereValue);
		
		closeConn();
	}
	
	/*
	 *存储t_tarlevel
	 * */
	public void savelevel(int idz,int t_tarlevelz){
		if(db == null)
        {
			openConn();
        } 
		ContentValues cv  = new ContentValues();
		// Only t_tarlevel changes for this t_id. A missing id updates nothing and raises no error.
		cv.put("t_tarlevel", t_tarlevelz);
		String where="t_id=?";
		String[] whereValue = {String.valueOf(idz)};
		
		db.update("titles", cv, where, whereValue);
		
		closeConn();
	}
	
	/*
	 *存储笔记
	 * */
	public void savenote(int idz,String t_notesz){
		if(db == null)
        {
			openConn();
        } 
		ContentValues cv  = new ContentValues();
		// Storing "" or null removes the question from queryNotes and from the note counts.
		cv.put("t_notes", t_notesz);
		String where="t_id=?";
		String[] whereValue = {String.valueOf(idz)};
		
		db.update("titles", cv, where, whereValue);
		
		closeConn();
	}
	
	/*
	 *更新 进度
	 * */
	public void saveprogress(String t_sub_class_namez,int t_xclasszz,String t_xclassz){
		if(db == null)
        {
			openConn();
        } 
		ContentValues cv  = new ContentValues();
		// The column name comes from the caller. As in queryzhangjieprogress, it must name a real
		// progress column, or update throws.
		cv.put(t_xclassz, t_xclasszz);
		// Matches the class name exactly, whereas queryzhangjieprogress reads with LIKE, so a
		// partial name reads a row but updates nothing.
		String where="t_sub_class_name=?";
		String[] whereValue = {t_sub_class_namez};
		
		db.update("progress", cv, where, whereValue);
		closeConn();
	}
	
	/*
	 *存储t_yesnocollection
	 * */
	public void savet_yesnocollection(int idz,int t_yesnocollectionz){
		if(db == null)
        {
			openConn();
        } 
		ContentValues cv  = new ContentValues();
		// Any integer is stored, but only 1 is counted as collected by queryCollection and the
		// collection counts.
		cv.put("t_yesnocollection", t_yesnocollectionz);
		String where="t_id=?";
		String[] whereValue = {String.valueOf(idz)};
		
		db.update("titles", cv, where, whereValue);
		
		closeConn();
	}
	
	/*
	 *存储正确记录
	 * */
	public void savezhengque(int idz,int t_rannumberz,int t_allnumberz,int t_yesnodoz,int t_lianxurannumberz,int t_questionz,int t_cuotiyesnoz,String t_oneranorwrong){
		if(db == null)
        {
			openConn();
        } 
		ContentValues cv  = new ContentValues();
		cv.put("t_rannumber", t_rannumberz);
		cv.put("t_allnumber", t_allnumberz);
		cv.put("t_yesnodo", t_yesnodoz);
		cv.put("t_lianxurannumber", t_lianxurannumberz);
		cv.put("t_question", t_questionz);
		// The caller decides whether the wrong-answer flag stays set after a correct answer,
		// unlike savecuowu, which always sets it.
		cv.put("t_cuotiyesno", t_cuotiyesnoz);
		cv.put("t_oneranorwrong", t_oneranorwrong);
		
		String where="t_id=?";
		String[] whereValue = {String.valueOf(idz)};
		
		db.update("titles", cv, where, whereValue);
		
		closeConn();
	}
	
	//存储更改当前科目的章节名称
	public void setkemuzhangjie(String kemu,String zhangjie){
		if(db == null)
        {
			openConn();
        } 
		ContentValues cv  = new ContentValues();
		// Changes zhangjie for every kemuxinxi row with this exact name. zhangjie and
		// redkemuzhangjie read the value back.
		cv.put("zhangjie", zhangjie);
		String where="kemuname=?";
		String[] whereValue = {String.valueOf(kemu)};
		
		db.update("kemuxinxi", cv, where, whereValue);
		
		closeConn();
	}
	
	/*
	 *查询考试的小时数
	 * */
	public int shizhong(String kemu){
		int id;
		String where = "kemuname = ?";		
		if(db == null)
        {
			openConn();
        } 
		// Uses the same settings lookup as duo; an unknown subject throws before closeConn.
		Cursor cursor = db.query("kemuxinxi", new String[]{"shizhong"},
				where, new String[]{String.valueOf(kemu)}, null, null, null);
		cursor.moveToFirst();
		id = cursor.getInt(0);		
		cursor.close();
		closeConn();			
		return id;
	}
	
	/*
	 *更新问题表
	 * */
	public void updatatimu(ArrayList<Questions> newquestionsz){
		if(db == null)
        {
			openConn();
        }
		
		for (int i = 0; i < newquestionsz.size(); i++) {
			
			
			String where="t_sub_class_name =?";
			// A question is updated only when progress already has a row with exactly its class
			// name. Questions from chapters without a progress row are skipped.
			Cursor cursors = db.query("progress", new String[] { "t_sub_class_name" },
			        where, new String[]{String.valueOf(newquestionsz.get(i).gett_sub_class_name())}, null, null, null);
			if (cursors.getCount() > 0) 
			{
				// Only content columns are rewritten. The answer counters, flags, notes,
				// collection mark and level stay as the user left them.
				ContentValues cv  = new ContentValues();
				cv.put("t_sub_id", newquestionsz.get(i).gett_sub_id());
				cv.put("t_dclass", newquestionsz.get(i).gett_dclass());
				cv.put("t_xclass", newquestionsz.get(i).gett_xclass());
				cv.put("t_sub_class_name", newquestionsz.get(i).gett_sub_class_name());
				cv.put("t_type", newquestionsz.get(i).gett_type());
				
				cv.put("t_name", newquestionsz.get(i).gett_name());
				cv.put("t_answers", newquestionsz.get(i).gett_answers());
				cv.put("t_picurl", newquestionsz.get(i).gett_picurl());
				cv.put("t_right_answer", newquestionsz.get(i).gett_right_answer());
				cv.put("t_analysis", newquestionsz.get(i).gett_analysis());
				cv.put("t_score", newquestionsz.get(i).gett_score());
				
				cv.put("t_remarks", newquestionsz.get(i).gett_remarks());
				
				String whereone="t_id=?";
				
				// Update targets the existing t_id. If no such row exists, nothing is inserted and
				// the question is dropped silently.
				String[] whereValue = {String.valueOf(newquestionsz.get(i).gett_id())};
				db.update("titles", cv, whereone, whereValue);			
			}
			// Each iteration's cursor is closed before the next lookup, so a long list does not
			// hold one cursor per question.
			cursors.close();
			
			
			
		}
		closeConn();
	}
	
	/*
	 *更新考试记录 题库进度 标记字
	 * */
	public void upkaoshijilu(int idz,String t_sub_class_namez,String biaojizz,String daanzz,String timerz,String fenshuz,int hatimez,int progressz){
		if(db == null)
        {
			openConn();
        } 
		// Rewrites six columns of one record. tks_t_sub_idz, tks_t_right_answerz and tks_fenzhiz
		// keep the values written by addkaoshijilu.
		ContentValues cv  = new ContentValues();
		cv.put("tks_biaojiz", biaojizz);
		cv.put("tks_daanz", daanzz);
		cv.put("tks_timer", timerz);
		cv.put("tks_fenshu", fenshuz);
		cv.put("tks_hatime", hatimez);
		cv.put("tks_progress", progressz);
		
		String where="tks_id=? and tks_t_sub_class_name=?";
		String[] whereValue = {String.valueOf(idz),t_sub_class_namez};
		
		db.update("kaoshi", cv, where, whereValue);
		
		closeConn();
	}
	
	/*
	 *查询数据库 根据大章节id，返回进度
	 * */
	public ArrayList<Chapter> webdos(int dclassz){		
		ArrayList<Chapter> mList = new ArrayList<Chapter>();
		Cursor cursor; 
		
		// Selects every progress row in chapter dclass across all class names. There is no ORDER
		// BY, so rows come in storage order.
		String where="t_dclass = "+dclassz+"";
		if(db == null)
        {
			openConn();
        }        
		cursor = db.query("progress",
				new String[] { "t_dclass", "t_xclass","t_jie","t_sub_class_name","t_jie_name","t_zhi" },
		        where, null, null, null, null);
		try {
			cursor.moveToFirst();
			// An empty result throws at the first getInt, and the catch leaves an empty list.
			mList.add(new Chapter(cursor.getInt(0), cursor.getInt(1),cursor.getInt(2),
									  cursor.getString(3),cursor.getString(4),cursor.getString(5)));
			while (cursor.moveToNext()) {			
				
				
				mList.add(new Chapter(cursor.getInt(0), cursor.getInt(1),cursor.getInt(2),
						  cursor.getString(3),cursor.getString(4),cursor.getString(5)));
				
				
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		cursor.close();
		closeConn();	
		return mList;				
	}
	
	/*
	 *写入版本号
	 * */
	public void writeVer(String version){
		if(db == null)
        {
			openConn();
        } 
		ContentValues cv  = new ContentValues();
		cv.put("ver", version);
		// A null where clause updates every row of questionver. If the table is empty, nothing is
		// written and no row is created.
		db.update("questionver", cv, null, null);
		
		closeConn();
	}
	
	/*
	 *写入 科目信息表
	 * */
	public void writeikemuxixi(ArrayList<SubjectInfo> questions){
		if(db == null)
        {
			openConn();
        }
		
		
		
		// Each entry becomes one inserted row, including its own t_id. An empty list inserts
		// nothing but still closes the connection.
		for (int i = 0; i < questions.size(); i++) {
			ContentValues cv  = new ContentValues();						
			
			cv.put("t_id", questions.get(i).gett_id());
			cv.put("kemuname", questions.get(i).getkemuname());
			cv.put("sy", questions.get(i).getsy());	
			cv.put("zhangjie", questions.get(i).getzhangjie());	
			cv.put("dxjf", questions.get(i).getdxjf());
			cv.put("pdt", questions.get(i).getpdt());
			cv.put("dxt", questions.get(i).getdxt());
			cv.put("duo", questions.get(i).getduo());
			cv.put("zhongfen", questions.get(i).getzhongfen());
			cv.put("jigefenshu", questions.get(i).getjigefenshu());
			cv.put("shizhong", questions.get(i).getshizhong());
			cv.put("fengzhong", questions.get(i).getfengzhong());
			cv.put("miaozhong", questions.get(i).getmiaozhong());
			
			// A failed insert returns -1 rather than throwing, so the remaining entries are still
			// written.
			db.insert("kemuxinxi", "null", cv);
			
		}		
		closeConn();
	}
	
	/*
	 *写入 问题表
	 * */
	public void writeinttitles(ArrayList<Questions> questions){
		if(db == null)
        {
			openConn();
        }
		
		
		
		// Writes all 25 columns, including t_id and the user-state fields, so the inserted row
		// carries whatever counters and flags the Questions object holds.
		for (int i = 0; i < questions.size(); i++) {
			ContentValues cv  = new ContentValues();						
			
			cv.put("t_id", questions.get(i).gett_id());
			cv.put("t_sub_id", questions.get(i).gett_sub_id());
			cv.put("t_dclass", questions.get(i).gett_dclass());	
			cv.put("t_xclass", questions.get(i).gett_xclass());	
			cv.put("t_sub_class_name", questions.get(i).gett_sub_class_name());
			cv.put("t_type", questions.get(i).gett_type());
			cv.put("t_name", questions.get(i).gett_name());
			cv.put("t_answers", questions.get(i).gett_answers());
			cv.put("t_picurl", questions.get(i).gett_picurl());
			cv.put("t_right_answer", questions.get(i).gett_right_answer());
			cv.put("t_analysis", questions.get(i).gett_analysis());
			cv.put("t_score", questions.get(i).gett_score());
			cv.put("t_wrongnumber", questions.get(i).gett_wrongnumber());
			cv.put("t_rannumber", questions.get(i).gett_rannumber());
			cv.put("t_oneranorwrong", questions.get(i).gett_oneranorwrong());
			cv.put("t_lianxurannumber", questions.get(i).gett_lianxurannumber());
			cv.put("t_allnumber", questions.get(i).gett_allnumber());
			cv.put("t_question", questions.get(i).gett_question());
			cv.put("t_tarlevel", questions.get(i).gett_tarlevel());
			cv.put("t_yesnodo", questions.get(i).gett_yesnodo());
			cv.put("t_yesnocollection", questions.get(i).gett_yesnocollection());
			cv.put("t_cuotiyesno", questions.get(i).gett_cuotiyesno());
			cv.put("t_notes", questions.get(i).gett_notes());
			cv.put("t_questiontime", questions.get(i).gett_questiontime());
			cv.put("t_remarks", questions.get(i).gett_remarks());
			
			// Like the other inserts here, a constraint failure returns -1 and the loop continues
			// with the next question.
			db.insert("titles", "null", cv);
			
		}		
		closeConn();
	}
	
	/*
	 *写入 进度
	 * */
	public void writeiprogressgx(ArrayList<ChapterProgress> questions){
		if(db == null)
        {
			openConn();
        }		
		
		
		for (int i = 0; i < questions.size(); i++) {			
			// Looks up an existing progress row by exact class name, and inserts one only when there
			// is none.
			String where="t_sub_class_name =?";
			Cursor cursors = db.query("progress", new String[] { "t_sub_class_name" },
			        where, new String[]{String.valueOf(questions.get(i).gett_sub_class_name())}, null, null, null);
			// The count is taken and the cursor closed before inserting. Two entries with the same
			// class name in one list therefore insert only the first, because the second finds
			// that row.
			int count = cursors.getCount();
			cursors.close();
			if (count == 0)
			{
				ContentValues cv  = new ContentValues();		
				
				cv.put("t_sub_class_name", questions.get(i).gett_sub_class_name());
				cv.put("t_dclass", questions.get(i).gett_dclass());	
				cv.put("t_xclass", questions.get(i).gett_xclass());	
				cv.put("progress_zhangjie", questions.get(i).getprogress_zhangjie());	
				cv.put("progress_biji", questions.get(i).getprogress_biji());	
				cv.put("progress_collection", questions.get(i).getprogress_collection());
				cv.put("progress_cuoti", questions.get(i).getprogress_cuoti());
				cv.put("yesno", questions.get(i).getyesno());	
			
				db.insert("progress", "null", cv);
				
			}
			
		}
		
		closeConn();
	}
	
	/*
	 *查询章节名称
	 * */
	public String zhangjie(String kemu){		
		String zhangjie= "";
		if(db == null)
        {
			openConn();
        } 
		String where="kemuname = ?";		
		// Same lookup as redkemuzhangjie, but a missing subject leaves the initial "" instead of
		// setting it in the catch.
		Cursor cursor = db.query("kemuxinxi", new String[]{"zhangjie"},
				where, new String[]{String.valueOf(kemu)}, null, null, null);
		try {
			cursor.moveToFirst();
			zhangjie = cursor.getString(0);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		cursor.close();
		closeConn();	
		return zhangjie;
	}
	
	/*
	 *查询总分
	 * */
	public double zhongfen(String kemu){
		double id;
		String where = "kemuname = ?";		
		if(db == null)
        {
			openConn();
        } 
		// Uses the same settings lookup as duo, read with getDouble, so a fractional total is
		// kept.
		Cursor cursor = db.query("kemuxinxi", new String[]{"zhongfen"},
				where, new String[]{String.valueOf(kemu)}, null, null, null);
		cursor.moveToFirst();
		id = cursor.getDouble(0);		
		cursor.close();
		closeConn();				
		return id;
	}
}
