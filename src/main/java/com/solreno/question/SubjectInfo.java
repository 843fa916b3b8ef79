/*
 * Holds a subject's settings as fourteen mutable fields: nine ints including t_id, the strings
 * kemuname and zhangjie, and three doubles. The constructor fills them all, taking dxjffz as a
 * boxed Double and unboxing it into a primitive double. The getter boxes that value again and the
 * setter takes a primitive, so the stored value itself is never null.
 */
package com.solreno.question;

/**
 * 科目信息：表 kemuxinxi 的一行，含该科目的考试设置。
 */
public class SubjectInfo {
	private int t_id;
	private String kemuname;
	private int sy;
	private String zhangjie;
	private int dxjf;
	private double dxjffz;
	private int pdt;
	private int dxt;
	private int duo;
	private double zhongfen;
	private double jigefenshu;
	private int shizhong;
	private int fengzhong;
	private int miaozhong;

	/**
	 * dxjffz is a Double parameter that is unboxed on assignment, so passing null for it throws
	 * NullPointerException and the constructor call fails.
	 */
	public SubjectInfo(int t_id, String kemuname, int sy, String zhangjie, int dxjf, Double dxjffz, int pdt, int dxt,
			int duo, double zhongfen, double jigefenshu, int shizhong, int fengzhong, int miaozhong) {
		super();
		this.t_id = t_id;
		this.kemuname = kemuname;
		this.sy = sy;
		this.zhangjie = zhangjie;
		this.dxjf = dxjf;
		this.dxjffz = dxjffz;
		this.pdt = pdt;
		this.dxt = dxt;
		this.duo = duo;
		this.zhongfen = zhongfen;
		this.jigefenshu = jigefenshu;
		this.shizhong = shizhong;
		this.fengzhong = fengzhong;
		this.miaozhong = miaozhong;
	}

	public int getduo() {
		return duo;
	}

	public int getdxjf() {
		return dxjf;
	}

	/**
	 * Returns a box of the stored primitive, so the result is never null, and comparing two
	 * results with == may be false even when the values are equal.
	 */
	public Double getdxjffz() {
		return dxjffz;
	}

	public int getdxt() {
		return dxt;
	}

	public int getfengzhong() {
		return fengzhong;
	}

	public double getjigefenshu() {
		return jigefenshu;
	}

	public String getkemuname() {
		return kemuname;
	}

	public int getmiaozhong() {
		return miaozhong;
	}

	public int getpdt() {
		return pdt;
	}

	public int getshizhong() {
		return shizhong;
	}

	public int getsy() {
		return sy;
	}

	public int gett_id() {
		return t_id;
	}

	public String getzhangjie() {
		return zhangjie;
	}

	public double getzhongfen() {
		return zhongfen;
	}

	public void setduo(int duo) {
		this.duo = duo;
	}

	public void setdxjf(int dxjf) {
		this.dxjf = dxjf;
	}

	/**
	 * Takes a primitive double, so unlike the constructor this path cannot receive null.
	 */
	public void setdxjffz(double dxjffz) {
		this.dxjffz = dxjffz;
	}

	public void setdxt(int dxt) {
		this.dxt = dxt;
	}

	public void setfengzhong(int fengzhong) {
		this.fengzhong = fengzhong;
	}

	public void setjigefenshu(double jigefenshu) {
		this.jigefenshu = jigefenshu;
	}

	public void setkemuname(String kemuname) {
		this.kemuname = kemuname;
	}

	public void setmiaozhong(int miaozhong) {
		this.miaozhong = miaozhong;
	}

	public void setpdt(int pdt) {
		this.pdt = pdt;
	}

	public void setshizhong(int shizhong) {
		this.shizhong = shizhong;
	}

	public void setsy(int sy) {
		this.sy = sy;
	}

	public void sett_id(int t_id) {
		this.t_id = t_id;
	}

	public void setzhangjie(String zhangjie) {
		this.zhangjie = zhangjie;
	}

	public void setzhongfen(double zhongfen) {
		this.zhongfen = zhongfen;
	}

	/**
	 * Prints doubles with Java's formatting, so a zhongfen of 100 appears as 100.0, while the int
	 * fields shizhong, fengzhong and miaozhong print without a decimal point.
	 */
	@Override
	public String toString() {
		return "SubjectInfo [t_id=" + t_id + ", kemuname=" + kemuname + ", sy=" + sy + ", zhangjie=" + zhangjie
				+ ", dxjf=" + dxjf + ", dxjffz=" + dxjffz + ", pdt=" + pdt + ", dxt=" + dxt + ", duo=" + duo
				+ ", zhongfen=" + zhongfen + ", jigefenshu=" + jigefenshu + ", shizhong=" + shizhong + ", fengzhong="
				+ fengzhong + ", miaozhong=" + miaozhong + "]";
	}

}
