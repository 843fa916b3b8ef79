/*
 * Wraps one SQLite database file, opened from the path in Modality.filenamegenxiwenj, with
 * per-call read and write methods over the titles, kaoshi, kemuxinxi, progress and questionver
 * tables. The connection is held in a static field that all instances share. The data methods open
 * it when it is null, and most close it and reset it to null before returning. The rendcount
 * methods, queryzhangjiename and queryzhangjieprogress return with it still open, and the next
 * closing method ends it. Row readers walk a cursor with moveToFirst and then moveToNext, building
 * Questions, ExamQuestion, ExamRecord, SubjectInfo, ChapterProgress or Chapter objects by column
 * index, so the projection order is part of every constructor call. Two search overloads also
 * filter rows in Java after passing stored text through a DesUtils instance.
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
 * Each instance carries its own DesUtils and Context, but all instances use the one static db, so
 * a closeConn from any instance nulls the connection every other instance is using.
 */
public class DB_Helper2 {
    /**
     * Built from the string form of Modality.jm; only the two- and three-argument
     * querysearchfilter overloads call its decrypt, on result columns 6 and 7.
     */
    private DesUtils des = new DesUtils(Modality.jm.toString());
    private Context context;
    /**
     * Static, so it is shared across instances; null means no open connection, and closeConn puts
     * it back into that state after closing.
     */
    private static SQLiteDatabase db = null;
    /**
     * Only stores the context; no database work happens until a data method calls openConn.
     */
    public DB_Helper2(Context context) {
        super();
        this.context = context;
    }

    /**
     * Closes and forgets the shared connection; setting db back to null is what makes the next
     * data method reopen it, since those methods test db==null before use. Does nothing when db is
     * already null.
     */
    private void closeConn(){
        if(db!=null){
            db.close();
            db=null;
        }
    }

    /**
     * Returns every titles row whose t_id is strictly greater than timuid, in ascending t_id
     * order. For timuid 120 the clause is t_id > 120, so row 120 is excluded and 121 onward are
     * returned; timuid is an int, so it is appended into the clause rather than bound.
     */
    public ArrayList<Questions> adddatatimu(int timuid) {//查询指定id之后的题目
        ArrayList<Questions> timu = new ArrayList<Questions>();
        int id;
        String Subjectid,Class,Type,Tnames,TAnswers,TImages,Tanswer,Tjiexi,t_notes,t_questiontime,t_remarks;
        int ClassNumber,TypeNumberSequence,TypeNumberARnADCount,Difficulty,RanAnswers,lxzqcount,t_allnumber,t_question,t_tarlevel,t_yesnodo,t_yesnocollection,cuotiyesno;
        double TOpinionScore;
        String C = "t_id > "+timuid;
        if(db==null){
            openConn();
        }
        // The 25 projected columns fix the indexes read below: 0 is t_id, 5 is t_type, 11 is
        // t_score, 21 is t_cuotiyesno and 24 is t_remarks. Inserting or reordering a name here
        // shifts every getX index that follows.
        Cursor cursor = db.query("titles", new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass",
                "t_sub_class_name", "t_type", "t_name", "t_answers", "t_picurl", "t_right_answer",
                "t_analysis", "t_score", "t_wrongnumber", "t_rannumber",
                "t_oneranorwrong" ,"t_lianxurannumber","t_allnumber",	"t_question","t_tarlevel",
                "t_yesnodo","t_yesnocollection","t_cuotiyesno","t_notes","t_questiontime","t_remarks"}, C, null, null, null,"t_id asc");
        try {
            // On an empty result moveToFirst leaves the cursor before the first row, so getInt(0)
            // throws; the catch absorbs it and the empty list is returned.
            cursor.moveToFirst();
            id=cursor.getInt(0);
            Subjectid=cursor.getString(1);
            ClassNumber=cursor.getInt(2);
            TypeNumberSequence=cursor.getInt(3);
            Class=cursor.getString(4);
            TypeNumberARnADCount=cursor.getInt(5);
            Type=cursor.getString(6);
            Tnames=cursor.getString(7);
            TImages=cursor.getString(8);
            Tanswer=cursor.getString(9);
            Tjiexi=cursor.getString(10);
            // t_score is read with getInt and widened to the double TOpinionScore, so a stored 2.5
            // arrives as 2.0; queryMnkstesjxkss is the one reader in this class that uses
            // getDouble for this column.
            TOpinionScore=cursor.getInt(11);
            Difficulty=cursor.getInt(12);
            RanAnswers=cursor.getInt(13);
            TAnswers=cursor.getString(14);
            lxzqcount=cursor.getInt(15);
            t_allnumber=cursor.getInt(16);
            t_question=cursor.getInt(17);
            t_tarlevel=cursor.getInt(18);
            t_yesnodo=cursor.getInt(19);
            t_yesnocollection=cursor.getInt(20);
            cuotiyesno=cursor.getInt(21);
            t_notes=cursor.getString(22);
            t_questiontime=cursor.getString(23);
            t_remarks=cursor.getString(24);

            // The arguments follow the projection index by index, so a change to the Questions
            // constructor's parameter order has to be mirrored in every builder call in this
            // class.
            timu.add(new Questions(id,Subjectid,ClassNumber,TypeNumberSequence,Class,TypeNumberARnADCount,Type,Tnames,TImages,Tanswer,
                    Tjiexi,TOpinionScore,Difficulty,RanAnswers,TAnswers,lxzqcount,t_allnumber,t_question,t_tarlevel,t_yesnodo,t_yesnocollection,cuotiyesno,t_notes,t_questiontime,t_remarks));

            // moveToNext returns false after the last row and ends the loop; an exception part way
            // through leaves the rows already added in the returned list.
            while (cursor.moveToNext()) {
                id=cursor.getInt(0);
                Subjectid=cursor.getString(1);
                ClassNumber=cursor.getInt(2);
                TypeNumberSequence=cursor.getInt(3);
                Class=cursor.getString(4);
                TypeNumberARnADCount=cursor.getInt(5);
                Type=cursor.getString(6);
                Tnames=cursor.getString(7);
                TImages=cursor.getString(8);
                Tanswer=cursor.getString(9);
                Tjiexi=cursor.getString(10);
                TOpinionScore=cursor.getInt(11);
                Difficulty=cursor.getInt(12);
                RanAnswers=cursor.getInt(13);
                TAnswers=cursor.getString(14);
                lxzqcount=cursor.getInt(15);
                t_allnumber=cursor.getInt(16);
                t_question=cursor.getInt(17);
                t_tarlevel=cursor.getInt(18);
                t_yesnodo=cursor.getInt(19);
                t_yesnocollection=cursor.getInt(20);
                cuotiyesno=cursor.getInt(21);
                t_notes=cursor.getString(22);
                t_questiontime=cursor.getString(23);
                t_remarks=cursor.getString(24);

                timu.add(new Questions(id,Subjectid,ClassNumber,TypeNumberSequence,Class,TypeNumberARnADCount,Type,Tnames,TImages,Tanswer,
                        Tjiexi,TOpinionScore,Difficulty,RanAnswers,TAnswers,lxzqcount,t_allnumber,t_question,t_tarlevel,t_yesnodo,t_yesnocollection,cuotiyesno,t_notes,t_questiontime,t_remarks));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The catch does not return, so the cursor and the connection are closed both on the
        // normal path and after a caught exception.
        cursor.close();
        closeConn();
        return timu;
    }


    /**
     * Overwrites t_answers for the row whose t_id equals tid, binding the id as text. If no row
     * has that id the update affects zero rows and no error is raised.
     */
    public void addjiami(int tid,String tAnswers) {//修改答案

        if(db==null){
            openConn();
        }
        ContentValues values = new ContentValues();
        values.put("t_answers", tAnswers);
        String[] args = { String.valueOf(tid) };
        db.update("titles", values, "t_id=?", args);
        closeConn();
    }
    /**
     * Inserts one kaoshi row from eleven values, with tid stored as tks_id. Nothing here checks
     * for an existing row with the same tks_id and class name, so a repeat insert succeeds or
     * fails according to the table's own constraints. The savekaoshi methods and upkaoshijilu
     * later locate this row by that tks_id and exact class-name pair.
     */
    public void addkaoshijilu(int tid,String ks_biaojiz,String ks_daanz,String ks_t_sub_idz,String ks_t_sub_class_name,String ks_timer,String ks_fenshu,int ks_hatime,int ks_progress,String ks_t_right_answerz,String ks_fenzhiz) {//添加考试记录


        if(db==null){
            openConn();
        }
        ContentValues values = new ContentValues();
        values.put("tks_id", tid);
        values.put("tks_biaojiz", ks_biaojiz);
        values.put("tks_daanz", ks_daanz);
        values.put("tks_t_sub_idz", ks_t_sub_idz);
        values.put("tks_t_sub_class_name", ks_t_sub_class_name);
        values.put("tks_timer", ks_timer);
        values.put("tks_fenshu", ks_fenshu);
        values.put("tks_hatime", ks_hatime);
        values.put("tks_progress", ks_progress);
        values.put("tks_t_right_answerz", ks_t_right_answerz);
        values.put("tks_fenzhiz", ks_fenzhiz);

        // The second argument to insert is consulted only when values is empty, which cannot
        // happen here because eleven columns are always put; insert reports failure by returning
        // -1, and that return value is not used.
        db.insert("kaoshi", "null", values);

        closeConn();
    }

    /**
     * Deletes every kaoshi row whose tks_t_sub_class_name equals the argument exactly. The
     * counting and listing methods for this table use LIKE with wildcards instead, so a fragment
     * that they would match deletes nothing here.
     */
    public void delkaoshijilu(String ks_t_sub_class_name ) {//删除考试记录
        if(db==null){
            openConn();
        }
        String st = "delete from kaoshi where tks_t_sub_class_name = ?";
        db.execSQL(st, new Object[] { ks_t_sub_class_name });
        closeConn();
    }

    /**
     * Reads the duo integer from the kemuxinxi row whose kemuname equals kemu exactly. If several
     * rows share that name the first returned is used; if none does, getInt(0) throws and, with no
     * catch here, the exception reaches the caller before the cursor or connection is closed.
     */
    public int duo(String kemu ) {//多选
        int jiasubijuan=0;
        String C = "kemuname = ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kemuxinxi", new String[] { "duo"},	C, new String[] { kemu }, null, null,null);
        cursor.moveToFirst();
        jiasubijuan=cursor.getInt(0);
        cursor.close();
        closeConn();
        return jiasubijuan;
    }

