/*
 * Keeps one exam record as eleven mutable fields: three ints (tks_id, tks_hatime, tks_progress)
 * and eight strings, including tks_fenshu and tks_timer, which are held as text rather than
 * numbers. The single constructor fills all of them, getters hand back the stored values
 * unchanged, and setters replace one field each with no checks. Any parsing or format rules for
 * the string fields therefore belong to the caller.
 */
package com.solreno.question;

/**
 * 考试记录：表 kaoshi 的一行。
 */
public class ExamRecord {
	private int tks_id;
	private String tks_biaojiz;
	private String tks_daanz;
	private String tks_t_sub_idz;
	private String tks_t_sub_class_name;
	private String tks_timer;
	private String tks_fenshu;
	/**
	 * tks_hatime and tks_progress are plain ints, so unlike the string fields they can never be
	 * null.
	 */
	private int tks_hatime;
	private int tks_progress;
	private String tks_t_right_answerz;
	private String tks_fenzhiz;

	/**
	 * Takes the eleven values in declaration order; because eight are strings, swapping two of
	 * them, such as tks_daanz and tks_t_right_answerz, still compiles, so callers must keep this
	 * exact order.
	 */
	public ExamRecord(int tks_id, String tks_biaojiz, String tks_daanz, String tks_t_sub_idz,
			String tks_t_sub_class_name, String tks_timer, String tks_fenshu, int tks_hatime, int tks_progress,
			String tks_t_right_answerz, String tks_fenzhiz) {
		super();
		this.tks_id = tks_id;
		this.tks_biaojiz = tks_biaojiz;
		this.tks_daanz = tks_daanz;
		this.tks_t_sub_idz = tks_t_sub_idz;
		this.tks_t_sub_class_name = tks_t_sub_class_name;
		this.tks_timer = tks_timer;
		this.tks_fenshu = tks_fenshu;
		this.tks_hatime = tks_hatime;
		this.tks_progress = tks_progress;
		this.tks_t_right_answerz = tks_t_right_answerz;
		this.tks_fenzhiz = tks_fenzhiz;
	}

	public String gettks_biaojiz() {
		return tks_biaojiz;
	}

	public String gettks_daanz() {
		return tks_daanz;
	}

	public String gettks_fenshu() {
		return tks_fenshu;
	}

	public String gettks_fenzhiz() {
		return tks_fenzhiz;
	}

	public int gettks_hatime() {
		return tks_hatime;
	}

	public int gettks_id() {
		return tks_id;
	}

	public int gettks_progress() {
		return tks_progress;
	}

	public String gettks_t_right_answerz() {
		return tks_t_right_answerz;
	}

	public String gettks_t_sub_class_name() {
		return tks_t_sub_class_name;
	}

	public String gettks_t_sub_idz() {
		return tks_t_sub_idz;
	}

	public String gettks_timer() {
		return tks_timer;
	}

	public void settks_biaojiz(String tks_biaojiz) {
		this.tks_biaojiz = tks_biaojiz;
	}

	public void settks_daanz(String tks_daanz) {
		this.tks_daanz = tks_daanz;
	}

	public void settks_t_sub_class_name(String tks_t_sub_class_name) {
		this.tks_t_sub_class_name = tks_t_sub_class_name;
	}

	public void settks_fenshu(String tks_fenshu) {
		this.tks_fenshu = tks_fenshu;
	}

	public void settks_fenzhiz(String tks_fenzhiz) {
		this.tks_fenzhiz = tks_fenzhiz;
	}

	public void settks_hatime(int tks_hatime) {
		this.tks_hatime = tks_hatime;
	}

	public void settks_id(int tks_id) {
		this.tks_id = tks_id;
	}

	public void settks_progress(int tks_progress) {
		this.tks_progress = tks_progress;
	}

	public void settks_t_right_answerz(String tks_t_right_answerz) {
		this.tks_t_right_answerz = tks_t_right_answerz;
	}

	public void settks_t_sub_idz(String tks_t_sub_idz) {
		this.tks_t_sub_idz = tks_t_sub_idz;
	}

	public void settks_timer(String tks_timer) {
		this.tks_timer = tks_timer;
	}

	/**
	 * Prints fields in declaration order, which is also the constructor argument order, so the
	 * output can be checked against the call that built the record.
	 */
	@Override
	public String toString() {
		return "ExamRecord [tks_id=" + tks_id + ", tks_biaojiz=" + tks_biaojiz + ", tks_daanz=" + tks_daanz
				+ ", tks_t_sub_idz=" + tks_t_sub_idz + ", tks_t_sub_class_name=" + tks_t_sub_class_name
				+ ", tks_timer=" + tks_timer + ", tks_fenshu=" + tks_fenshu + ", tks_hatime=" + tks_hatime
				+ ", tks_progress=" + tks_progress + ", tks_t_right_answerz=" + tks_t_right_answerz + ", tks_fenzhiz="
				+ tks_fenzhiz + "]";
	}

}
