/*
 * Holds one question as twenty-five mutable fields: thirteen ints, the double t_score and eleven
 * strings, covering identity and class numbers, the question text and answers, several int
 * counters and yesno values, and trailing notes, time and remarks strings. The constructor is the
 * only place every field is filled at once. After that, each getter returns its field unchanged
 * and the setters overwrite single fields without validation, so the fields stay consistent only
 * as far as callers keep them so.
 */
package com.solreno.question;

public class Questions {
	private int t_id;
	/**
	 * Kept as a string, separate from the int t_id, and the two identifiers are never converted
	 * into each other here.
	 */
	private String t_sub_id;
	/**
	 * t_dclass and t_xclass use the same names and int types as the fields in Chapter and
	 * ChapterProgress, so a question can be related to those rows by comparing these values.
	 */
	private int t_dclass;
	private int t_xclass;
	private String t_sub_class_name;
	private int t_type;
	private String t_name;
	private String t_answers;
	private String t_picurl;
	private String t_right_answer;
	private String t_analysis;
	/**
	 * The only double field; toString prints it with Java's double formatting, so a whole score
	 * such as 2 shows as 2.0.
	 */
	private double t_score;
	private int t_wrongnumber;
	private int t_rannumber;
	/**
	 * Held as text, although most of the neighbouring fields are ints, so its values are not
	 * limited to numbers.
	 */
	private String t_oneranorwrong;
	private int t_lianxurannumber;
	private int t_allnumber;
	private int t_question;
	private int t_tarlevel;
	/**
	 * t_yesnodo, t_yesnocollection and t_cuotiyesno are ints rather than booleans, so any int
	 * value, not only 0 and 1, can be stored and read back.
	 */
	private int t_yesnodo;
	private int t_yesnocollection;
	private int t_cuotiyesno;
	private String t_notes;
	private String t_questiontime;
	private String t_remarks;

	/**
	 * Takes all twenty-five values in field order; with thirteen ints in the list, swapping two of
	 * them still compiles, so callers must keep positions exact.
	 */
	public Questions(int t_id, String t_sub_id, int t_dclass, int t_xclass, String t_sub_class_name, int t_type,
			String t_name, String t_answers, String t_picurl, String t_right_answer, String t_analysis, double t_score,
			int t_wrongnumber, int t_rannumber, String t_oneranorwrong, int t_lianxurannumber, int t_allnumber,
			int t_question, int t_tarlevel, int t_yesnodo, int t_yesnocollection, int t_cuotiyesno, String t_notes,
			String t_questiontime, String t_remarks) {
		super();
		this.t_id = t_id;
		this.t_sub_id = t_sub_id;
		this.t_dclass = t_dclass;
		this.t_xclass = t_xclass;
		this.t_sub_class_name = t_sub_class_name;
		this.t_type = t_type;
		this.t_name = t_name;
		this.t_answers = t_answers;
		this.t_picurl = t_picurl;
		this.t_right_answer = t_right_answer;
		this.t_analysis = t_analysis;
		this.t_score = t_score;
		this.t_wrongnumber = t_wrongnumber;
		this.t_rannumber = t_rannumber;
		this.t_oneranorwrong = t_oneranorwrong;
		this.t_lianxurannumber = t_lianxurannumber;
		this.t_allnumber = t_allnumber;
		this.t_question = t_question;
		this.t_tarlevel = t_tarlevel;
		this.t_yesnodo = t_yesnodo;
		this.t_yesnocollection = t_yesnocollection;
		this.t_cuotiyesno = t_cuotiyesno;
		this.t_notes = t_notes;
		this.t_questiontime = t_questiontime;
		this.t_remarks = t_remarks;
	}

	/**
	 * Prints every field in declaration order, so a question with long t_name, t_answers or
	 * t_analysis text gives very long output; null strings appear as null.
	 */
	@Override
    public String toString() {
        return "Questions [t_id=" + t_id + ", t_sub_id=" + t_sub_id + ", t_dclass=" + t_dclass + ", t_xclass="
                + t_xclass + ", t_sub_class_name=" + t_sub_class_name + ", t_type=" + t_type + ", t_name=" + t_name
                + ", t_answers=" + t_answers + ", t_picurl=" + t_picurl + ", t_right_answer=" + t_right_answer
                + ", t_analysis=" + t_analysis + ", t_score=" + t_score + ", t_wrongnumber=" + t_wrongnumber
                + ", t_rannumber=" + t_rannumber + ", t_oneranorwrong=" + t_oneranorwrong + ", t_lianxurannumber="
                + t_lianxurannumber + ", t_allnumber=" + t_allnumber + ", t_question=" + t_question + ", t_tarlevel="
                + t_tarlevel + ", t_yesnodo=" + t_yesnodo + ", t_yesnocollection=" + t_yesnocollection
                + ", t_cuotiyesno=" + t_cuotiyesno + ", t_notes=" + t_notes + ", t_questiontime=" + t_questiontime
                + ", t_remarks=" + t_remarks + "]";
    }

