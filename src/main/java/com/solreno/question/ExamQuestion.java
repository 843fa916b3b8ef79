/*
 * Pairs a question id with its type number as two mutable ints that the constructor must supply,
 * with no checks on either value.
 */
package com.solreno.question;

/**
 * 模拟考试抽题用的题目：表 titles 中的编号与题型。
 */
public class ExamQuestion {
	private int t_id;
	private int t_type;

	public ExamQuestion(int t_id, int t_type) {
		super();
		this.t_id = t_id;
		this.t_type = t_type;
	}

	public int gett_id() {
		return t_id;
	}

	public int gett_type() {
		return t_type;
	}

	public void sett_id(int t_id) {
		this.t_id = t_id;
	}

	public void sett_type(int t_type) {
		this.t_type = t_type;
	}

	@Override
	public String toString() {
		return "ExamQuestion [t_id=" + t_id + ", t_type=" + t_type + "]";
	}

}