    /**
     * Maps the dxjf integer to a boolean: exactly 1 gives true, while 0, 2 or any other stored
     * value gives false. A missing kemu row throws from getInt(0) to the caller.
     */
    public boolean dxjf(String kemu ) {//单选计分
        boolean jiasubijuan;
        int value=0;
        String C = "kemuname = ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kemuxinxi", new String[] { "dxjf"},	C, new String[] { kemu }, null, null,null);
        cursor.moveToFirst();
        value=cursor.getInt(0);
        cursor.close();
        if(value==1){
            jiasubijuan=true;
        }else{
            jiasubijuan=false;
        }

        closeConn();
        return jiasubijuan;
    }

    /**
     * Reads dxjffz with getDouble, so a stored 0.5 comes back as 0.5, unlike the int getters
     * around it; the lookup is an exact kemuname match and a missing row throws to the caller.
     */
    public double dxjffz(String kemu ) {//单选计分分值
        double jiasubijuan=0;
        String C = "kemuname = ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kemuxinxi", new String[] { "dxjffz"},	C, new String[] { kemu }, null, null,null);
        cursor.moveToFirst();
        jiasubijuan=cursor.getDouble(0);
        cursor.close();
        closeConn();
        return jiasubijuan;
    }
    /**
     * Integer dxt for the exact kemuname match, with the same open, single read and close sequence
     * as duo.
     */
    public int dxt(String kemu ) {//单选题个数
        int jiasubijuan=0;
        String C = "kemuname = ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kemuxinxi", new String[] { "dxt"},
                C, new String[] { kemu }, null, null,null);
        cursor.moveToFirst();
        jiasubijuan=cursor.getInt(0);
        cursor.close();
        closeConn();
        return jiasubijuan;
    }

    /**
     * fengzhong is one of three separate single-column reads, with shizhong and miaozhong, each
     * opening and closing the shared connection; reading all three costs three opens of the
     * database file.
     */
    public int fengzhong(String kemu ) {//分钟
        int jiasubijuan=0;
        String C = "kemuname = ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kemuxinxi", new String[] { "fengzhong"},
                C, new String[] { kemu }, null, null,null);
        cursor.moveToFirst();
        jiasubijuan=cursor.getInt(0);
        cursor.close();
        closeConn();
        return jiasubijuan;
    }


    /**
     * Read with getDouble, so a stored 59.5 is returned unchanged; zhongfen reads its column the
     * same way, and the two values come from the same kemuxinxi row when given the same kemu.
     */
    public double jigefenshu(String kemu ) {//及格分数
        double jiasubijuan = 0;
        String C = "kemuname = ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kemuxinxi", new String[] { "jigefenshu"},
                C, new String[] { kemu }, null, null,null);
        cursor.moveToFirst();
        jiasubijuan=cursor.getDouble(0);
        cursor.close();
        closeConn();
        return jiasubijuan;
    }


    /**
     * Integer miaozhong for kemu; a missing row throws from getInt(0) since there is no catch.
     */
    public int miaozhong(String kemu ) {//秒钟
        int jiasubijuan=0;
        String C = "kemuname = ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kemuxinxi", new String[] { "miaozhong"},	C, new String[] { kemu }, null, null,null);
        cursor.moveToFirst();
        jiasubijuan=cursor.getInt(0);
        cursor.close();
        closeConn();
        return jiasubijuan;
    }


    /**
     * Opens or creates the database file at Modality.filenamegenxiwenj with no cursor factory, and
     * only when db is null, so repeated calls reuse one handle. It is public, so a caller can open
     * the connection before a run of rendcount calls, none of which closes it.
     */
    public void openConn(){
        if(db == null)		{
            db = SQLiteDatabase.openOrCreateDatabase(Modality.filenamegenxiwenj, null);
        }
    }

    /**
     * Integer pdt for the exact kemuname match; a missing row throws to the caller.
     */
    public int pdt(String kemu ) {//判断题
        int pdt=0;
        String C = "kemuname = ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kemuxinxi", new String[] { "pdt"},	C, new String[] { kemu }, null, null,null);
        cursor.moveToFirst();
        pdt=cursor.getInt(0);
        cursor.close();
        closeConn();
        return pdt;
    }

    /**
     * Counts kaoshi rows whose tks_t_sub_class_name contains the argument anywhere: it is wrapped
     * as %name%, so "ab" also counts "xaby". Percent and underscore inside the argument act as
     * LIKE wildcards, and SQLite's LIKE ignores ASCII case by default.
     */
    public int quekaoshijilucount (String ks_t_sub_class_name) {//考试记录查询

        String C = "tks_t_sub_class_name like ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kaoshi", new String[] { "tks_id"},	C, new String[] { "%"+ks_t_sub_class_name+"%" }, null, null,null);

        int tkscount=0;
        try {
            // getCount runs the query and sizes the result; no matching rows yields 0, not an
            // exception.
            tkscount=cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }

        cursor.close();
        closeConn();
        return tkscount;
    }

    /**
     * Sorts t_id descending and reads the first row, which holds the largest id: with ids 3, 17
     * and 9 it returns 17. An empty titles table makes getInt(0) throw to the caller.
     */
    public int queryAllgx() {//查询最大题目id
        int Datacount = 0;
        String sql ="t_id";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] { sql},	null,null, null,null, "t_id desc");
        cursor.moveToFirst();
        Datacount=cursor.getInt(0);
        cursor.close();
        closeConn();
        return Datacount;
    }


    /**
     * Parameter C is first wrapped into the LIKE argument and then reused for the where clause, so
     * the args line must stay ahead of the reassignment. Rows need a class name containing C and
     * t_yesnocollection exactly 1, the value savet_yesnocollection writes.
     */
    public ArrayList<Questions> queryCollection(String C) {//查询收藏题目
        String[] args = { "%"+C+"%" };
        C = "t_sub_class_name like ? and t_yesnocollection = 1";
        ArrayList<Questions> timu = new ArrayList<Questions>();
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass",
                "t_sub_class_name", "t_type", "t_name", "t_answers", "t_picurl", "t_right_answer",
                "t_analysis", "t_score", "t_wrongnumber", "t_rannumber", "t_oneranorwrong",
                "t_lianxurannumber","t_allnumber",	"t_question","t_tarlevel",
                "t_yesnodo","t_yesnocollection","t_cuotiyesno","t_notes","t_questiontime","t_remarks"	}, C, args, null, null,"t_id asc");
        try {
            cursor.moveToFirst();
            // The builder reads straight from the cursor; the argument order matches the
            // projection, and getInt(11) drops any fraction of t_score, as in adddatatimu.
            timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                    cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11),
                    cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                    cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
            ));
            while (cursor.moveToNext()) {
                timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11),
                        cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                        cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
                ));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }
    /**
     * Selects by t_wrongnumber = 1, not by the t_cuotiyesno flag that queryError and
     * queryErrorrendcount use. savecuowu stores t_wrongnumber from its argument, so a row is
     * listed here only while that stored value is exactly 1, not 0 or 2.
     */
    public ArrayList<Questions> queryCuoTi() {//查询错题
        ArrayList<Questions> timu = new ArrayList<Questions>();
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass",
                "t_sub_class_name", "t_type", "t_name", "t_answers", "t_picurl", "t_right_answer",
                "t_analysis", "t_score", "t_wrongnumber", "t_rannumber", "t_oneranorwrong",
                "t_lianxurannumber","t_allnumber",	"t_question","t_tarlevel",
                "t_yesnodo","t_yesnocollection","t_cuotiyesno","t_notes","t_questiontime","t_remarks"	}, "t_wrongnumber = 1", null, null, null,"t_id asc");
        try {
            cursor.moveToFirst();
            timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                    cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11),
                    cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                    cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
            ));
            while (cursor.moveToNext()) {
                timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11),
                        cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                        cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
                ));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }

    /**
     * Counts the same rows queryCuoTi lists, projecting only t_id; unlike the rendcount methods it
     * closes the connection before returning.
     */
    public int queryCuoTilistsize() {//错题总数
        ArrayList<Questions> timu = new ArrayList<Questions>();
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] {"t_id"	}, "t_wrongnumber = 1", null, null, null,null);
        int cuotishu = cursor.getCount();
        cursor.close();
        closeConn();
        return cuotishu;
    }

    /**
     * Uses the same reuse of C as queryCollection. Rows need a class name containing C and
     * t_cuotiyesno = 1, the flag that savecuowu sets to 1 and that removeerror and savezhengque
     * can reset to 0.
     */
    public ArrayList<Questions> queryError(String C) {//章节错题
        String[] args = { "%"+C+"%" };
        C = "t_sub_class_name like ? and t_cuotiyesno = 1";
        ArrayList<Questions> timu = new ArrayList<Questions>();
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass",
                "t_sub_class_name", "t_type", "t_name", "t_answers", "t_picurl", "t_right_answer",
                "t_analysis", "t_score", "t_wrongnumber", "t_rannumber", "t_oneranorwrong",
                "t_lianxurannumber","t_allnumber",	"t_question","t_tarlevel",
                "t_yesnodo","t_yesnocollection","t_cuotiyesno","t_notes","t_questiontime","t_remarks"	}, C, args, null, null,"t_id asc");
        try {
            cursor.moveToFirst();
            timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                    cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11),
                    cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                    cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
            ));
            while (cursor.moveToNext()) {
                timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11),
                        cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                        cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
                ));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }



    /**
     * Counts t_cuotiyesno rows for one major class, given as an int. The cursor is closed; the
     * connection is not closed by this method.
     */
    public int queryErrorrendcount(int dclass) {//错题个数
        // dclass is appended as a number, so for dclass 3 the clause reads t_dclass = 3 and
        // t_cuotiyesno = 1; the doubled space has no effect on the SQL.
        String C = "t_dclass = "+dclass+" and  t_cuotiyesno = "+1;
        int rendcount=0;
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] { "t_id"	},C, null, null, null,null);
        try {
            rendcount=cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return rendcount;
    }

    /**
     * Matches by class name with %name% instead of by t_dclass, so one call can span several
     * classes whose names share the substring; the flag value 1 is concatenated while the name is
     * bound.
     */
    public int queryErrorrendcount(String errort_sub_class_name ) {//错题个数
        String C = "t_sub_class_name like ? and t_cuotiyesno = "+1;
        int rendcount=0;
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] { "t_id"	},C, new String[] { "%"+errort_sub_class_name+"%" }, null, null,null);
        try {
            rendcount=cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return rendcount;
    }

    /**
     * Matches the text anywhere in t_name and selects columns with select * instead of a named
     * projection. The indexes 0 to 24 read below therefore rely on the titles table declaring its
     * first 25 columns in the same order as the explicit projections elsewhere in this class.
     */
    public ArrayList<Questions> queryMHCX(String C) {//模糊查询
        ArrayList<Questions> timu = new ArrayList<Questions>();
        if(db==null){
            openConn();
        }

        // ORDER BY t_id sorts ascending, giving the same row order as the other list methods.
        String sql = "select * from titles where t_name like ? ORDER BY t_id" ;
        Cursor cursor = db.rawQuery(sql, new String[] { "%"+C+"%" });
        try {
            cursor.moveToFirst();
            int id;
            String Subjectid,Class,Type,Tnames,TAnswers,TImages,Tanswer,Tjiexi,t_notes,t_questiontime,t_remarks;
            int ClassNumber,TypeNumberSequence,TypeNumberARnADCount,Difficulty,RanAnswers,lxzqcount,t_allnumber,t_question,t_tarlevel,t_yesnodo,t_yesnocollection,cuotiyesno;
            double TOpinionScore;
            // Index 0 is the first declared column of titles here, not a named projection slot.
            id=cursor.getInt(0);
            Subjectid=cursor.getString(1);
            ClassNumber=cursor.getInt(2);
            TypeNumberSequence=cursor.getInt(3);
            Class=cursor.getString(4);
            TypeNumberARnADCount=cursor.getInt(5);
            Type=cursor.getString(6);
            Tnames=cursor.getString(7);
            TImages=cursor.getString(8);
            Tanswer=cursor.getString(9);
            Tjiexi=cursor.getString(10);
            TOpinionScore=cursor.getInt(11);
            Difficulty=cursor.getInt(12);
            RanAnswers=cursor.getInt(13);
            TAnswers=cursor.getString(14);
            lxzqcount=cursor.getInt(15);
            t_allnumber=cursor.getInt(16);
            t_question=cursor.getInt(17);
            t_tarlevel=cursor.getInt(18);
            t_yesnodo=cursor.getInt(19);
            t_yesnocollection=cursor.getInt(20);
            cuotiyesno=cursor.getInt(21);
            t_notes=cursor.getString(22);
            t_questiontime=cursor.getString(23);
            t_remarks=cursor.getString(24);

            timu.add(new Questions(id,Subjectid,ClassNumber,TypeNumberSequence,Class,TypeNumberARnADCount,Type,Tnames,TImages,Tanswer,
                    Tjiexi,TOpinionScore,Difficulty,RanAnswers,TAnswers,lxzqcount,t_allnumber,t_question,t_tarlevel,t_yesnodo,t_yesnocollection,cuotiyesno,t_notes,t_questiontime,t_remarks));

            // The loop repeats the same 25 reads per row; a column added to the table after
            // t_remarks would not shift these indexes, but one inserted earlier would.
            while (cursor.moveToNext()) {
                id=cursor.getInt(0);
                Subjectid=cursor.getString(1);
                ClassNumber=cursor.getInt(2);
                TypeNumberSequence=cursor.getInt(3);
                Class=cursor.getString(4);
                TypeNumberARnADCount=cursor.getInt(5);
                Type=cursor.getString(6);
                Tnames=cursor.getString(7);
                TImages=cursor.getString(8);
                Tanswer=cursor.getString(9);
                Tjiexi=cursor.getString(10);
                TOpinionScore=cursor.getInt(11);
                Difficulty=cursor.getInt(12);
                RanAnswers=cursor.getInt(13);
                TAnswers=cursor.getString(14);
                lxzqcount=cursor.getInt(15);
                t_allnumber=cursor.getInt(16);
                t_question=cursor.getInt(17);
                t_tarlevel=cursor.getInt(18);
                t_yesnodo=cursor.getInt(19);
                t_yesnocollection=cursor.getInt(20);
                cuotiyesno=cursor.getInt(21);
                t_notes=cursor.getString(22);
                t_questiontime=cursor.getString(23);
                t_remarks=cursor.getString(24);

                timu.add(new Questions(id,Subjectid,ClassNumber,TypeNumberSequence,Class,TypeNumberARnADCount,Type,Tnames,TImages,Tanswer,
                        Tjiexi,TOpinionScore,Difficulty,RanAnswers,TAnswers,lxzqcount,t_allnumber,t_question,t_tarlevel,t_yesnodo,t_yesnocollection,cuotiyesno,t_notes,t_questiontime,t_remarks));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }
    /**
     * Returns only t_id and t_type for each row whose class name contains C, in ascending t_id
     * order, as ExamQuestion pairs; t_type is read as an int, as in the full Questions builders.
     */
    public ArrayList<ExamQuestion> queryMnkstes(String C) {//模拟考试功能(Get)
        String[] args = { "%"+C+"%" };
        C = "t_sub_class_name like ?";
        int id;
        int type;
        ArrayList<ExamQuestion> timu = new ArrayList<ExamQuestion>();
        if(db==null){
            openConn();
        }
        // Two columns are enough here, so getInt(0) and getInt(1) map to t_id and t_type directly.
        Cursor cursor = db.query("titles", new String[] { "t_id", "t_type"}, C, args, null, null,"t_id asc");
        try {
            cursor.moveToFirst();
            id=cursor.getInt(0);
            type=cursor.getInt(1);
            timu.add(new ExamQuestion(id,type));
            // An empty result gives an empty list through the caught exception from the first
            // read, as in the full readers.
            while (cursor.moveToNext()) {
                id=cursor.getInt(0);
                type=cursor.getInt(1);
                timu.add(new ExamQuestion(id,type
                ));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }

    /**
     * Runs one query per entry of CC, each requiring the class name to contain C and t_sub_id to
     * equal that entry, and appends the results in CC order. With CC {"B","A"} every B row comes
     * first, each group sorted by t_id. An entry with no rows adds nothing and the loop continues;
     * an empty CC runs no query.
     */
    public ArrayList<Questions> queryMnkstesjxks(String C,String[] CC) {//模拟考试功能（继续考试）获取题库
        ArrayList<Questions> timu = new ArrayList<Questions>();
        Cursor cursor = null;
        for (int i = 0; i < CC.length; i++) {
            String com = "t_sub_class_name like ? and ";
            com=com+"t_sub_id = ?";
            // args is rebuilt per pass: the same %C% pattern paired with the current entry of CC.
            String[] args = { "%"+C+"%", CC[i] };

            // Tested on every pass, but closeConn is only called after the loop, so the connection
            // opened on the first pass serves every later pass.
            if(db==null){
                openConn();
            }
            // A new cursor is assigned on every pass, and closed at the end of that pass.
            cursor = db.query("titles", new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass",
                    "t_sub_class_name", "t_type", "t_name", "t_answers", "t_picurl", "t_right_answer",
                    "t_analysis", "t_score", "t_wrongnumber", "t_rannumber", "t_oneranorwrong",
                    "t_lianxurannumber","t_allnumber",	"t_question","t_tarlevel",
                    "t_yesnodo","t_yesnocollection","t_cuotiyesno","t_notes","t_questiontime","t_remarks"	}, com, args, null, null,"t_id asc");
            try {
                cursor.moveToFirst();
                timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11),
                        cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                        cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
                ));
                while (cursor.moveToNext()) {
                    timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                            cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11),
                            cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                            cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
                    ));
                }
            } catch (Exception e) {
                // A failure in one pass is printed and the next entry is still queried, so the
                // returned list can lack one group while holding the others.
                e.printStackTrace();
            }
            cursor.close();
        }


        // Runs once after all passes; with an empty CC it closes only a connection some earlier
        // call left open, and does nothing when db is null.
        closeConn();
        return timu;
    }


    /**
     * Builds one statement instead of one per id: for CC {"4","9"} the clause becomes
     * t_sub_class_name like ? and (t_id = ? or t_id = ?) with args {"%C%","4","9"}. The clause is
     * only complete when CC has at least one entry. Results come ordered by t_type and then t_id,
     * not in CC order, and ids absent from the table are simply missing.
     */
    public ArrayList<Questions> queryMnkstesjxkss(String C,String[] CC) {//模拟考试功能（继续考试）获取题库
        ArrayList<Questions> timu = new ArrayList<Questions>();
        String com = "t_sub_class_name like ?"+" and (";
        // One slot per id plus slot 0 for the LIKE pattern, which is why CC[i] is stored at index
        // i + 1.
        String[] args = new String[CC.length + 1];
        args[0] = "%"+C+"%";
        for (int i = 0; i < CC.length; i++) {
            StringBuilder coms=new StringBuilder();
            coms.append(com);
            // The first id gets no leading or; each later id appends " or t_id = ?", so the
            // placeholder count always equals CC.length.
            if(i==0){
                coms.append("t_id = ?");
                com=coms.toString();
            }else{
                coms.append(" or t_id = ?");
                com=coms.toString();
            }
            args[i + 1] = CC[i];
        }
        // Closes the parenthesis opened in the starting text, so the or-list binds as one group
        // under the and.
        com=com+")";

        if(db==null){
            openConn();
        }
        // The sort "t_type,t_id asc" applies ascending to both keys, since SQLite defaults to
        // ascending for t_type.
        Cursor cursor = db.query("titles", new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass",
                "t_sub_class_name", "t_type", "t_name", "t_answers", "t_picurl", "t_right_answer",
                "t_analysis", "t_score", "t_wrongnumber", "t_rannumber", "t_oneranorwrong",
                "t_lianxurannumber","t_allnumber",	"t_question","t_tarlevel",
                "t_yesnodo","t_yesnocollection","t_cuotiyesno","t_notes","t_questiontime","t_remarks"	}, com, args, null, null,"t_type,t_id asc");
        try {
            cursor.moveToFirst();
            // getDouble(11) keeps the fraction of t_score here, so 1.5 stays 1.5, unlike the
            // getInt reads in the other builders.
            timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                    cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getDouble(11),
                    cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                    cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
            ));
            while (cursor.moveToNext()) {
                timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getDouble(11),
                        cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                        cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
                ));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }





    /**
     * Keeps rows whose t_notes differs from the empty string; a NULL note compares as unknown and
     * is left out as well, so only rows with actual note text are listed.
     */
    public ArrayList<Questions> queryNotes(String C) {//查询笔记
        String[] args = { "%"+C+"%" };
        C = "t_sub_class_name like ? and t_notes != ''";
        ArrayList<Questions> timu = new ArrayList<Questions>();
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass",
                "t_sub_class_name", "t_type", "t_name", "t_answers", "t_picurl", "t_right_answer",
                "t_analysis", "t_score", "t_wrongnumber", "t_rannumber", "t_oneranorwrong",
                "t_lianxurannumber","t_allnumber",	"t_question","t_tarlevel",
                "t_yesnodo","t_yesnocollection","t_cuotiyesno","t_notes","t_questiontime","t_remarks"	}, C, args, null, null,"t_id asc");
        try {
            cursor.moveToFirst();
            int id;
            String Subjectid,Class,Type,Tnames,TAnswers,TImages,Tanswer,Tjiexi,t_notes,t_questiontime,t_remarks;
            int ClassNumber,TypeNumberSequence,TypeNumberARnADCount,Difficulty,RanAnswers,lxzqcount,t_allnumber,t_question,t_tarlevel,t_yesnodo,t_yesnocollection,cuotiyesno;
            double TOpinionScore;
            id=cursor.getInt(0);
            Subjectid=cursor.getString(1);
            ClassNumber=cursor.getInt(2);
            TypeNumberSequence=cursor.getInt(3);
            Class=cursor.getString(4);
            TypeNumberARnADCount=cursor.getInt(5);
            Type=cursor.getString(6);
            Tnames=cursor.getString(7);
            TImages=cursor.getString(8);
            Tanswer=cursor.getString(9);
            Tjiexi=cursor.getString(10);
            TOpinionScore=cursor.getInt(11);
            Difficulty=cursor.getInt(12);
            RanAnswers=cursor.getInt(13);
            TAnswers=cursor.getString(14);
            lxzqcount=cursor.getInt(15);
            t_allnumber=cursor.getInt(16);
            t_question=cursor.getInt(17);
            t_tarlevel=cursor.getInt(18);
            t_yesnodo=cursor.getInt(19);
            t_yesnocollection=cursor.getInt(20);
            cuotiyesno=cursor.getInt(21);
            t_notes=cursor.getString(22);
            t_questiontime=cursor.getString(23);
            t_remarks=cursor.getString(24);

            timu.add(new Questions(id,Subjectid,ClassNumber,TypeNumberSequence,Class,TypeNumberARnADCount,Type,Tnames,TImages,Tanswer,
                    Tjiexi,TOpinionScore,Difficulty,RanAnswers,TAnswers,lxzqcount,t_allnumber,t_question,t_tarlevel,t_yesnodo,t_yesnocollection,cuotiyesno,t_notes,t_questiontime,t_remarks));
            while (cursor.moveToNext()) {
                id=cursor.getInt(0);
                Subjectid=cursor.getString(1);
                ClassNumber=cursor.getInt(2);
                TypeNumberSequence=cursor.getInt(3);
                Class=cursor.getString(4);
                TypeNumberARnADCount=cursor.getInt(5);
                Type=cursor.getString(6);
                Tnames=cursor.getString(7);
                TImages=cursor.getString(8);
                Tanswer=cursor.getString(9);
                Tjiexi=cursor.getString(10);
                TOpinionScore=cursor.getInt(11);
                Difficulty=cursor.getInt(12);
                RanAnswers=cursor.getInt(13);
                TAnswers=cursor.getString(14);
                lxzqcount=cursor.getInt(15);
                t_allnumber=cursor.getInt(16);
                t_question=cursor.getInt(17);
                t_tarlevel=cursor.getInt(18);
                t_yesnodo=cursor.getInt(19);
                t_yesnocollection=cursor.getInt(20);
                cuotiyesno=cursor.getInt(21);
                t_notes=cursor.getString(22);
                t_questiontime=cursor.getString(23);
                t_remarks=cursor.getString(24);

                timu.add(new Questions(id,Subjectid,ClassNumber,TypeNumberSequence,Class,TypeNumberARnADCount,Type,Tnames,TImages,Tanswer,
                        Tjiexi,TOpinionScore,Difficulty,RanAnswers,TAnswers,lxzqcount,t_allnumber,t_question,t_tarlevel,t_yesnodo,t_yesnocollection,cuotiyesno,t_notes,t_questiontime,t_remarks));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }

    /**
     * Counts notes for a major class. Rows with a NULL note are not counted. The cursor is
     * closed; the connection stays open afterwards.
     */
    public int queryNotesrendcount(int dclass) {//笔记个数
        // dclass is appended as a number, so for 5 the clause reads t_dclass = 5 and t_notes !=
        // ''.
        String C = "t_dclass = "+dclass+" and t_notes != ''";
        int rendcount=0;
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] { "t_id"	},C, null, null, null,null);
        try {
            rendcount=cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return rendcount;
    }

    /**
     * Counts notes for matching class names. As above, the connection stays open.
     */
    public int queryNotesrendcount(String notest_sub_class_name) {//笔记个数
        // The name is bound as %name%, so a short name can match many chapters, while the int
        // overload matches one t_dclass exactly.
        String C = "t_sub_class_name like ? and t_notes != ''";
        int rendcount=0;
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] { "t_id"	},C, new String[] { "%"+notest_sub_class_name+"%" }, null, null,null);
        try {
            rendcount=cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return rendcount;
    }
    /**
     * Returns every row whose class name contains C, ascending by t_id. The query and row building
     * are identical to queryZhengJie, so both return the same list for the same argument.
     */
    public ArrayList<Questions> querySuiJi(String C) {//按章节查询题目
        String[] args = { "%"+C+"%" };
        C = "t_sub_class_name like ?";
        ArrayList<Questions> timu = new ArrayList<Questions>();
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass",
                "t_sub_class_name", "t_type", "t_name", "t_answers", "t_picurl", "t_right_answer",
                "t_analysis", "t_score", "t_wrongnumber", "t_rannumber", "t_oneranorwrong",
                "t_lianxurannumber","t_allnumber",	"t_question","t_tarlevel",
                "t_yesnodo","t_yesnocollection","t_cuotiyesno","t_notes","t_questiontime","t_remarks"	}, C, args, null, null,"t_id asc");
        // The locals are declared inside the try, so they exist only while rows are being read.
        try {
            cursor.moveToFirst();
            int id;
            String Subjectid,Class,Type,Tnames,TAnswers,TImages,Tanswer,Tjiexi,t_notes,t_questiontime,t_remarks;
            int ClassNumber,TypeNumberSequence,TypeNumberARnADCount,Difficulty,RanAnswers,lxzqcount,t_allnumber,t_question,t_tarlevel,t_yesnodo,t_yesnocollection,cuotiyesno;
            double TOpinionScore;
            id=cursor.getInt(0);
            Subjectid=cursor.getString(1);
            ClassNumber=cursor.getInt(2);
            TypeNumberSequence=cursor.getInt(3);
            Class=cursor.getString(4);
            TypeNumberARnADCount=cursor.getInt(5);
            Type=cursor.getString(6);
            Tnames=cursor.getString(7);
            TImages=cursor.getString(8);
            Tanswer=cursor.getString(9);
            Tjiexi=cursor.getString(10);
            TOpinionScore=cursor.getInt(11);
            Difficulty=cursor.getInt(12);
            RanAnswers=cursor.getInt(13);
            TAnswers=cursor.getString(14);
            lxzqcount=cursor.getInt(15);
            t_allnumber=cursor.getInt(16);
            t_question=cursor.getInt(17);
            t_tarlevel=cursor.getInt(18);
            t_yesnodo=cursor.getInt(19);
            t_yesnocollection=cursor.getInt(20);
            cuotiyesno=cursor.getInt(21);
            t_notes=cursor.getString(22);
            t_questiontime=cursor.getString(23);
            t_remarks=cursor.getString(24);

            timu.add(new Questions(id,Subjectid,ClassNumber,TypeNumberSequence,Class,TypeNumberARnADCount,Type,Tnames,TImages,Tanswer,
                    Tjiexi,TOpinionScore,Difficulty,RanAnswers,TAnswers,lxzqcount,t_allnumber,t_question,t_tarlevel,t_yesnodo,t_yesnocollection,cuotiyesno,t_notes,t_questiontime,t_remarks));
            while (cursor.moveToNext()) {
                id=cursor.getInt(0);
                Subjectid=cursor.getString(1);
                ClassNumber=cursor.getInt(2);
                TypeNumberSequence=cursor.getInt(3);
                Class=cursor.getString(4);
                TypeNumberARnADCount=cursor.getInt(5);
                Type=cursor.getString(6);
                Tnames=cursor.getString(7);
                TImages=cursor.getString(8);
                Tanswer=cursor.getString(9);
                Tjiexi=cursor.getString(10);
                TOpinionScore=cursor.getInt(11);
                Difficulty=cursor.getInt(12);
                RanAnswers=cursor.getInt(13);
                TAnswers=cursor.getString(14);
                lxzqcount=cursor.getInt(15);
                t_allnumber=cursor.getInt(16);
                t_question=cursor.getInt(17);
                t_tarlevel=cursor.getInt(18);
                t_yesnodo=cursor.getInt(19);
                t_yesnocollection=cursor.getInt(20);
                cuotiyesno=cursor.getInt(21);
                t_notes=cursor.getString(22);
                t_questiontime=cursor.getString(23);
                t_remarks=cursor.getString(24);

                timu.add(new Questions(id,Subjectid,ClassNumber,TypeNumberSequence,Class,TypeNumberARnADCount,Type,Tnames,TImages,Tanswer,
                        Tjiexi,TOpinionScore,Difficulty,RanAnswers,TAnswers,lxzqcount,t_allnumber,t_question,t_tarlevel,t_yesnodo,t_yesnocollection,cuotiyesno,t_notes,t_questiontime,t_remarks));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }

    /**
     * Same selection as querySuiJi. An empty C becomes %%, which matches every row with a non-NULL
     * t_sub_class_name.
     */
    public ArrayList<Questions> queryZhengJie(String C) {//章节
        String[] args = { "%"+C+"%" };
        C = "t_sub_class_name like ?";
        ArrayList<Questions> timu = new ArrayList<Questions>();
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass",
                "t_sub_class_name", "t_type", "t_name", "t_answers", "t_picurl", "t_right_answer",
                "t_analysis", "t_score", "t_wrongnumber", "t_rannumber", "t_oneranorwrong",
                "t_lianxurannumber","t_allnumber",	"t_question","t_tarlevel",
                "t_yesnodo","t_yesnocollection","t_cuotiyesno","t_notes","t_questiontime","t_remarks"	}, C, args, null, null,"t_id asc");
        try {
            cursor.moveToFirst();
            int id;
            String Subjectid,Class,Type,Tnames,TAnswers,TImages,Tanswer,Tjiexi,t_notes,t_questiontime,t_remarks;
            int ClassNumber,TypeNumberSequence,TypeNumberARnADCount,Difficulty,RanAnswers,lxzqcount,t_allnumber,t_question,t_tarlevel,t_yesnodo,t_yesnocollection,cuotiyesno;
            double TOpinionScore;
            id=cursor.getInt(0);
            Subjectid=cursor.getString(1);
            ClassNumber=cursor.getInt(2);
            TypeNumberSequence=cursor.getInt(3);
            Class=cursor.getString(4);
            TypeNumberARnADCount=cursor.getInt(5);
            Type=cursor.getString(6);
            Tnames=cursor.getString(7);
            TImages=cursor.getString(8);
            Tanswer=cursor.getString(9);
            Tjiexi=cursor.getString(10);
            TOpinionScore=cursor.getInt(11);
            Difficulty=cursor.getInt(12);
            RanAnswers=cursor.getInt(13);
            TAnswers=cursor.getString(14);
            lxzqcount=cursor.getInt(15);
            t_allnumber=cursor.getInt(16);
            t_question=cursor.getInt(17);
            t_tarlevel=cursor.getInt(18);
            t_yesnodo=cursor.getInt(19);
            t_yesnocollection=cursor.getInt(20);
            cuotiyesno=cursor.getInt(21);
            t_notes=cursor.getString(22);
            t_questiontime=cursor.getString(23);
            t_remarks=cursor.getString(24);

            timu.add(new Questions(id,Subjectid,ClassNumber,TypeNumberSequence,Class,TypeNumberARnADCount,Type,Tnames,TImages,Tanswer,
                    Tjiexi,TOpinionScore,Difficulty,RanAnswers,TAnswers,lxzqcount,t_allnumber,t_question,t_tarlevel,t_yesnodo,t_yesnocollection,cuotiyesno,t_notes,t_questiontime,t_remarks));
            while (cursor.moveToNext()) {
                id=cursor.getInt(0);
                Subjectid=cursor.getString(1);
                ClassNumber=cursor.getInt(2);
                TypeNumberSequence=cursor.getInt(3);
                Class=cursor.getString(4);
                TypeNumberARnADCount=cursor.getInt(5);
                Type=cursor.getString(6);
                Tnames=cursor.getString(7);
                TImages=cursor.getString(8);
                Tanswer=cursor.getString(9);
                Tjiexi=cursor.getString(10);
                TOpinionScore=cursor.getInt(11);
                Difficulty=cursor.getInt(12);
                RanAnswers=cursor.getInt(13);
                TAnswers=cursor.getString(14);
                lxzqcount=cursor.getInt(15);
                t_allnumber=cursor.getInt(16);
                t_question=cursor.getInt(17);
                t_tarlevel=cursor.getInt(18);
                t_yesnodo=cursor.getInt(19);
                t_yesnocollection=cursor.getInt(20);
                cuotiyesno=cursor.getInt(21);
                t_notes=cursor.getString(22);
                t_questiontime=cursor.getString(23);
                t_remarks=cursor.getString(24);


                timu.add(new Questions(id,Subjectid,ClassNumber,TypeNumberSequence,Class,TypeNumberARnADCount,Type,Tnames,TImages,Tanswer,
                        Tjiexi,TOpinionScore,Difficulty,RanAnswers,TAnswers,lxzqcount,t_allnumber,t_question,t_tarlevel,t_yesnodo,t_yesnocollection,cuotiyesno,t_notes,t_questiontime,t_remarks));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }

    /**
     * Counts collected questions in a major class. The connection is not closed here.
     */
    public int querycollectionrendcount(int dclass) {//收藏个数
        // dclass and the flag value are both concatenated, so for dclass 2 the clause reads
        // t_dclass = 2 and t_yesnocollection = 1.
        String C = "t_dclass = "+dclass+" and t_yesnocollection = "+1;
        int rendcount=0;
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] { "t_id"	},C, null, null, null,null);
        try {
            rendcount=cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return rendcount;
    }

    /**
     * Counts collected questions by class-name LIKE match, without closing the connection.
     */
    public int querycollectionrendcount(String yesnocllectiont_sub_class_name) {//收藏个数
        // Only the class name is bound; rows count when the name contains it and t_yesnocollection
        // is exactly 1.
        String C = "t_sub_class_name like ? and t_yesnocollection = "+1;
        int rendcount=0;
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] { "t_id"	},C, new String[] { "%"+yesnocllectiont_sub_class_name+"%" }, null, null,null);
        try {
            rendcount=cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return rendcount;
    }


    /**
     * Looks up one question by an id passed as text and bound to t_id = ?. Only the first row is
     * read, so the list holds at most one element, and an id with no row yields an empty list via
     * the caught exception.
     */
    public ArrayList<Questions> querygai(String C) {//按题目id查询
        ArrayList<Questions> timu = new ArrayList<Questions>();
        String[] args = { C };
        C = "t_id = ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] { "t_id", "t_sub_id", "t_dclass", "t_xclass",
                "t_sub_class_name", "t_type", "t_name", "t_answers", "t_picurl", "t_right_answer",
                "t_analysis", "t_score", "t_wrongnumber", "t_rannumber", "t_oneranorwrong",
                "t_lianxurannumber","t_allnumber",	"t_question","t_tarlevel",
                "t_yesnodo","t_yesnocollection","t_cuotiyesno","t_notes","t_questiontime","t_remarks"	}, C, args, null, null,"t_id asc");
        try {
            cursor.moveToFirst();

            timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                    cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11),
                    cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                    cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }

    /**
     * Lists kaoshi rows whose class name contains C, building each ExamRecord in projection order:
     * an int tks_id, six strings, two ints, then two strings. No ORDER BY is given, so row order
     * is whatever SQLite returns.
     */
    public ArrayList<ExamRecord> querykaoshiAll(String C) {//考试记录查询
        String[] args = { "%"+C+"%" };
        C = "tks_t_sub_class_name like ?";
        ArrayList<ExamRecord> timu = new ArrayList<ExamRecord>();
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kaoshi", new String[] { "tks_id", "tks_biaojiz", "tks_daanz", "tks_t_sub_idz",
                "tks_t_sub_class_name", "tks_timer", "tks_fenshu", "tks_hatime", "tks_progress",
                "tks_t_right_answerz", "tks_fenzhiz"	}, C, args, null, null,null);
        try {
            cursor.moveToFirst();
            timu.add(new ExamRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7),
                    cursor.getInt(8), cursor.getString(9), cursor.getString(10)));
            while (cursor.moveToNext()) {
                timu.add(new ExamRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7),
                        cursor.getInt(8), cursor.getString(9), cursor.getString(10)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }

    /**
     * Narrows the record lookup to one tks_id, concatenated as an int, while the class name stays
     * a bound LIKE pattern; for touquid 4 the clause ends with tks_id = 4.
     */
    public ArrayList<ExamRecord> querykaoshiid(String tks_t_sub_class_name,int touquid) {//考试记录查询

        String C = "tks_t_sub_class_name like ? and tks_id = "+touquid;
        ArrayList<ExamRecord> timu = new ArrayList<ExamRecord>();
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kaoshi", new String[] { "tks_id", "tks_biaojiz", "tks_daanz", "tks_t_sub_idz",
                "tks_t_sub_class_name", "tks_timer", "tks_fenshu", "tks_hatime", "tks_progress",
                "tks_t_right_answerz", "tks_fenzhiz"	}, C, new String[] { "%"+tks_t_sub_class_name+"%" }, null, null,"tks_id asc");
        try {
            cursor.moveToFirst();
            // An empty match returns an empty list through the caught exception from getInt(0).
            timu.add(new ExamRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7),
                    cursor.getInt(8), cursor.getString(9), cursor.getString(10)));
            while (cursor.moveToNext()) {
                timu.add(new ExamRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7),
                        cursor.getInt(8), cursor.getString(9), cursor.getString(10)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }

    /**
     * Reads every kemuxinxi row into SubjectInfo. Indexes 5, 9 and 10 (dxjffz, zhongfen,
     * jigefenshu) are read as doubles and the rest as ints or strings, matching the single-column
     * getters elsewhere in this class.
     */
    public ArrayList<SubjectInfo> querykemuxixi() {//查询科目信息
        ArrayList<SubjectInfo> timu = new ArrayList<SubjectInfo>();
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kemuxinxi", new String[] { "t_id", "kemuname", "sy",
                "zhangjie", "dxjf", "dxjffz", "pdt",
                "dxt", "duo", "zhongfen", "jigefenshu", "shizhong" ,"fengzhong","miaozhong"
        }, null, null, null,null,null);
        try {
            cursor.moveToFirst();
            timu.add(new SubjectInfo(cursor.getInt(0), cursor.getString(1), cursor.getInt(2),
                    cursor.getString(3), cursor.getInt(4), cursor.getDouble(5), cursor.getInt(6),
                    cursor.getInt(7),cursor.getInt(8),cursor.getDouble(9),cursor.getDouble(10),cursor.getInt(11),cursor.getInt(12),cursor.getInt(13)));
            while (cursor.moveToNext()) {
                timu.add(new SubjectInfo(cursor.getInt(0), cursor.getString(1), cursor.getInt(2),
                        cursor.getString(3), cursor.getInt(4), cursor.getDouble(5), cursor.getInt(6),
                        cursor.getInt(7),cursor.getInt(8),cursor.getDouble(9),cursor.getDouble(10),cursor.getInt(11),cursor.getInt(12),cursor.getInt(13)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }

    /**
     * Reads every progress row into ChapterProgress with one string followed by seven ints, in
     * projection order and without a sort.
     */
    public ArrayList<ChapterProgress> queryprogressgx() {//查询题库进度
        ArrayList<ChapterProgress> timu = new ArrayList<ChapterProgress>();
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("progress", new String[] {"t_sub_class_name","t_dclass","t_xclass","progress_zhangjie","progress_biji","progress_collection","progress_cuoti","yesno"
        }, null, null, null,null,null);
        try {
            cursor.moveToFirst();
            timu.add(new ChapterProgress(cursor.getString(0), cursor.getInt(1), cursor.getInt(2),
                    cursor.getInt(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6),cursor.getInt(7)));
            while (cursor.moveToNext()) {
                timu.add(new ChapterProgress(cursor.getString(0), cursor.getInt(1), cursor.getInt(2),
                        cursor.getInt(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6),cursor.getInt(7)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }

    /**
     * Runs the caller's complete SQL text with no bound arguments, so the caller builds the whole
     * statement, including any quoting. The result's first 25 columns must line up with the
     * Questions argument order used elsewhere, with ints and strings at the same indexes; an empty
     * result gives an empty list.
     */
    public ArrayList<Questions> querysearchfilter(String C) {//筛选查询
        ArrayList<Questions> timu = new ArrayList<Questions>();
        if(db==null){
            openConn();
        }
        Cursor cursor = db.rawQuery(C, null);
        try {
            cursor.moveToFirst();
            timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                    cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11),
                    cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                    cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
            ));
            while (cursor.moveToNext()) {
                timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11),
                        cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                        cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
                ));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }

    /**
     * Runs the caller's SQL and keeps a row when its column 6, after des.decrypt, contains at
     * least one space-separated word of serach; an empty serach keeps every row. Matching is
     * any-word, so "abc xyz" keeps a row containing only xyz. Collection stops after 1000 kept
     * rows.
     */
    public ArrayList<Questions> querysearchfilter(String C,String serach) {//搜索

        ArrayList<Questions> timu = new ArrayList<Questions>();
        // Counts kept rows only to enforce the 1000-row cap below.
        int rendcount=0;
        if(db==null){
            openConn();
        }
        Boolean found = false;
        // Tested on the raw argument, before spaces are collapsed, to decide whether the first row
        // is kept without a text test.
        if(serach.length()==0){
            found= true;
        }
        // replaceAll on two spaces halves each run per pass, so the loop repeats until none
        // remain: four spaces become two and then one.
        while (true) {
            serach = serach.replaceAll("  ", " ");
            if(serach.indexOf("  ")==-1){
                break;
            }
        }
        // A string of only spaces has collapsed to a single space by now, and is emptied so that
        // it counts as no search for the later length checks.
        if(serach.equals(" ")){
            serach = "";
        }
        // split(" ") yields one token per word. A leading space adds an empty token, and indexOf
        // of an empty string is 0, so such a token matches every row.
        String searchs[] = serach.split(" ");

        Cursor cursor = db.rawQuery(C, null);
        try {
            cursor.moveToFirst();
            String Tanswer=cursor.getString(6);
            // Decryption runs inside the try, so an exception from it ends the scan and returns
            // the rows gathered so far.
            Tanswer=des.decrypt(Tanswer);
            if(serach.length()!=0){
                for (int i = 0; i < searchs.length; i++) {
                    // The first word found sets found and stops the word loop; later words are not
                    // checked.
                    if(Tanswer.indexOf(searchs[i])!=-1){
                        found= true;
                        break;
                    }
                }
            }
            if(found){
                rendcount++;
                timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11),
                        cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                        cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
                ));
            }
            while (cursor.moveToNext()) {
                // found is reset for each row, so a match on one row never carries over to the
                // next.
                found = false;
                // Uses the collapsed serach, so from here on an all-space argument behaves as an
                // empty search and keeps each row.
                if(serach.length()==0){
                    found= true;
                }
                Tanswer=cursor.getString(6);
                Tanswer=des.decrypt(Tanswer);
                if(serach.length()!=0){
                    for (int i = 0; i < searchs.length; i++) {
                        if(Tanswer.indexOf(searchs[i])!=-1){
                            found= true;
                            break;
                        }
                    }
                }
                if(found){
                    rendcount++;
                    timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                            cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11),
                            cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                            cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
                    ));

                    // The first row's match was already counted, and the check follows each
                    // addition, so the list never holds more than 1000 entries.
                    if(rendcount==1000){
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }

    /**
     * Works like the two-argument search with two word lists: words of serach are sought in
     * decrypted column 6, words of serachs2 in decrypted column 7, and a row is kept if either
     * list has a hit. When both strings are empty every row is kept; when only one is empty, only
     * the other list decides.
     */
    public ArrayList<Questions> querysearchfilter(String C,String serach,String serachs2) {//搜索

        ArrayList<Questions> timu = new ArrayList<Questions>();
        if(db==null){
            openConn();
        }
        Boolean found= false;
        // The keep-all start applies only when both raw arguments are empty; one non-empty
        // argument makes each row pass a text test.
        if(serach.length()==0 &&serachs2.length()==0){
            found= true;
        }

        // Same collapsing of repeated spaces as the two-argument search, applied to each argument
        // separately.
        while (true) {
            serach = serach.replaceAll("  ", " ");
            if(serach.indexOf("  ")==-1){
                break;
            }
        }
        if(serach.equals(" ")){
            serach = "";
        }
        while (true) {
            serachs2 = serachs2.replaceAll("  ", " ");
            if(serachs2.indexOf("  ")==-1){
                break;
            }
        }
        if(serachs2.equals(" ")){
            serachs2 = "";
        }
        // Each list is split on single spaces after collapsing, so "a b" gives two words and an
        // empty string gives one empty token that the length checks skip.
        String searchs[] = serach.split(" ");
        String searchs2[] = serachs2.split(" ");
        Cursor cursor = db.rawQuery(C, null);
        try {
            cursor.moveToFirst();
            // Both columns are decrypted for each row, even when the first list would already
            // match.
            String Tanswer2=cursor.getString(6);
            Tanswer2=des.decrypt(Tanswer2);
            String Tanswer=cursor.getString(7);
            Tanswer=des.decrypt(Tanswer);
            if(serach.length()!=0){
                for (int i = 0; i < searchs.length; i++) {
                    if(Tanswer2.indexOf(searchs[i])!=-1){
                        found= true;
                        break;
                    }
                }
            }
            // The second list is tested only when the first found nothing, so a row matching both
            // is still added once.
            if(!found){
                if(serachs2.length()!=0){
                    for (int i = 0; i < searchs2.length; i++) {
                        if(Tanswer.indexOf(searchs2[i])!=-1){
                            found= true;
                            break;
                        }
                    }
                }
            }


            // Declared inside the try, so it covers the first row and the loop together and stops
            // the scan at 1000 kept rows.
            int count = 0;
            if(found){
                count++;
                timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11),
                        cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                        cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
                ));
            }
            while (cursor.moveToNext()) {
                found= false;
                if(serach.length()==0 &&serachs2.length()==0){
                    found= true;
                }
                Tanswer2=cursor.getString(6);
                Tanswer2=des.decrypt(Tanswer2);
                Tanswer=cursor.getString(7);
                Tanswer=des.decrypt(Tanswer);
                if(serach.length()!=0){
                    for (int i = 0; i < searchs.length; i++) {
                        if(Tanswer2.indexOf(searchs[i])!=-1){
                            found= true;
                            break;
                        }
                    }
                }
                if(!found){
                    if(serachs2.length()!=0){
                        for (int i = 0; i < searchs2.length; i++) {
                            if(Tanswer.indexOf(searchs2[i])!=-1){
                                found= true;
                                break;
                            }
                        }
                    }
                }
                if(found){

                    count++;
                    timu.add(new Questions(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                            cursor.getString(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11),
                            cursor.getInt(12), cursor.getInt(13), cursor.getString(14), cursor.getInt(15),cursor.getInt(16),	cursor.getInt(17),cursor.getInt(18),
                            cursor.getInt(19),cursor.getInt(20),cursor.getInt(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
                    ));
                    if(count==1000){
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }



    /**
     * Joins every progress t_sub_class_name containing C with "|", ordered by t_xclass: names A, B
     * and C give "A|B|C". No match leaves "" because the first read throws and the catch keeps the
     * starting value. Returns with the connection still open.
     */
    public String queryzhangjiename(String C) {//查询章节名
        String names = "";
        String[] args = { "%"+C+"%" };
        C = "t_sub_class_name like ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("progress", new String[] { "t_sub_class_name"},	C, args, null, null,"t_xclass asc");
        try {
            cursor.moveToFirst();
            names=cursor.getString(0).toString();
            // Each later name is prefixed with the separator, so no trailing "|" appears.
            while (cursor.moveToNext()) {
                names=names+"|"+cursor.getString(0).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }

    /**
     * Returns progress_zhangjie of the first matching progress row in t_xclass order, or 0 when
     * nothing matches; other matching rows are ignored. Returns with the connection still open.
     */
    public int queryzhangjieprogress(String C) {//查询章节进度
        int progress = 0;
        String[] args = { "%"+C+"%" };
        C = "t_sub_class_name like ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("progress", new String[] { "progress_zhangjie"},	C, args, null, null,"t_xclass asc");
        try {
            cursor.moveToFirst();
            progress=cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return progress;
    }


    /**
     * Counts questions whose class name contains the argument. The connection stays open.
     */
    public int queryzhangjierendcount(String zhangjiet_sub_class_name) {//章节个数
        // Counts titles rows, not distinct chapter names, so ten questions in one chapter give 10.
        String C = "t_sub_class_name like ?";
        int rendcount=0;
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] { "t_id"	},C, new String[] { "%"+zhangjiet_sub_class_name+"%" }, null, null,null);
        try {
            rendcount=cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return rendcount;
    }

    /**
     * Reads ver from the first questionver row. writeVer sets ver on every row, so after a write
     * any row would return the same value; an empty table makes getString(0) throw to the caller.
     */
    public String readVer() {//题库版本
        String jiasubijuan1=null;
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("questionver", new String[] { "ver"},	null, null, null, null,null);
        cursor.moveToFirst();
        jiasubijuan1=cursor.getString(0);
        cursor.close();
        closeConn();
        return jiasubijuan1;
    }


    /**
     * Joins every kemuname with "|" in the order SQLite returns them, so A and B give "A|B".
     * Unlike the list methods, a caught exception resets the result to "", dropping partial
     * output, and an empty table also gives "".
     */
    public String redkemu() {//查询所有添加的科目信息
        String C = "kemuname";//科目名
        String redkemu = "";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kemuxinxi", new String[] { C},	null, null, null, null,null);
        cursor.moveToFirst();
        try {
            cursor.moveToFirst();
            redkemu=cursor.getString(0);
            while (cursor.moveToNext()) {
                redkemu+="|"+cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            redkemu = "";
        }
        cursor.close();
        closeConn();
        return redkemu;
    }


    /**
     * Returns the full stored t_sub_class_name of the first titles row whose name contains the
     * argument, turning a fragment into the stored name. There is no catch, so no match throws
     * from getString(0) to the caller.
     */
    public String redt_sub_class_name(String t_sub_class_name) {//查询章节
        String t_sub_class_names = "";
        String C = "t_sub_class_name like ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("titles", new String[] { "t_sub_class_name"},	C, new String[] { "%"+t_sub_class_name+"%" }, null, null,null);
        cursor.moveToFirst();
        t_sub_class_names=cursor.getString(0);
        cursor.close();
        closeConn();
        return t_sub_class_names;
    }
    /**
     * Sets t_cuotiyesno to 0 for one id, removing it from queryError and the queryErrorrendcount
     * counts. t_wrongnumber is left unchanged, so queryCuoTi still lists the row while that value
     * is 1.
     */
    public void removeerror(int tid) {//清除错题


        if(db==null){
            openConn();
        }
        ContentValues values = new ContentValues();
        values.put("t_cuotiyesno", 0);
        String[] args = { String.valueOf(tid) };
        db.update("titles", values, "t_id=?", args);
        closeConn();
    }

    /**
     * Stores the caller's counters for one id exactly as given, with no arithmetic here, so the
     * caller supplies already-incremented values. t_cuotiyesno is set to 1 on every call;
     * t_rannumber is not written, as savezhengque writes it instead.
     */
    public void savecuowu(int tid,int t_wrongnumber,int t_allnumber,int t_yesnodo,int t_lianxurannumber,int t_question,String t_oneranorwrong) {//保存答错题目数据

        if(db==null){
            openConn();
        }
        ContentValues values = new ContentValues();
        values.put("t_wrongnumber", t_wrongnumber);
        values.put("t_allnumber", t_allnumber);
        values.put("t_yesnodo", t_yesnodo);
        values.put("t_lianxurannumber", t_lianxurannumber);
        values.put("t_question", t_question);
        values.put("t_cuotiyesno", 1);
        values.put("t_oneranorwrong", t_oneranorwrong);

        String[] args = { String.valueOf(tid) };
        db.update("titles", values, "t_id=?", args);
        closeConn();
    }

    /**
     * Updates tks_biaojiz on the kaoshi row matching both tks_id and the exact class name; a name
     * that only partly matches changes nothing, unlike the LIKE lookups used to find records.
     */
    public void savekaoshibiaoji(int tid,String tks_t_sub_class_name,String tks_biaojiz) {//保存考试记录标记值


        if(db==null){
            openConn();
        }
        ContentValues values = new ContentValues();
        values.put("tks_biaojiz", tks_biaojiz);
        String[] args = { String.valueOf(tid),tks_t_sub_class_name };
        db.update("kaoshi", values, "tks_id=? and tks_t_sub_class_name=?", args);
        closeConn();
    }

    /**
     * Updates tks_daanz on the row matched by tks_id and exact class name; zero matching rows is
     * silent.
     */
    public void savekaoshidaan(int tid,String tks_t_sub_class_name,String tks_daanz) {//保存考试记录答案记录值


        if(db==null){
            openConn();
        }
        ContentValues values = new ContentValues();
        values.put("tks_daanz", tks_daanz);
        String[] args = { String.valueOf(tid),tks_t_sub_class_name };
        db.update("kaoshi", values, "tks_id=? and tks_t_sub_class_name=?", args);
        closeConn();
    }

    /**
     * Writes tks_fenshu; tks_fenzhiz keeps whatever value addkaoshijilu inserted.
     */
    public void savekaoshifenzhiz(int tid,String tks_t_sub_class_name,String tks_fenshu) {//保存考试记录分值记录值


        if(db==null){
            openConn();
        }
        ContentValues values = new ContentValues();
        values.put("tks_fenshu", tks_fenshu);
        String[] args = { String.valueOf(tid),tks_t_sub_class_name };
        db.update("kaoshi", values, "tks_id=? and tks_t_sub_class_name=?", args);
        closeConn();
    }

    /**
     * Updates tks_progress alone, matched by tks_id and exact class name, leaving the other record
     * fields as they were.
     */
    public void savekaoshitksprogress(int tid,String tks_t_sub_class_name,int tks_progress) {//保存考试记录进度值


        if(db==null){
            openConn();
        }
        ContentValues values = new ContentValues();
        values.put("tks_progress", tks_progress);
        String[] args = { String.valueOf(tid),tks_t_sub_class_name };
        db.update("kaoshi", values, "tks_id=? and tks_t_sub_class_name=?", args);
        closeConn();
    }

    /**
     * Updates tks_hatime alone with the same tks_id and exact-name match; upkaoshijilu can set it
     * together with five other fields in one statement.
     */
    public void savekaoshittkshatime(int tid,String tks_t_sub_class_name,int tks_hatime) {//保存考试记录已耗时间值


        if(db==null){
            openConn();
        }
        ContentValues values = new ContentValues();
        values.put("tks_hatime", tks_hatime);
        String[] args = { String.valueOf(tid),tks_t_sub_class_name };
        db.update("kaoshi", values, "tks_id=? and tks_t_sub_class_name=?", args);
        closeConn();
    }


    /**
     * Writes t_tarlevel for one id as given; no range check is made here.
     */
    public void savelevel(int tid,int levels) {//保存等级




        if(db==null){
            openConn();
        }
        ContentValues values = new ContentValues();
        values.put("t_tarlevel", levels);
        String[] args = { String.valueOf(tid) };
        db.update("titles", values, "t_id=?", args);
        closeConn();
    }

    /**
     * Stores the note text for one id. An empty string takes the row out of queryNotes and the
     * queryNotesrendcount counts, since those filter on t_notes != ''.
     */
    public void savenote(int tid,String t_notes) {//保存笔记

        if(db==null){
            openConn();
        }
        ContentValues values = new ContentValues();
        values.put("t_notes", t_notes);
        String[] args = { String.valueOf(tid) };
        db.update("titles", values, "t_id=?", args);
        closeConn();
    }

    /**
     * Updates progress_zhangjie on every progress row whose t_sub_class_name equals the argument
     * exactly. queryzhangjieprogress reads it back with a LIKE match and takes the first row in
     * t_xclass order, so a short fragment there may return another row's value.
     */
    public void saveprogress(String t_sub_class_name,int progress_zhangjie) {//保存章节进度

        if(db==null){
            openConn();
        }
        ContentValues values = new ContentValues();
        values.put("progress_zhangjie", progress_zhangjie);
        String[] args = { t_sub_class_name };
        db.update("progress", values, "t_sub_class_name=?", args);
        closeConn();
    }
    /**
     * Only the value 1 puts a row into queryCollection and querycollectionrendcount; any other
     * stored value, such as 0 or 2, leaves it out.
     */
    public void savet_yesnocollection(int tid,int t_yesnocollection) {//保存收藏值


        if(db==null){
            openConn();
        }
        ContentValues values = new ContentValues();
        values.put("t_yesnocollection", t_yesnocollection);
        String[] args = { String.valueOf(tid) };
        db.update("titles", values, "t_id=?", args);
        closeConn();
    }



    /**
     * Counterpart of savecuowu for a correct answer: writes t_rannumber instead of t_wrongnumber
     * and takes t_cuotiyesno from the caller, so the flag can stay 1 or be cleared to 0.
     */
    public void savezhengque(int tid,int t_rannumber, int t_allnumber,int t_yesnodo,int t_lianxurannumber,int t_question,int t_cuotiyesno,String t_oneranorwrong) {//保存答对题目数据
        if(db==null){
            openConn();
        }
        ContentValues values = new ContentValues();
        values.put("t_rannumber", t_rannumber);
        values.put("t_allnumber", t_allnumber);
        values.put("t_yesnodo", t_yesnodo);
        values.put("t_lianxurannumber", t_lianxurannumber);
        values.put("t_question", t_question);
        values.put("t_cuotiyesno", t_cuotiyesno);
        values.put("t_oneranorwrong", t_oneranorwrong);

        String[] args = { String.valueOf(tid) };
        db.update("titles", values, "t_id=?", args);
        closeConn();
    }

    /**
     * Integer shizhong for the exact kemuname match; a missing row throws from getInt(0) to the
     * caller.
     */
    public int shizhong(String kemu) {//时钟
        int shizhong=0;
        String C = "kemuname = ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kemuxinxi", new String[] { "shizhong"},	C, new String[] { kemu }, null, null,null);
        cursor.moveToFirst();
        shizhong=cursor.getInt(0);
        cursor.close();
        closeConn();
        return shizhong;
    }

    /**
     * Reads the sy column for kemu, the same value querykemuxixi places at index 2 of each
     * SubjectInfo.
     */
    public int shouye(String kemu ) {//首页
        int sy=0;
        String C = "kemuname = ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kemuxinxi", new String[] { "sy"},	C, new String[] { kemu }, null, null,null);
        cursor.moveToFirst();
        sy=cursor.getInt(0);
        cursor.close();
        closeConn();
        return sy;
    }
    /**
     * Rewrites six fields of the kaoshi row matched by tks_id and exact class name in one update.
     * tks_t_sub_idz, tks_t_right_answerz and tks_fenzhiz are not included and keep their inserted
     * values.
     */
    public void upkaoshijilu(int tid,String tks_t_sub_class_name,String tks_biaojiz,String tks_daanz,String tks_timer,String tks_fenshu,int tks_hatime,int tks_progress) {//更新考试记录


        if(db==null){
            openConn();
        }
        ContentValues values = new ContentValues();
        values.put("tks_biaojiz", tks_biaojiz);
        values.put("tks_daanz", tks_daanz);
        values.put("tks_timer", tks_timer);
        values.put("tks_fenshu", tks_fenshu);
        values.put("tks_hatime", tks_hatime);
        values.put("tks_progress", tks_progress);
        String[] args = { String.valueOf(tid),tks_t_sub_class_name };
        db.update("kaoshi", values, "tks_id=? and tks_t_sub_class_name=?", args);
        closeConn();
    }
    /**
     * Lists the progress rows for one t_dclass as Chapter objects with three ints and three
     * strings in projection order. The int is appended into the clause and no ORDER BY is given.
     */
    public ArrayList<Chapter> webdos(int t_dclass) {//按大类查询章节

        String C = "t_dclass = "+t_dclass;
        ArrayList<Chapter> timu = new ArrayList<Chapter>();
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("progress", new String[] { "t_dclass","t_xclass","t_jie","t_sub_class_name","t_jie_name","t_zhi"}, C, null, null, null,null);
        try {
            cursor.moveToFirst();
            // An unknown t_dclass gives an empty list through the caught exception from the first
            // read.
            timu.add(new Chapter(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),cursor.getString(3),cursor.getString(4), cursor.getString(5)));
            while (cursor.moveToNext()) {
                timu.add(new Chapter(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),cursor.getString(3),cursor.getString(4), cursor.getString(5)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        closeConn();
        return timu;
    }


    /**
     * The update has no where clause, so ver is set on every questionver row. With an empty table
     * nothing is written, and readVer then has no row to read.
     */
    public void writeVer(String Ver) {//题库版本
        if(db==null){
            openConn();
        }
        ContentValues values = new ContentValues();
        values.put("ver", Ver);
        db.update("questionver", values, null, null);
        closeConn();
    }


    /**
     * Returns the zhangjie text for the exact kemuname match; there is no catch, so a missing row
     * throws to the caller.
     */
    public String zhangjie(String kemu ) {//查询章节
        String zhangjie="";
        String C = "kemuname = ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kemuxinxi", new String[] { "zhangjie"},	C, new String[] { kemu }, null, null,null);
        cursor.moveToFirst();
        zhangjie=cursor.getString(0);
        cursor.close();
        closeConn();
        return zhangjie;
    }

    /**
     * Read with getDouble, so a fractional total such as 100.5 is kept; a missing kemu row throws
     * to the caller.
     */
    public double zhongfen(String kemu) {//总分
        double jiasubijuan=0;
        String C = "kemuname = ?";
        if(db==null){
            openConn();
        }
        Cursor cursor = db.query("kemuxinxi", new String[] { "zhongfen"},	C, new String[] { kemu }, null, null,null);
        cursor.moveToFirst();
        jiasubijuan=cursor.getDouble(0);
        cursor.close();
        closeConn();
        return jiasubijuan;
    }


}
