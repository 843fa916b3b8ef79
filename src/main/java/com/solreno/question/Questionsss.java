package com.solreno.question;

/**
 * Holds a row keyed by t_dclass, t_xclass and t_jie, with display strings alongside. Values are
 * stored unchanged.
 */
public class Questionsss {
	private int t_dclass;
	private int t_xclass;
	private int t_jie;
	private String t_sub_class_name;
	private String t_jie_name;
	private String t_zhi;

	public Questionsss(int t_dclass, int t_xclass, int t_jie, String t_sub_class_name, String t_jie_name,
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

	/**
	 * This setter writes t_jie_name. It is the only setter for that field, despite the name.
	 */
	public void settks_dclass(String t_jie_name) {
		this.t_jie_name = t_jie_name;
	}

	@Override
	public String toString() {
		// The output starts with "Questions", not this class's name.
		return "Questions [t_dclass=" + t_dclass + ", t_xclass=" + t_xclass + ", t_jie=" + t_jie + ", t_sub_class_name="
				+ t_sub_class_name + ", t_jie_name=" + t_jie_name + ", t_zhi=" + t_zhi + "]";
	}

}
