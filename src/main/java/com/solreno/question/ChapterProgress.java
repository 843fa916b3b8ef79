/*
 * Carries one progress row for a chapter: its sub-class name, the two class numbers, four progress
 * counters and a yesno int, all mutable and stored without checks. The eight-argument constructor
 * fills every field and each getter returns the stored value unchanged. A caller updating one
 * counter uses its setter and the other fields stay as they were.
 */
package com.solreno.question;

/**
 * 章节的做题进度：表 progress 的一行。
 */
public class ChapterProgress {
	private String t_sub_class_name;
	private int t_dclass;
	private int t_xclass;
	private int progress_zhangjie;
	private int progress_biji;
	private int progress_collection;
	private int progress_cuoti;
	private int yesno;

	/**
	 * Argument order differs from Chapter: the sub-class name comes first, before the two class
	 * numbers, so values copied between the two types must be matched by name, not by position.
	 */
	public ChapterProgress(String t_sub_class_name, int t_dclass, int t_xclass, int progress_zhangjie, int progress_biji,
			int progress_collection, int progress_cuoti, int yesno) {
		super();
		this.t_sub_class_name = t_sub_class_name;
		this.t_dclass = t_dclass;
		this.t_xclass = t_xclass;
		this.progress_zhangjie = progress_zhangjie;
		this.progress_biji = progress_biji;
		this.progress_collection = progress_collection;
		this.progress_cuoti = progress_cuoti;
		this.yesno = yesno;
	}

	public int getprogress_biji() {
		return progress_biji;
	}

	public int getprogress_collection() {
		return progress_collection;
	}

	public int getprogress_cuoti() {
		return progress_cuoti;
	}

	public int getprogress_zhangjie() {
		return progress_zhangjie;
	}

	public int gett_dclass() {
		return t_dclass;
	}

	public String gett_sub_class_name() {
		return t_sub_class_name;
	}

	public int gett_xclass() {
		return t_xclass;
	}

	public int getyesno() {
		return yesno;
	}

	public void setprogress_biji(int progress_biji) {
		this.progress_biji = progress_biji;
	}

	public void setprogress_collection(int progress_collection) {
		this.progress_collection = progress_collection;
	}

	public void setprogress_cuoti(int progress_cuoti) {
		this.progress_cuoti = progress_cuoti;
	}

	public void setprogress_zhangjie(int progress_zhangjie) {
		this.progress_zhangjie = progress_zhangjie;
	}

	public void sett_dclass(int t_dclass) {
		this.t_dclass = t_dclass;
	}

	public void sett_sub_class_name(String t_sub_class_name) {
		this.t_sub_class_name = t_sub_class_name;
	}

	public void sett_xclass(int t_xclass) {
		this.t_xclass = t_xclass;
	}

	public void setyesno(int yesno) {
		this.yesno = yesno;
	}

	/**
	 * Names every field as stored, including yesno, so the output can be compared column by column
	 * with the row it came from.
	 */
	@Override
	public String toString() {
		return "ChapterProgress [t_sub_class_name=" + t_sub_class_name + ", t_dclass=" + t_dclass + ", t_xclass="
				+ t_xclass + ", progress_zhangjie=" + progress_zhangjie + ", progress_biji=" + progress_biji
				+ ", progress_collection=" + progress_collection + ", progress_cuoti=" + progress_cuoti + ", yesno="
				+ yesno + "]";
	}

}