	/**
	 * Getters return fields unchanged and in their stored types, so t_score comes back as an
	 * unrounded double.
	 */
	public int gett_allnumber() {
		return t_allnumber;
	}

	public String gett_analysis() {
		return t_analysis;
	}

	public String gett_answers() {
		return t_answers;
	}

	public int gett_cuotiyesno() {
		return t_cuotiyesno;
	}

	public int gett_dclass() {
		return t_dclass;
	}

	public int gett_id() {
		return t_id;
	}

	public int gett_lianxurannumber() {
		return t_lianxurannumber;
	}

	public String gett_name() {
		return t_name;
	}

	public String gett_notes() {
		return t_notes;
	}

	public String gett_oneranorwrong() {
		return t_oneranorwrong;
	}

	public String gett_picurl() {
		return t_picurl;
	}

	public int gett_question() {
		return t_question;
	}

	public String gett_questiontime() {
		return t_questiontime;
	}

	public int gett_rannumber() {
		return t_rannumber;
	}

	public String gett_remarks() {
		return t_remarks;
	}

	public String gett_right_answer() {
		return t_right_answer;
	}

	public double gett_score() {
		return t_score;
	}

	public String gett_sub_class_name() {
		return t_sub_class_name;
	}

	public String gett_sub_id() {
		return t_sub_id;
	}

	public int gett_tarlevel() {
		return t_tarlevel;
	}

	public int gett_type() {
		return t_type;
	}

	public int gett_wrongnumber() {
		return t_wrongnumber;
	}

	public int gett_xclass() {
		return t_xclass;
	}

	public int gett_yesnocollection() {
		return t_yesnocollection;
	}

	public int gett_yesnodo() {
		return t_yesnodo;
	}

	/**
	 * Setters overwrite one field each with no range or null checks, so a negative count or a null
	 * string is stored as given.
	 */
	public void sett_allnumber(int t_allnumber) {
		this.t_allnumber = t_allnumber;
	}

	public void sett_analysis(String t_analysis) {
		this.t_analysis = t_analysis;
	}

	public void sett_answers(String t_answers) {
		this.t_answers = t_answers;
	}

	public void sett_cuotiyesno(int t_cuotiyesno) {
		this.t_cuotiyesno = t_cuotiyesno;
	}

	public void sett_dclass(int t_dclass) {
		this.t_dclass = t_dclass;
	}

	public void sett_id(int t_id) {
		this.t_id = t_id;
	}

	public void sett_lianxurannumber(int t_lianxurannumber) {
		this.t_lianxurannumber = t_lianxurannumber;
	}

	public void sett_name(String t_name) {
		this.t_name = t_name;
	}

	public void sett_notes(String t_notes) {
		this.t_notes = t_notes;
	}

	public void sett_oneranorwrong(String t_oneranorwrong) {
		this.t_oneranorwrong = t_oneranorwrong;
	}

	public void sett_picurl(String t_picurl) {
		this.t_picurl = t_picurl;
	}

	public void sett_question(int t_question) {
		this.t_question = t_question;
	}

	public void sett_questiontime(String t_questiontime) {
		this.t_questiontime = t_questiontime;
	}

	public void sett_rannumber(int t_rannumber) {
		this.t_rannumber = t_rannumber;
	}

	public void sett_remarks(String t_remarks) {
		this.t_remarks = t_remarks;
	}

	public void sett_score(double t_score) {
		this.t_score = t_score;
	}

	public void sett_score(String t_right_answer) {
		this.t_right_answer = t_right_answer;
	}

	public void sett_sub_class_name(String t_sub_class_name) {
		this.t_sub_class_name = t_sub_class_name;
	}

	public void sett_sub_id(String t_sub_id) {
		this.t_sub_id = t_sub_id;
	}

	public void sett_tarlevel(int t_tarlevel) {
		this.t_tarlevel = t_tarlevel;
	}

	public void sett_type(int t_type) {
		this.t_type = t_type;
	}

	public void sett_wrongnumber(int t_wrongnumber) {
		this.t_wrongnumber = t_wrongnumber;
	}

	public void sett_xclass(int t_xclass) {
		this.t_xclass = t_xclass;
	}

	public void sett_yesnocollection(int t_yesnocollection) {
		this.t_yesnocollection = t_yesnocollection;
	}

	public void sett_yesnodo(int t_yesnodo) {
		this.t_yesnodo = t_yesnodo;
	}

}
