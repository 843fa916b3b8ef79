/*
 * Holds one chapter row as six mutable fields, set together by the constructor and then read or
 * replaced one at a time through getters and setters; nothing is validated or derived, so the
 * values stay exactly as passed in.
 */
package com.solreno.question;

/**
 * 章节：表 progress 中按大类查出的一行。
 */
public class Chapter {
	private int t_dclass;
	private int t_xclass;
	private int t_jie;
	private String t_sub_class_name;
	private String t_jie_name;
	private String t_zhi;

	/**
	 * The only constructor, so every instance needs all six values at once; the string arguments
	 * may be null and are stored as given.
	 */
	public Chapter(int t_dclass, int t_xclass, int t_jie, String t_sub_class_name, String t_jie_name,
			String t_zhi) {
		super();
		this.t_dclass = t_dclass;
		this.t_xclass = t_xclass;
		this.t_jie = t_jie;
		this.t_sub_class_name = t_sub_class_name;
		this.t_jie_name = t_jie_name;
		this.t_zhi = t_zhi;
	}

	public int gett_dclass() {
		return t_dclass;
	}

	public int gett_jie() {
		return t_jie;
	}

	public String gett_jie_name() {
		return t_jie_name;
	}

	public String gett_sub_class_name() {
		return t_sub_class_name;
	}

	public int gett_xclass() {
		return t_xclass;
	}

	public String gett_zhi() {
		return t_zhi;
	}

	public void sett_dclass(int t_dclass) {
		this.t_dclass = t_dclass;
	}

	public void sett_jie(int t_jie) {
		this.t_jie = t_jie;
	}

	public void sett_sub_class_name(String t_sub_class_name) {
		this.t_sub_class_name = t_sub_class_name;
	}

	public void sett_xclass(int t_xclass) {
		this.t_xclass = t_xclass;
	}

	public void sett_zhi(String t_zhi) {
		this.t_zhi = t_zhi;
	}

	public void sett_jie_name(String t_jie_name) {
		this.t_jie_name = t_jie_name;
	}

	/**
	 * Prints every field in declaration order, with null strings shown as the text null.
	 */
	@Override
	public String toString() {
		return "Chapter [t_dclass=" + t_dclass + ", t_xclass=" + t_xclass + ", t_jie=" + t_jie + ", t_sub_class_name="
				+ t_sub_class_name + ", t_jie_name=" + t_jie_name + ", t_zhi=" + t_zhi + "]";
	}

}
